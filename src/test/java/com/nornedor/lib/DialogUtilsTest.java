/*
 * Robolectric checks of the two toast helpers: the stacking one shows a new Toast on every call,
 * while the discard-older one reuses a single Toast and only replaces its text.
 */
package com.nornedor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void stackingShowsOneToastACall() {
		DialogUtils.showToastWithMessage_stacking(app, "first");
		Toast first = ShadowToast.getLatestToast();
		DialogUtils.showToastWithMessage_stacking(app, "second");
		// Both calls are counted, and the latest Toast is a different object from the first.
		assertEquals(2, ShadowToast.shownToastCount());
		assertNotSame(first, ShadowToast.getLatestToast());
	}

	@Test
	public void discardOlderReusesOneToastWithTheNewestText() {
		DialogUtils.showToastWithMessage_discareOlderToast(app, "first");
		Toast first = ShadowToast.getLatestToast();
		DialogUtils.showToastWithMessage_discareOlderToast(app, "second");
		// The same Toast object is shown again, now carrying the newest text.
		assertSame(first, ShadowToast.getLatestToast());
		assertEquals("second", ShadowToast.getTextOfLatestToast());
	}
}
