/*
 * Checks WebViewActivity under Robolectric, on top of the game and servers that GameTestBase
 * starts. The test covers five things: Load must start the activity, the WebView must load the
 * url, and each finished load must report OK or the last error to the Unity object passed to Load.
 * Followed links must stay in the same view, and back or the close button must finish the page.
 */
package com.ixvoro.unitywebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mitanix.best.GameTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class WebViewActivityTest extends GameTestBase {
    private static final String PAGE = SERVER + "/page";
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    /**
     * Finds the view by its resource name webView1 in the app's package.
     */
    private static WebView webViewOf(WebViewActivity page) {
        return page.findViewById(page.getResources().getIdentifier("webView1", "id", page.getPackageName()));
    }

    /**
     * The assertions only concern the newest Unity message, so this reads the end of the log.
     */
    private static String lastUnityMessage() {
        List<String> messages = unityLog();
        return messages.get(messages.size() - 1);
    }

    @Test
    public void load_showsPage_reportsLoads_keepsLinks_andCloses() {
        WebViewActivity.Load("Browser", PAGE);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView view = webViewOf(page);
        assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());

        WebViewClient client = shadowOf(view).getWebViewClient();
        client.onPageFinished(view, PAGE);
        // After a clean load, Browser.onLoadCallback receives OK.
        assertEquals("Browser.onLoadCallback OK", lastUnityMessage());
        // An error reported during a load replaces OK with the error description at the next
        // onPageFinished.
        client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", PAGE);
        client.onPageFinished(view, PAGE);
        assertEquals("Browser.onLoadCallback net::ERR_NAME_NOT_RESOLVED", lastUnityMessage());

        // Returning true means the client handled the link itself, and the next assertion shows it
        // loaded the link in the same view.
        assertTrue(client.shouldOverrideUrlLoading(view, SERVER + "/link"));
        assertEquals(SERVER + "/link", shadowOf(view).getLastLoadedUrl());

        // With two history entries, the first back press calls goBack and leaves the page open.
        // The second press finishes it.
        shadowOf(view).pushEntryToHistory(PAGE);
        shadowOf(view).pushEntryToHistory(SERVER + "/link");
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertTrue(page.isFinishing());

        // A fresh activity built from the same intent checks that clicking button1 closes the
        // page.
        WebViewActivity second = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        second.findViewById(second.getResources().getIdentifier("button1", "id", second.getPackageName())).performClick();
        assertTrue(second.isFinishing());
    }
}
