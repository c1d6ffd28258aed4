/*
 * Plain JUnit checks of InputUtils text cleaning and ValidationUtils number checks, each case
 * built to show one rule: which characters survive cleaning, where a separator or plus sign may
 * appear, and which phone numbers and numeric strings pass.
 */
package com.nornedor.lib.inpututils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InputUtilsTest {

	@Test
	public void cleanPositiveDecimalKeepsFirstSeparatorAndMaxDecimals() {
		// Letters go, the first '.' stays and later ones are dropped, giving 12.3456; decimals are
		// then cut to two, giving 12.34. With zero decimals the separator is dropped too.
		assertEquals("12.34", InputUtils.cleanInput_PositiveDecimal("a12.345.6", '.', 2));
		assertEquals("12", InputUtils.cleanInput_PositiveDecimal("12,5", ',', 0));
		// The overload without a limit keeps both digits after the comma here.
		assertEquals("1,23", InputUtils.cleanInput_PositiveDecimal("1,2,3", ','));
	}

	@Test
	public void cleanPhoneNumberKeepsOnlyLeadingPlus() {
		assertEquals("+34600", InputUtils.cleanInput_PhoneNumber("+34 (600)"));
		// A plus is kept only at the start, so 6+00 becomes 600.
		assertEquals("600", InputUtils.cleanInput_PhoneNumber("6+00"));
	}

	@Test
	public void cleanInputNeedsABracketedClass() {
		// A pattern without brackets throws, yet empty input returns empty text with the same
		// pattern.
		assertThrows(IllegalArgumentException.class, () -> InputUtils.cleanInput("abc", "0-9"));
		assertEquals("", InputUtils.cleanInput("", "0-9"));
	}

	@Test
	public void spanishPersonalPhoneNumbers() {
		// Spaces and a +34 or 0034 prefix are accepted for numbers starting with 6 or 7; a 902
		// number and an eight-digit number fail.
		assertTrue(ValidationUtils.isSpanishPersonalPhoneNumber("+34 612 345 678"));
		assertTrue(ValidationUtils.isSpanishPersonalPhoneNumber("0034712345678"));
		assertFalse(ValidationUtils.isSpanishPersonalPhoneNumber("902123456"));
		assertFalse(ValidationUtils.isSpanishPersonalPhoneNumber("61234567"));
	}

	@Test
	public void zeroAndIntegers() {
		// isZero ignores surrounding spaces and accepts a comma separator; isIntegerPositive
		// rejects negatives, decimals and zero.
		assertTrue(ValidationUtils.isZero(" 0,00 "));
		assertFalse(ValidationUtils.isZero("0.01"));
		assertTrue(ValidationUtils.isInteger("-12"));
		assertFalse(ValidationUtils.isInteger("1.5"));
		assertTrue(ValidationUtils.isIntegerPositive("7"));
		assertFalse(ValidationUtils.isIntegerPositive("-12"));
		assertFalse(ValidationUtils.isIntegerPositive("1.5"));
		assertFalse(ValidationUtils.isIntegerPositive("0"));
	}
}
