/*
 * Stand-in for the channel SDK's entry point (a sign-in and billing service
 * that no registry serves): init is done at once and called back (action 1)
 * through the listener that SYSDKPlatform holds.
 */
package com.sy.framework;

import android.app.Activity;
import android.util.Log;

import com.sy.framework.platform.SYSDKPlatform;

import java.util.Map;

public class SYSDK {

	private static final String TAG = "SYSDK";
	private static final SYSDK instance = new SYSDK();

	public static SYSDK getInstance() {
		return instance;
	}

	public void setDebug(boolean debug) {
		Log.d(TAG, "setDebug " + debug);
	}

	public void init(Activity activity, Map<String, String> appInfo) {
		Log.d(TAG, "init " + appInfo);
		SYSDKPlatform.getInstance().getListener().onCallBack(1, null);
	}
}
