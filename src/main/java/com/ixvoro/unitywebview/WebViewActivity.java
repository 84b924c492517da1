/*
 * Shows a web page inside the Unity game and reports how the load went to a named Unity
 * GameObject. Load stores the object name and URL in static fields and starts this activity, and
 * onCreate reads them back. onCreate inflates a layout found by resource name, loads the URL and
 * installs a WebViewClient. That client's callbacks send either "OK" or an error description
 * through onLoadCallback. The mLoadFailed flag is shared between onReceivedError and
 * onPageFinished so that each failed load is reported once.
 */
package com.ixvoro.unitywebview;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.unity3d.player.UnityPlayer;

public class WebViewActivity extends Activity {
	WebView mWebView;
	// Set when the current load fails, so that its onPageFinished does not also report OK.
	boolean mLoadFailed;
	 static String sGoName;
	 static String sUrl;
	/**
	 * Must run before onCreate reads sGoName and sUrl; a second call overwrites both statics, so
	 * only the latest target is used.
	 */
	public static void Load(String goName, String url)
	{
		sGoName = goName;
		sUrl = url;
		UnityPlayer.currentActivity.startActivity(new Intent(UnityPlayer.currentActivity, WebViewActivity.class));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i("WebViewActivity", "onCreate");
		// Android requires window features to be requested before any content view is set, which
		// is why this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// The layout and view ids are resolved by name at run time, so the resources must be named
		// exactly activity_web_view, webView1 and button1; getIdentifier returns 0 when a name is
		// missing.
		setContentView(this.getResources().getIdentifier("activity_web_view",
						"layout", 
						this.getPackageName()));

		Log.i("WebViewActivity",Integer.toString(getResources().getIdentifier("activity_web_view","layout",   this.getPackageName())));
		Log.i("WebViewActivity",Integer.toString(getResources().getIdentifier("webView1", "id", this.getPackageName())));
		mWebView= findViewById(this.getResources().getIdentifier("webView1","id",    this.getPackageName()));
		mWebView.loadUrl(sUrl);
		mWebView.setWebViewClient(new WebViewClient(){
		@Override
		public void onPageFinished(WebView view, String url) {
			// Only the status reaches Unity, "OK" here or the error description below; the url is
			// not sent. A failed load has already reported its error.
			if (!mLoadFailed)
				onLoadCallback(url, "OK");
			mLoadFailed = false;
		}
		//支持webview跳转到新页面
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Followed links load in this same view, so navigation stays inside this activity;
			// returning true tells the WebView the load was handled here.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
			mLoadFailed = true;
			onLoadCallback(failingUrl, description);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Any certificate error cancels the load, so the page is not shown.
			handler.cancel();
		}
		});
		// Cached content is used whenever present, even if expired; the network is used only on a
		// cache miss.
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);


		Button btnCancel = findViewById(this.getResources().getIdentifier("button1", "id",this.getPackageName()));
		btnCancel.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Log.i("WebViewActivity",v.toString());
			finish();
		}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the page history first and closes the activity only when there is no earlier
		// page.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.i("WebViewActivity", Boolean.toString(mWebView.canGoBack()));
			if(mWebView.canGoBack())
			{
				mWebView.goBack();
				return true;
			}
			else
			{
				// After finish the call still falls through to the default handler below.
				finish();
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	void onLoadCallback(String url, String status)
	{
		Log.i("WebViewActivity", "onLoadCallback");
		// The url argument is not used; only status reaches the "onLoadCallback" method of the
		// GameObject named sGoName.
		UnityPlayer.UnitySendMessage(sGoName , "onLoadCallback", status);
	}

	void setSize()
	{
		Display display = getWindowManager().getDefaultDisplay();
		Window window = this.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = (int) (display.getWidth() * 0.7);
		wl.height = (int) (display.getHeight() * 0.1);
		wl.alpha = 0.5f;
	}
}
