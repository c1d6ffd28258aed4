/*
 * Tells whether the calling thread runs the main looper.
 */
package com.nornedor.lib;

import android.os.Looper;

public class UiUtils {

	private UiUtils() {}

	public static boolean isOnUIThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}
}
