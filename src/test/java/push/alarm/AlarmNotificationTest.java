/*
 * Checks, through Robolectric's shadow notification manager, that AlarmNotification.show posts one
 * notification titled syshhlb with the given text that opens AppActivity. It also checks that
 * cancel removes it, and that with a null context neither call posts or throws.
 */
package push.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmNotificationTest {

	@Test
	public void showPostsNotificationThatOpensGameAndCancelRemovesIt() {
		Application context = RuntimeEnvironment.getApplication();
		ShadowNotificationManager manager = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

		AlarmNotification.show(context, "体力已满");
		assertEquals(1, manager.size());
		// getNotification looks the notification up by id, so show is expected to post under id 1.
		Notification note = manager.getNotification(1);
		assertEquals("syshhlb", note.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("体力已满", note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// contentIntent is a PendingIntent, and its shadow keeps the Intent it was made from; that
		// Intent's component names the activity that a tap opens.
		assertEquals(AppActivity.class.getName(), shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());

		AlarmNotification.cancel(context);
		assertEquals(0, manager.size());

		// With a null context, show and cancel are expected to return without throwing and to
		// leave nothing posted.
		AlarmNotification.show(null, "体力已满");
		AlarmNotification.cancel(null);
		assertTrue(manager.getAllNotifications().isEmpty());
	}
}
