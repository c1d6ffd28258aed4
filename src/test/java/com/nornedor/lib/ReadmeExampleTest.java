/*
 * Robolectric run of the sample activity. After setup and draining the main looper, it expects the
 * fragment tagged example and a toast with today's date. It then drives pause, resume, stop and
 * destroy to check that the lifecycle completes.
 */
package com.nornedor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.app.ExampleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadmeExampleTest {

	@Test
	public void exampleActivityRunsThroughItsLifecycle() {
		ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).setup();
		// Work posted to the main looper during setup runs only once the looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		ExampleActivity activity = controller.get();
		assertNotNull(activity.getFragmentManager().findFragmentByTag("example"));
		assertEquals("Today: " + DateUtils.getCurrentDateAsString(), ShadowToast.getTextOfLatestToast());

		controller.pause().resume().pause().stop().destroy();
	}
}
