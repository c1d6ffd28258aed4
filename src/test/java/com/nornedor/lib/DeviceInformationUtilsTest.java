/*
 * Robolectric checks of DeviceInformationUtils. Tablet detection follows the screen-size
 * qualifier, and the screen diagonal follows the configured width, height and density. The phone
 * number and telephony flag follow the shadowed TelephonyManager.
 */
package com.nornedor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceInformationUtilsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void isTabletOnLargeScreensOnly() {
		// The default qualifiers are not large, so the first call is false; switching to large
		// flips it.
		assertFalse(DeviceInformationUtils.isTablet(app));
		RuntimeEnvironment.setQualifiers("large");
		assertTrue(DeviceInformationUtils.isTablet(app));
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void screenSizeInInches() {
		// 720 x 1280 px at 320 dpi: sqrt(2.25² + 4²)
		assertEquals(4.589, DeviceInformationUtils.getScreenSizeInInch(app), 0.001);
	}

	@Test
	public void phoneNumberAndTelephony() {
		// Both phone-state permissions are granted first, so the calls below run with the
		// permissions Android requires for reading the line number.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
		ShadowTelephonyManager telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		telephony.setLine1Number("+34612345678");
		telephony.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
		assertEquals("+34612345678", DeviceInformationUtils.getPhoneNumber(app));
		assertTrue(DeviceInformationUtils.isTelephonyable(app));

		// A missing line number is expected back as empty text, and PHONE_TYPE_NONE makes
		// isTelephonyable false.
		telephony.setLine1Number(null);
		telephony.setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
		assertEquals("", DeviceInformationUtils.getPhoneNumber(app));
		assertFalse(DeviceInformationUtils.isTelephonyable(app));
	}
}
