/*
 * Robolectric checks of GeoUtils. The last known location is read through the shadowed
 * LocationManager, with fine-location permission and an enabled GPS provider. The navigator helper
 * starts an ACTION_VIEW intent whose google.navigation URI carries the form-encoded address.
 */
package com.nornedor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class GeoUtilsTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void lastKnownLocationComesFromAnEnabledProvider() {
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		ShadowLocationManager locations = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// Permission and an enabled provider are not enough; with no fix yet the result is null.
		assertNull(GeoUtils.getLastKnowLocation(activity));

		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(40.4168);
		fix.setLongitude(-3.7038);
		locations.simulateLocation(fix);
		// After a simulated GPS fix the helper returns a location with its coordinates.
		Location last = GeoUtils.getLastKnowLocation(activity);
		assertEquals(40.4168, last.getLatitude(), 1e-9);
		assertEquals(-3.7038, last.getLongitude(), 1e-9);
	}

	@Test
	public void navigatorGetsTheEncodedAddress() {
		assertTrue(GeoUtils.openGoogleNavigator(activity, "Calle Mayor 1, Madrid"));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		// Spaces are encoded as '+' and the comma as %2C, so Calle Mayor 1, Madrid becomes
		// Calle+Mayor+1%2C+Madrid.
		assertEquals(Uri.parse("google.navigation:q=Calle+Mayor+1%2C+Madrid"), started.getData());
	}
}
