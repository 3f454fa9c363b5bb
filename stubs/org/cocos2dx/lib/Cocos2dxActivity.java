/*
 * Stand-in for the cocos2d-x engine's activity, which is not rebuilt here:
 * no native library, no GL view and no GL thread. It keeps the running
 * activity as the engine's context and runs GL-thread work at once.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

	private static Context sContext = null;

	public static Context getContext() {
		return sContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
	}

	public void runOnGLThread(final Runnable runnable) {
		// Runs at once here; cocos2d-x queues it onto the GL thread.
		runnable.run();
	}
}
