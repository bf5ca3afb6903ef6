/*
 * Hosts the game as an Android activity and keeps the live instance in a static field that
 * getJavaActivity returns. It shows or hides a single progress dialog. It also turns a WeChat
 * login code into an access-token answer on a background thread. Login and share outcomes go to
 * the Lua scripts as the globals loginResult and shareResult, each called with one string.
 */
package com.dranorio.hubei.casino;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

public class AppActivity extends Activity {

	private static final String TAG = "AppActivity";
	private static final String WX_APP_ID = "YOUR_WX_APP_ID";
	private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

	/**
	 * Set in onCreate and cleared in onDestroy, so getJavaActivity returns null once the activity
	 * is destroyed.
	 */
	private static AppActivity javaActivity = null;
	private ProgressDialog waitDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		javaActivity = this;
	}

	@Override
	protected void onDestroy() {
		javaActivity = null;
		super.onDestroy();
	}

	public static Object getJavaActivity() {
		return javaActivity;
	}

	/**
	 * Any dialog already up is dismissed first, so only one is ever tracked, and a call with show
	 * false only hides it.
	 */
	public void showWait(boolean show, String msg) {
		if (waitDialog != null) {
			waitDialog.dismiss();
			waitDialog = null;
		}
		if (show) {
			waitDialog = ProgressDialog.show(this, "", msg);
		}
	}

	public void runAuthorizationCodeTask(String code) {
		new AuthorizationCodeTask().execute(code);
	}

	public void shareResult(int errCode) {
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("shareResult", String.valueOf(errCode));
	}

	// 用微信返回的code换取access_token,结果交给脚本
	private class AuthorizationCodeTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... codes) {
			// The base address comes from the wx.api.url system property and falls back to
			// WeChat's public API host, with the login code passed as codes[0].
			String url = System.getProperty("wx.api.url", "https://api.weixin.qq.com")
					+ "/sns/oauth2/access_token?appid=" + WX_APP_ID + "&secret=" + WX_APP_SECRET
					+ "&code=" + codes[0] + "&grant_type=authorization_code";
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				try (InputStream in = connection.getInputStream()) {
					return new String(in.readAllBytes(), StandardCharsets.UTF_8);
				} finally {
					connection.disconnect();
				}
			} catch (IOException e) {
				Log.e(TAG, "access_token request failed", e);
				// Any I/O failure, including a refused connection, yields an empty string, and
				// onPostExecute still hands that on as loginResult with an empty value.
				return "";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the main thread after the request, so the wait dialog is hidden whether the
			// request succeeded or failed.
			showWait(false, "");
			Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("loginResult", result);
		}
	}
}
