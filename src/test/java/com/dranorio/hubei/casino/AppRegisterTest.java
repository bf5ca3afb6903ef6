/*
 * Sends WeChat's refresh broadcast to the app and checks that the app answers by registering with
 * WeChat exactly once, using the app id constant's value.
 */
package com.dranorio.hubei.casino;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

@RunWith(RobolectricTestRunner.class)
public class AppRegisterTest {
	@Test
	public void weChatRefreshBroadcastRegistersTheAppWithWeChat() {
		Application application = RuntimeEnvironment.getApplication();
		application.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		// Broadcasts are delivered on the main looper, so idling it runs the receiver and any
		// broadcast it sends before the sent intents are read.
		shadowOf(Looper.getMainLooper()).idle();

		List<String> registered = new ArrayList<>();
		for (Intent intent : shadowOf(application).getBroadcastIntents()) {
			if ("com.tencent.mm.sdk.openapi.REGISTER_APP".equals(intent.getAction())) {
				registered.add(intent.getStringExtra("appId"));
			}
		}
		// A duplicate registration or a different id makes this comparison fail.
		assertEquals(Arrays.asList("YOUR_WX_APP_ID"), registered);
	}
}
