/*
 * Stand-in for the cocos2d-x engine's Lua bridge, which is not rebuilt here.
 * It stands in for the game's Lua side: each call logs the function id or
 * global name and the value that Lua would receive, or the id released.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

	private static final String TAG = "Cocos2dxLuaJavaBridge";

	public static void callLuaFunctionWithString(int luaFunctionId, String value) {
		// Only logs and returns nothing; cocos2d-x calls into Lua natively, returning an int.
		Log.d(TAG, "callLuaFunctionWithString " + luaFunctionId + " " + value);
	}

	public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		Log.d(TAG, "callLuaGlobalFunctionWithString " + luaFunctionName + " " + value);
	}

	public static void releaseLuaFunction(int luaFunctionId) {
		Log.d(TAG, "releaseLuaFunction " + luaFunctionId);
	}
}
