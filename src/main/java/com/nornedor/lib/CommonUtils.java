/*
 * Package-wide debug logging and null-tolerant string checks; the d helpers in the other classes
 * add a tag and pass their text to d here.
 */
package com.nornedor.lib;

import android.util.Log;

public class CommonUtils {
	private static final String LOG_TAG = "_IDK_LIB_";
	/**
	 * While this is false, d writes nothing, so the d calls made by the other classes produce no
	 * output.
	 */
	private static final boolean DEBUG_LIB = false;
	private CommonUtils() {}
	
	public static void d(String msg) {
		if (DEBUG_LIB) {
			if (msg != null) {
				Log.d(LOG_TAG, msg);
			} else {
				Log.d(LOG_TAG, "null");
			}
		}
	}

	static void d(String msg, Exception e) {
		d(msg + " by " + e.toString());
	}
	
	static boolean isStringEmpty(String value) {
		return ((value == null) || (value.length() == 0));
	}

	static boolean isStringBlank(String value) {
		if (value == null) return true;
		return (value.trim().length() == 0);
	}
}
