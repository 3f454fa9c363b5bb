/*
 * Reads the channel name from the app manifest's meta-data, through the context the engine
 * activity keeps.
 */
package tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameTools {

	//渠道号：清单 meta-data CHANNEL，没有时为 null
	public static String getChannel() {
		Context context = Cocos2dxActivity.getContext();
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// A CHANNEL value that the manifest stores as a number rather than a string also gives
			// null, because Bundle.getString returns null for a value of another type.
			return info.metaData == null ? null : info.metaData.getString("CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
