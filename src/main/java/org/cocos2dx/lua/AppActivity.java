/*
 * Hosts the cocos2d-x game and hands each Android lifecycle event to SDKManager. In the lifecycle
 * methods super runs first, so the engine activity is set up before SDKManager hears of the event.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

import sdk.SDKManager;

public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, so Cocos2dxActivity.getContext, which GameTools.getChannel
		// reads, already gives this activity.
		SDKManager.initSDK();
	}

	@Override
	protected void onStart() {
		super.onStart();
		SDKManager.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SDKManager.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SDKManager.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SDKManager.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SDKManager.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SDKManager.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results, new intents and back presses go to SDKManager only; the superclass versions of
		// these three are not called here.
		SDKManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		SDKManager.onNewIntent(intent);
	}

	@Override
	public void onBackPressed() {
		SDKManager.onBackPressed();
	}
}
