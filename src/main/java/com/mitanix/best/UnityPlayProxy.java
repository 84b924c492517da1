/*
 * Forwards the host activity's lifecycle calls to the Sdk singleton and gates NicePlayStrategy
 * setup on two runtime permissions. onCreate checks READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE.
 * If either is missing, it requests both with INIT_REQUEST_CODE and leaves setup to
 * getPermissions, which the host must call with the permission result. If both are already
 * granted, the listener is set immediately. onDestroy ends the whole process when isGameExit is
 * true.
 */
package com.mitanix.best;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.quicksdk.Sdk;
import com.mitanix.best.oversea.api.unity.SendMsgUnity;

/**
 * 联运接口跳板
 */
public class UnityPlayProxy {
	
	public static String TAG = "SDKLOG";

	/**
	 * This flag is only read here, in onDestroy; it is set from outside the shown methods.
	 */
	protected static boolean isGameExit = false;//该标记位为true时，在onDestroy中彻底结束进程
	/**
	 * Both permissions are requested together, even when only one is missing.
	 */
	public static String[] permission = { Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE};
	/**
	 * The request code is held per instance, but getInstance always hands out the same object, so
	 * the value is in effect fixed.
	 */
	private int INIT_REQUEST_CODE = 666;


	private static SendMsgUnity msgHandle;
	private static UnityPlayProxy mInstance;
	/**
	 * 游戏上下文对象
	 */
	private static Activity attachActivity;

	/**
	 * 初始化
	 * @param activity
	 */
	public static void install(Activity activity, SendMsgUnity smu) {
		attachActivity = activity;
		msgHandle = smu;
	}

	/**
	 * The instance is created on the first call, and later calls return that same object.
	 */
	public static UnityPlayProxy getInstance(){
		if (mInstance == null) {
			mInstance = new UnityPlayProxy();
		}
		return mInstance;
	}

/**
 * 如下方法进行必要的联运初始化工作
 */
	
	
	
	
	
	public void onCreate(Activity activity) 
	{
		if(ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)!=PackageManager.PERMISSION_GRANTED||ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED){
			ActivityCompat.requestPermissions(activity,permission,INIT_REQUEST_CODE);
		}else{
			// With both permissions already granted, the listener is set now; otherwise this step
			// waits for getPermissions.
			NicePlayStrategy.getInstance().setListener(activity);
		}

		// This runs whatever the permission state is, so the SDK is initialised before the user
		// answers the request.
		Sdk.getInstance().onCreate(activity);



	}
	
	public void onResume(Activity activity) {
		Log.d(TAG, "UnityPlayProxy  onResume");
		//在这里调用sdk的onResume，参数为activity
		Sdk.getInstance().onResume(activity);
		
	}
	
	public void onPause(Activity activity) {
		Log.d(TAG, "UnityPlayProxy  onPause");
		
		//在这里调用sdk的onPause，参数为activity
		Sdk.getInstance().onPause(activity);
		
	}
	
	public void onStart(Activity activity) {		
		Log.d(TAG, "UnityPlayProxy  onStart");
		
		//在这里调用sdk的onStart，参数为activity
		Sdk.getInstance().onStart(activity);
		
	}
	
	public void onStop(Activity activity) {
		Log.d(TAG, "UnityPlayProxy  onStop");
		
		//在这里调用sdk的onStop，参数为activity
		Sdk.getInstance().onStop(activity);
	}
	
	public void onRestart(Activity activity) {
		Log.d(TAG, "UnityPlayProxy  onRestart");
		
		//在这里调用sdk的onRestart，参数为activity
		Sdk.getInstance().onRestart(activity);
		
	}
	public void onDestroy(Activity activity) {
		Log.d(TAG, "UnityPlayProxy onDestroy  isGameExit=" + isGameExit);
		
		//在这里调用sdk的onDestroy，参数为activity
		Sdk.getInstance().onDestroy(activity);
		// The SDK is told about destruction first, and only then is the process ended.
		if(isGameExit)
		{
			android.os.Process.killProcess(android.os.Process.myPid());  
			System.exit(0);
		}
	 }
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		Log.d(TAG, "UnityPlayProxy onActvityResult  requestCode="+requestCode);
		
		//在这里调用sdk的onActvityResult，参数为activity
		Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
		
	}
	public void getPermissions(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		Log.d(TAG, "UnityPlayProxy getPermissions  requestCode="+requestCode);
		// Results for any other request code are ignored here.
		if(requestCode==INIT_REQUEST_CODE)
		{
			// Every asked permission must be granted; an interrupted request gives no results and
			// counts as denied. On denial, the game closes and exits.
			boolean granted = grantResults.length > 0;
			// For example, the results {GRANTED, DENIED} turn granted to false on the second pass,
			// and the game exits.
			for (int result : grantResults)
				granted &= result == PackageManager.PERMISSION_GRANTED;
			if(granted)
			{
				NicePlayStrategy.getInstance().setListener(activity);
			}else{
				Toast.makeText(activity, "请授予游戏相关权限", Toast.LENGTH_SHORT).show();
				activity.finish();
				// The process is ended right after finish, so the game does not keep running
				// without the permissions.
				System.exit(0);
			}
		}



	}
	
	/**
	 * This only logs; configuration changes are not passed on to Sdk.
	 */
	public void onConfigurationChanged(Activity activity,Configuration newConfig) {
		Log.d(TAG, "UnityPlayProxy  onConfigurationChanged");
		
	}
	/**
	 * Only the intent is forwarded; the activity argument is not used.
	 */
	public void onNewIntent(Activity activity, Intent intent) {
		Log.d(TAG, "UnityPlayProxy  onNewIntent");
		
		//在这里调用sdk的onNewIntent，参数intent
		Sdk.getInstance().onNewIntent(intent);
			
		
	}


}
