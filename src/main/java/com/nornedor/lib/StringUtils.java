/*
 * Static string helpers: emptiness and blankness delegate to CommonUtils, and upper-casing fixes
 * the English locale; a null value makes toUpperCase throw NullPointerException.
 */
package com.nornedor.lib;

import java.util.Locale;

public class StringUtils {

	private StringUtils() {}

	public static boolean isEmpty(String value) {
		return CommonUtils.isStringEmpty(value);
	}

	public static boolean isBlank(String value) {
		return CommonUtils.isStringBlank(value);
	}

	/**
	 * Upper-cases with a fixed locale, so that the result does not depend on the device's language.
	 */
	public static String toUpperCase(String value) {
		return value.toUpperCase(Locale.ENGLISH);
	}
}
