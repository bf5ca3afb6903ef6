/*
 * Starts whichever activity the package's launch intent names and checks that
 * AppActivity.getJavaActivity returns that same instance while it is live and null once it is
 * destroyed.
 */
package com.dranorio.hubei.casino;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	@Test
	public void launcherIntentStartsAppActivityWhichIsLiveUntilDestroyed() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launcher class is resolved from the manifest instead of being named, so the test
		// fails if the launch entry stops pointing at an AppActivity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();

		assertSame(controller.get(), AppActivity.getJavaActivity());
		controller.destroy();
		assertNull(AppActivity.getJavaActivity());
	}
}
