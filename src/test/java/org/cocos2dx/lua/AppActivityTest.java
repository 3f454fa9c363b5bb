/*
 * Robolectric tests that drive AppActivity through its lifecycle with an ActivityController. They
 * read the captured logcat to check that SDKManager initialises and hands each event, in order, to
 * the SPluginWrapper stub. They also check that the channel comes from the manifest.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import sdk.SDKManager;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	/**
	 * Gives the messages logged under tag in the order they were logged, as ShadowLog captured
	 * them; SDKManagerTest imports this helper too.
	 */
	public static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void startInitialisesSdkAndHandsOnLifecycle() {
		// setup runs create, start and resume, which is why the expected events begin with onStart
		// and onResume.
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		assertTrue(logs("SDKManger").get(0).startsWith("msg:初始化成功回调"));

		controller.newIntent(new Intent());
		controller.get().onActivityResult(1, 2, null);
		controller.get().onBackPressed();
		// After a stop, restart brings onRestart and then a second onStart, so onStart and onStop
		// each appear twice in the expected list.
		controller.pause().stop().restart().stop().destroy();
		List<String> events = new ArrayList<String>();
		for (String msg : logs("SPluginWrapper")) {
			// Keeps only the first word, so the codes logged with onActivityResult and the intent
			// text logged with onNewIntent stay out of the comparison.
			events.add(msg.split(" ")[0]);
		}
		assertEquals(Arrays.asList("onStart", "onResume", "onNewIntent", "onActivityResult", "onBackPressed",
				"onPause", "onStop", "onRestart", "onStart", "onStop", "onDestroy"), events);
	}

	@Test
	public void channelComesFromManifestElseDefault() {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		assertEquals("m3733", SDKManager.getChannel());

		// Clears the installed package's meta-data in place, so later getApplicationInfo lookups
		// find none. GameTools.getChannel would then give null, while SDKManager.getChannel is
		// expected to give an empty string.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = null;
		assertEquals("", SDKManager.getChannel());
	}
}
