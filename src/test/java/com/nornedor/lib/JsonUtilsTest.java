/*
 * Plain JUnit checks of JsonUtils readers that interpret string values. Booleans match
 * case-insensitively, integers must parse as whole numbers, and string arrays accept a JSON array
 * or a single string; anything else returns the caller's default.
 */
package com.nornedor.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

public class JsonUtilsTest {

	/**
	 * Builds a fresh object on every call, so no test can affect another through it.
	 */
	private static JSONObject json() throws Exception {
		return new JSONObject("{\"yes\":\"True\",\"no\":\"FALSE\",\"other\":\"maybe\",\"n\":\"330\",\"d\":\"3.5\","
				+ "\"arr\":[\"a\",\"b\"],\"one\":\"x\",\"nul\":null}");
	}

	@Test
	public void getStringAsBooleanIgnoresCaseAndDefaultsOnOtherText() throws Exception {
		assertTrue(JsonUtils.getStringAsBoolean(json(), "yes", false));
		assertFalse(JsonUtils.getStringAsBoolean(json(), "no", true));
		// Text that is neither true nor false returns the default, here true.
		assertTrue(JsonUtils.getStringAsBoolean(json(), "other", true));
	}

	@Test
	public void getStringAsIntParsesIntegersOnly() throws Exception {
		assertEquals(330, JsonUtils.getStringAsInt(json(), "n", -1));
		// A decimal string such as 3.5 is not an integer, so the default -1 comes back.
		assertEquals(-1, JsonUtils.getStringAsInt(json(), "d", -1));
	}

	@Test
	public void getStringArrayReadsArraysAndSingleValues() throws Exception {
		String[] def = {"default"};
		assertArrayEquals(new String[] {"a", "b"}, JsonUtils.getStringArray(json(), "arr", def));
		assertArrayEquals(new String[] {"x"}, JsonUtils.getStringArray(json(), "one", def));
		// A JSON null yields the default array instance itself, not a copy.
		assertSame(def, JsonUtils.getStringArray(json(), "nul", def));
	}
}
