/*
 * Reads facts about the installed app, the screen, telephony and the heap through Context services
 * and Runtime. Each call stands alone, with no shared state between methods. Most lookups turn
 * failures into an empty string, false or zero instead of throwing. The debug method builds a
 * multi-line text of the configuration values Android uses to choose resources.
 */
package com.nornedor.lib;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;

public class DeviceInformationUtils {

	private DeviceInformationUtils() {}
	
	static void d(String msg) {
		CommonUtils.d("[DeviceInformationUtils] " + msg);
	}

	private static void d(String msg, Exception e) {
		d(msg + " by " + e.toString());
	}
	
	public static String getAppVersion(Context ctx) {
		try {
			// Flag 0 requests only the basic PackageInfo, which already carries the version fields
			// read here.
			PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			return info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
	
	public static String getAppVersionCode(Context ctx) {
		try {
			PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			return info.versionCode + "";
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
	
	public static String getOSApiLevel() {
		return String.valueOf(android.os.Build.VERSION.SDK_INT);
	}

	/**
	 * Check if the device screen layout size is large or bigger.
	 * @param ctx A context to get informations from a resource
	 * @return True if large or xlarge screen
	 */
	public static boolean isTablet(Context ctx) {
		// The mask keeps only the size bits of screenLayout; LARGE and XLARGE pass the check,
		// while SMALL, NORMAL and undefined do not.
		return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Get total screen size in inches.
	 * @param ctx A context to get informations from a resource
	 * @return The diagonal size in inches
	 */
	public static double getScreenSizeInInch(Context ctx) {
		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();

		// density times DENSITY_DEFAULT (160) gives pixels per inch: at density 2.0 that is 320,
		// so 1080x1920 px is 3.375 by 6 inches and the diagonal is sqrt(11.39 + 36) ≈ 6.88.
		double density = dm.density * DisplayMetrics.DENSITY_DEFAULT;
		double x = Math.pow(dm.widthPixels / density, 2);
		double y = Math.pow(dm.heightPixels / density, 2);

		return Math.sqrt(x + y);
	}

	public static String getPhoneNumber(Context ctx) {
		try {
			TelephonyManager telManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
			// getLine1Number can return null when the number is unknown; that case maps to "" just
			// like any exception below.
			String phoneNumber = telManager.getLine1Number();
			if (null != phoneNumber) {
				return phoneNumber;
			}
			return "";
		} catch (Exception e) {
			return "";
		}
	}
	
	public static boolean isTelephonyable(Context ctx) {
		try {
			TelephonyManager telManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
			// PHONE_TYPE_NONE means the device has no telephony radio; a failed query is also
			// treated as having no telephony.
			return telManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
		} catch (Exception e) {
			return false;
		}
	}

	public static long getAvailableMemorySizeForCurrentApplication() {
		long freeSize = 0L;

		try {
			Runtime info = Runtime.getRuntime();
			// freeMemory counts only the unused space inside the heap already allocated, not the
			// room the heap can still grow into.
			freeSize = info.freeMemory();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return freeSize;
	}

	public static long getMaxAvailableMemorySizeForCurrentApplication() {
		long freeSize = 0L;
		long currentHeap = 0L;
		long maxHeap = 0L;

		try {
			Runtime info = Runtime.getRuntime();
			freeSize = info.freeMemory();
			currentHeap = info.totalMemory();
			maxHeap = info.maxMemory();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// This is the unused part of the current heap plus the room left to grow: max 256 MB,
		// total 64 MB and free 10 MB give 10 + 256 - 64 = 202 MB. Any term not set before a
		// failure stays 0.
		return freeSize + maxHeap - currentHeap;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public static String DEBUG_getRessourceSelector(Context ctx) {
		String ret = "";
		try {
			ret += "sdk: " + android.os.Build.VERSION.SDK_INT + "\n";

			ret += " language: ";
			Locale locale = Locale.getDefault();
			ret += locale.getLanguage() + " ; Variant: " + locale.getVariant() + " ; Country: " + locale.getCountry();
			ret += "\n";

			Configuration conf = ctx.getResources().getConfiguration();
			ret += " orientation: " + ((conf.orientation == Configuration.ORIENTATION_PORTRAIT) ? "port" : ((conf.orientation == Configuration.ORIENTATION_LANDSCAPE) ? "land" : "other " + conf.orientation));
			ret += "\n";

			ret += "densityDpi: ";
			// Fields missing on older API levels are reported as "-not in api-", so the text keeps
			// the same set of lines.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) ret += conf.densityDpi;
			else ret += "-not in api-";
			ret += "\n";

			ret += "screenWidthDp: ";
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) ret += conf.screenWidthDp;
			else ret += "-not in api-";
			ret += "\n";

			ret += "screen category: ";
			int scrLyt = ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
			switch (scrLyt) {
				case Configuration.SCREENLAYOUT_SIZE_SMALL:
					ret += "small";
					break;
				case Configuration.SCREENLAYOUT_SIZE_NORMAL:
					ret += "normal";
					break;
				case Configuration.SCREENLAYOUT_SIZE_LARGE:
					ret += "large";
					break;
				case Configuration.SCREENLAYOUT_SIZE_XLARGE:
					ret += "xlarge";
					break;
				default:
					ret += "unknow (" + scrLyt + ")";
			}
			ret += "\n";

		} catch (Exception e) {
			// Any failure replaces the whole text with the error message and discards the part
			// already built.
			return "DEBUG_getRessourceSelector fail " + e.toString();
		}
		return ret;
	}
}
