/*
 * Robolectric checks of IntentUtils, reading each started Intent from the shadow activity: URL
 * viewing, dialing, email through a chooser, and launching an app with a fallback to the store
 * page. Calls with nothing to act on, such as blank numbers, empty addresses or unresolvable
 * intents, are expected to return false.
 */
package com.nornedor.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class IntentUtilsTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * Returns the oldest started Intent not yet read and removes it from the shadow's queue, or
	 * null when none is left.
	 */
	private Intent nextStarted() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void openUrlAndDial() {
		assertTrue(IntentUtils.openExternalURL(activity, "https://example.com/a"));
		Intent view = nextStarted();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("https://example.com/a"), view.getData());

		// A blank number returns false and starts nothing, so the queue stays empty.
		assertFalse(IntentUtils.doPhoneCall(activity, " "));
		assertNull(nextStarted());
		assertTrue(IntentUtils.doPhoneCall(activity, "612345678"));
		Intent dial = nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals(Uri.parse("tel:612345678"), dial.getData());

		// From here an Intent that no activity resolves fails to start; a URL without a scheme
		// resolves nothing, and the helper reports false instead of throwing.
		shadowOf(activity.getApplication()).checkActivities(true);
		assertFalse(IntentUtils.openExternalURL(activity, "example.com/a"));
	}

	@Test
	public void sendEmailOpensAChooserAroundSend() {
		assertFalse(IntentUtils.sendEmail(activity, ""));
		assertTrue(IntentUtils.sendEmail(activity, "a@example.com", "Mail", "Hello", "Body"));
		Intent chooser = nextStarted();
		// The chooser wraps an ACTION_SEND Intent in EXTRA_INTENT, carrying the address as a
		// one-element array along with the subject and the body.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertArrayEquals(new String[] {"a@example.com"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Hello", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Body", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void launchAppFallsBackToTheStore() {
		ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
		// Neither the target app nor the store is installed, so nothing can start.
		assertFalse(IntentUtils.launchApp(activity, "com.example.other"));

		// With only the store package installed, the helper opens the market details page for the
		// target.
		packageManager.installPackage(packageInfo("com.android.vending"));
		assertTrue(IntentUtils.launchApp(activity, "com.example.other"));
		assertEquals(Uri.parse("market://details?id=com.example.other"), nextStarted().getData());

		// Once the target package exists but has no launcher activity, the call returns false and
		// does not fall back to the store.
		packageManager.installPackage(packageInfo("com.example.other"));
		assertFalse(IntentUtils.launchApp(activity, "com.example.other"));
		ComponentName main = new ComponentName("com.example.other", "com.example.other.Main");
		// Adding a MAIN/LAUNCHER filter gives the package a launch target, which the helper then
		// starts by component.
		packageManager.addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		packageManager.addIntentFilterForActivity(main, launcher);
		assertTrue(IntentUtils.launchApp(activity, "com.example.other"));
		assertEquals(main, nextStarted().getComponent());
	}

	/**
	 * Builds a PackageInfo carrying only the package name, which is all installPackage needs here.
	 */
	private static PackageInfo packageInfo(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		return info;
	}
}
