/*
 * Readers for org.json objects that return the caller's default instead of throwing when the
 * object is null, the key is absent, the value is JSON null or the value cannot be converted.
 * isNotEmpty is the shared presence check. Numbers and booleans stored as strings have their own
 * readers, which parse the string form.
 */
package com.nornedor.lib;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

	private JsonUtils() {}

	public static boolean isNotEmpty(JSONObject data, String node) {
		// True only when the object exists, has the key and the value is not JSON null, so
		// {"a":null} gives false for "a".
		return (data != null && data.has(node) && !data.isNull(node));
	}

	public static final String TRUE_AS_STRING = "true";
	public static final String FALSE_AS_STRING = "false";

	public static String getString(JSONObject json, String tagName, String defaultValue) {
		try {
			if (!isNotEmpty(json, tagName)) {
				return defaultValue;
			}
			return json.getString(tagName);
		}
		catch (Exception e) {
			return defaultValue;
		}
	}

	public static String getString(JSONObject json, String tagName) {
		return getString(json, tagName, "");
	}

	/**
	 * Get a boolean value from a JSON key.
	 * Ex: value="true" must use getStringAsBoolean
	 * 
	 * @param json Inputed json object
	 * @param tagName Tag name of the value
	 * @param defaultValue Default value if the value doesn't exist
	 * @return The boolean wanted value
	 */
	public static boolean getBoolean(JSONObject json, String tagName, boolean defaultValue) {
		try {
			return json.getBoolean(tagName);
		} catch (Exception e) {
			return defaultValue;
		}
	}

	// Ex: value="330" : is a Integer as String instead of just being an Integer
	public static int getStringAsInt(JSONObject data, String node, int defaultValue) {

		if (isNotEmpty(data, node)) {
			String s = getString(data, node, "" + defaultValue);
			try {
				// Parses in base 10: "330" gives 330, while "3.5", "" or "abc" fall back to the
				// default.
				return Integer.parseInt(s, 10);
			} catch (NumberFormatException e) {
				return defaultValue;
			}
		} else {
			return defaultValue;
		}
	}

	/**
	 * Upper-cased once so that comparisons ignore case, which means "True" and "TRUE" both match.
	 */
	private static final String TRUE_AS_STRING_UP = StringUtils.toUpperCase(TRUE_AS_STRING);
	private static final String FALSE_AS_STRING_UP = StringUtils.toUpperCase(FALSE_AS_STRING);
	// Ex: value="true"
	public static boolean getStringAsBoolean(JSONObject data, String node, boolean defaultValue) {
		if (isNotEmpty(data, node)) {
			String s = getString(data, node, "");
			if (StringUtils.isBlank(s)) return defaultValue;
			s = StringUtils.toUpperCase(s);
			if (TRUE_AS_STRING_UP.equals(s)) {
				return true;
			} else if(FALSE_AS_STRING_UP.equals(s)) {
				return false;
			}
		}
		// Any other text, such as "yes", falls through to the default.
		return defaultValue;
	}

	// Ex: value=330 (numeric value)
	public static int getIntAsInt(JSONObject data, String node, int defaultValue) {
		if (isNotEmpty(data, node)) {
			try {
				return data.getInt(node);
			} catch (JSONException e) {
				return defaultValue;
			}
		}
		return defaultValue;
	}

	public static String[] getStringArray(JSONObject data, String node, String[] defaultValue) {
		try {
			if (!isNotEmpty(data, node)) {
				return defaultValue;
			}

			ArrayList<String> stringArrayList = new ArrayList<String>();

			JSONArray array;
			try{
				// A non-array value makes getJSONArray throw; the catch then wraps the value's
				// string form as a single element, so {"a":"x"} yields ["x"].
				array = data.getJSONArray(node);
			} catch (JSONException e) {
				array = null;
				String str = data.optString(node, null);
				if(str == null){
					return defaultValue;
				} else {
					stringArrayList.add(str);
				}
			}

			// An empty array gives a zero-length result, not the default; a failure while reading
			// an element is caught below and returns the default.
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					String str = array.getString(i);
					stringArrayList.add(str);
				}
			}
			return stringArrayList.toArray(new String[stringArrayList.size()]);
		}
		catch (JSONException e) {
			return defaultValue;
		}
	}
}
