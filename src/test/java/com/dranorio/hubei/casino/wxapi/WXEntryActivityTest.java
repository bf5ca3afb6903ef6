/*
 * Drives WXEntryActivity with intents shaped like WeChat's responses and checks the outcome: the
 * wait dialog is hidden, the entry activity finishes, and the Lua bridge logs loginResult or
 * shareResult. Each test starts an AppActivity that shows a wait dialog. Lua calls are read back
 * from the bridge's log tag. Logins are sent to a local OAuth server through the wx.api.url system
 * property.
 */
package com.dranorio.hubei.casino.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.dranorio.hubei.casino.AppActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.weixin.api.OAuthServer;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
	/**
	 * These are the response types read from the wx_resp_type extra: 1 for a login and 2 for a
	 * share.
	 */
	private static final int LOGIN = 1;
	private static final int SHARE = 2;
	/** WeChat's code for a message it could not send; none of the cases in onResp names it */
	private static final int ERR_SENT_FAILED = -3;

	private ActivityController<AppActivity> app;

	@Before
	public void startAppWithWaitShowing() {
		app = Robolectric.buildActivity(AppActivity.class).setup();
		app.get().showWait(true, "请稍候");
	}

	@After
	public void stopApp() {
		if (app != null) {
			app.destroy();
		}
		// The property is cleared so one test's server address does not carry over into the next.
		System.clearProperty("wx.api.url");
	}

	@Test
	public void loginHandsTheAccessTokenOfTheCodeToTheScripts() throws Exception {
		OAuthServer server = new OAuthServer();
		System.setProperty("wx.api.url", server.getUrl());
		try {
			// For code CODE1 the server builds ACCESS_TOKEN_CODE1 and OPENID_CODE1, and that JSON
			// is passed through unchanged as the loginResult argument.
			assertTrue(deliver(weChat(LOGIN, BaseResp.ErrCode.ERR_OK, "CODE1")).isFinishing());
			assertEquals(Arrays.asList("loginResult({\"access_token\":\"ACCESS_TOKEN_CODE1\",\"openid\":\"OPENID_CODE1\"})"),
					awaitLuaCalls());
			assertFalse(waitShowing());
		} finally {
			server.stop();
		}
	}

	@Test
	public void failedTokenRequestHandsAnEmptyAnswerToTheScripts() throws Exception {
		OAuthServer server = new OAuthServer();
		System.setProperty("wx.api.url", server.getUrl());
		// Stopping the server before the request leaves nothing listening on its port, so the
		// connection fails and the scripts receive loginResult with an empty value.
		server.stop();

		deliver(weChat(LOGIN, BaseResp.ErrCode.ERR_OK, "CODE1"));
		assertEquals(Arrays.asList("loginResult()"), awaitLuaCalls());
		assertFalse(waitShowing());
	}

	@Test
	public void shareHidesTheWaitAndHandsTheCodeToTheScripts() {
		assertTrue(deliver(weChat(SHARE, BaseResp.ErrCode.ERR_OK, null)).isFinishing());
		assertFalse(waitShowing());
		assertEquals(Arrays.asList("shareResult(0)"), luaCalls());
	}

	@Test
	public void deniedCancelledOrFailedHidesTheWaitAndHandsOnNothing() {
		for (int errCode : new int[] { BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_USER_CANCEL, ERR_SENT_FAILED }) {
			// The wait is shown again each round because every response hides it. None of the
			// three codes may produce any Lua call.
			app.get().showWait(true, "请稍候");
			assertTrue(deliver(weChat(LOGIN, errCode, null)).isFinishing());
			assertFalse(waitShowing());
		}
		assertTrue(luaCalls().isEmpty());
	}

	@Test
	public void responseWithNoLiveAppActivityIsDropped() {
		app.destroy();
		// Nulling the field keeps stopApp from destroying the activity a second time.
		app = null;
		assertTrue(deliver(weChat(SHARE, BaseResp.ErrCode.ERR_OK, null)).isFinishing());
		assertTrue(luaCalls().isEmpty());
	}

	@Test
	public void responseThroughNewIntentIsHandledTheSameWay() {
		ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup();
		assertFalse(entry.get().isFinishing());

		Intent response = weChat(SHARE, BaseResp.ErrCode.ERR_OK, null);
		// The entry activity first opened with an empty intent and stayed open. The response then
		// arrives as a new intent, which must become getIntent before the activity finishes.
		entry.newIntent(response);
		assertSame(response, entry.get().getIntent());
		assertTrue(entry.get().isFinishing());
		assertFalse(waitShowing());
		assertEquals(Arrays.asList("shareResult(0)"), luaCalls());
	}

	/** Plays WeChat's part: its response, as the extras the SDK reads */
	private static Intent weChat(int type, int errCode, String code) {
		return new Intent().setClassName("com.dranorio.hubei.casino", WXEntryActivity.class.getName())
				.putExtra("wx_resp_type", type).putExtra("wx_resp_errcode", errCode).putExtra("wx_resp_code", code);
	}

	private static WXEntryActivity deliver(Intent response) {
		return Robolectric.buildActivity(WXEntryActivity.class, response).setup().get();
	}

	private static boolean waitShowing() {
		// Only the latest dialog is checked, and showWait builds a new dialog each time it shows
		// one.
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing();
	}

	private static List<String> luaCalls() {
		List<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
			calls.add(item.msg);
		}
		return calls;
	}

	/** The token request runs off the UI thread; its answer reaches the scripts on the main looper */
	private static List<String> awaitLuaCalls() throws InterruptedException {
		// Polls up to 100 times at 50 ms apart, about five seconds in all. Each round idles the
		// main looper so the token task's onPostExecute can run. The result may still be empty.
		for (int i = 0; i < 100 && luaCalls().isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return luaCalls();
	}
}
