/*
 * Posts and clears one status-bar notification whose tap brings the game's main activity forward.
 * show builds the notification through create, which sets the icon, sound, a green LED and the app
 * name as title, and uses the caller's text as the body. create gets its tap action from
 * createPendingIntent, which wraps the launcher-style Intent from createIntent. Every notification
 * uses the same fixed id, so each show replaces the last one and cancel removes whichever is
 * showing.
 */
package push.alarm;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.seltetro.syshhlb.m3733.R;

import org.cocos2dx.lua.AppActivity;

@SuppressLint("NewApi")
public class AlarmNotification {
	/**
	 * Shared by show and cancel, so at most one notification from this class is ever posted.
	 */
	private static final int ALARM_NOTIFY_ID = 0x00001;
	
	/**
	 * A null context does nothing; otherwise any earlier notification with this id is cancelled
	 * before the new one is posted.
	 */
	public static final void show(Context context, String contextValue){
		if(context != null) {
			NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification note = create(context, contextValue);
			manager.cancel(ALARM_NOTIFY_ID);
	        manager.notify(ALARM_NOTIFY_ID, note);
    	}
    		
	}
	
	public static final void cancel(Context context){
		if(context != null) {
			NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.cancel(ALARM_NOTIFY_ID);
		}
	}

	private static final Notification create(Context context, String contextValue){
		String appname = context.getString(R.string.app_name);
		
		// The legacy constructor gives the icon, ticker text and timestamp. FLAG_AUTO_CANCEL below
		// removes the notification once it is tapped.
		Notification note = new Notification(R.drawable.ic_launcher, appname, System.currentTimeMillis());
		note.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
	
		note.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
		note.ledARGB = Color.GREEN;
		note.ledOnMS = 5000; 
		note.flags |= Notification.FLAG_SHOW_LIGHTS; 
		
		CharSequence contentTitle = appname;
		CharSequence contentText = contextValue;
		
		PendingIntent contentIntent = createPendingIntent(context);
		
		// recoverBuilder starts a Notification.Builder from the legacy object built above, then
		// adds the title, text and tap intent.
		note = Notification.Builder.recoverBuilder(context, note).setContentTitle(contentTitle).setContentText(contentText).setContentIntent(contentIntent).build();
        
        return note;
	}
	
	private static final PendingIntent createPendingIntent(Context context){
		Intent intent = createIntent(context);
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, 0);
		return pIntent;
	}
	
	private static final Intent createIntent(Context context){
		// Names AppActivity in this package and adds MAIN/LAUNCHER. NEW_TASK is needed because the
		// context may not be an activity, and RESET_TASK_IF_NEEDED brings an existing game task
		// forward the way the launcher icon does.
		ComponentName component = new ComponentName(context.getPackageName(), AppActivity.class.getName());
		int flag = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED;
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setComponent(component);
		intent.setFlags(flag);
		return intent;
	}
}
