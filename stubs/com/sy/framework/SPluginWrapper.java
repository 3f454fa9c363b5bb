/*
 * Stand-in for the channel SDK's lifecycle hooks (a sign-in and billing
 * service that no registry serves): each logs the event it gets.
 */
package com.sy.framework;

import android.content.Intent;
import android.util.Log;

public class SPluginWrapper {

	private static final String TAG = "SPluginWrapper";

	public static void onStart() {
		Log.d(TAG, "onStart");
	}

	public static void onRestart() {
		Log.d(TAG, "onRestart");
	}

	public static void onResume() {
		Log.d(TAG, "onResume");
	}

	public static void onPause() {
		Log.d(TAG, "onPause");
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}

	public static void onStop() {
		Log.d(TAG, "onStop");
	}

	public static void onDestroy() {
		Log.d(TAG, "onDestroy");
	}

	public static void onNewIntent(Intent data) {
		Log.d(TAG, "onNewIntent " + data);
	}

	public static void onBackPressed() {
		Log.d(TAG, "onBackPressed");
	}
}
