package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the cocos2d-x engine's Java-to-Lua bridge: the engine and the game's Lua scripts
 * are not rebuilt here, so each call of a Lua global is logged as name(value).
 */
public class Cocos2dxLuaJavaBridge {
	private static final String TAG = "Cocos2dxLuaJavaBridge";

	/**
	 * Only logs here; the engine calls the Lua global.
	 */
	public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		Log.d(TAG, luaFunctionName + "(" + value + ")");
	}
}
