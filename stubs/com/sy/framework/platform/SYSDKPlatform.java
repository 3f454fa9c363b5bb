/*
 * Stand-in for the channel SDK's platform (a sign-in and billing service that
 * no registry serves). Login signs in the account named by the system property
 * sysdk.user (guest when unset); billing always answers unpaid. Callbacks come
 * on the calling thread, at once.
 */
package com.sy.framework.platform;

import android.util.Log;

import com.sy.framework.SYSDKListener;

import java.util.HashMap;
import java.util.Map;

public class SYSDKPlatform {

	private static final String TAG = "SYSDKPlatform";
	private static final SYSDKPlatform instance = new SYSDKPlatform();

	private SYSDKListener listener;
	private Map<String, String> user;

	public static SYSDKPlatform getInstance() {
		return instance;
	}

	public void setListener(SYSDKListener listener) {
		this.listener = listener;
	}

	public SYSDKListener getListener() {
		return listener;
	}

	public void doLogin() {
		user = new HashMap<String, String>();
		user.put("userId", System.getProperty("sysdk.user", "guest"));
		Log.d(TAG, "doLogin " + user);
		listener.onCallBack(3, user);
	}

	public Map<String, String> getUser() {
		return user;
	}

	public void doAccountSwitch() {
		Log.d(TAG, "doAccountSwitch " + user);
		user = null;
		listener.onCallBack(5, null);
	}

	public void doExit() {
		Log.d(TAG, "doExit: no exit page of its own");
		listener.onCallBack(10, null);
	}

	public void doPay(Map<String, String> param) {
		Log.d(TAG, "doPay " + param + ": unpaid");
		listener.onCallBack(8, param);
	}

	public void setRoleInfo(Map<String, String> roleInfo) {
		Log.d(TAG, "setRoleInfo " + roleInfo);
	}

	public void onRoleLevelUpgrade(int level) {
		Log.d(TAG, "onRoleLevelUpgrade " + level);
	}
}
