/*
 * Stand-in for the channel SDK's callback interface (a sign-in and billing
 * service that no registry serves).
 */
package com.sy.framework;

import java.util.Map;

public interface SYSDKListener {
	void onCallBack(int action, Map<String, String> result);
}
