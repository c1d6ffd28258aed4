package com.nornedor.lib.inpututils;

import com.nornedor.lib.StringUtils;

public class ValidationUtils {

	/**
	 * Check if #s is '0' or '0.0' (surrounding whitespace allowed); false if blank
	 * 
	 * @param s
	 * @return
	 */
	public static boolean isZero(String s) {
		
		if (StringUtils.isBlank(s))
			return false;
		
		if (s.matches("[\\u0009\\u000A\\u000B\\u000C\\u000D\\u0020\\u0085\\u00A0\\u1680\\u180E\\u2000\\u2001\\u2002\\u2003\\u2004\\u2005\\u2006\\u2007\\u2008\\u2009\\u200A\\u2028\\u2029\\u202F\\u205F\\u3000]*[0]+[\\.,]?[0]*[\\u0009\\u000A\\u000B\\u000C\\u000D\\u0020\\u0085\\u00A0\\u1680\\u180E\\u2000\\u2001\\u2002\\u2003\\u2004\\u2005\\u2006\\u2007\\u2008\\u2009\\u200A\\u2028\\u2029\\u202F\\u205F\\u3000]*"))
			return true;

		return false;
	}

	/**
	 * Check if #s is a spanish personal phone number
	 * 
	 * @param s
	 * @return
	 */
	public static boolean isSpanishPersonalPhoneNumber(String s) {
		if (StringUtils.isBlank(s))
			return false;

		s = InputUtils.cleanInput_PhoneNumber(s);

		// prefix
		int indexStartNationalNumber = 0;
		if (s.startsWith("0034"))
			indexStartNationalNumber = "0034".length();
		if (s.startsWith("+34"))
			indexStartNationalNumber = "+34".length();

		if (s.length() < indexStartNationalNumber + 1)
			return false;

		// only 9 digits
		s = s.substring(indexStartNationalNumber);
		if (s.length() != 9)
			return false;

		// excluded prefixes
		if (s.startsWith("80"))
			return false;
		if (s.startsWith("90"))
			return false;
		if (s.startsWith("99"))
			return false;

		// accepted first digits
		if (s.startsWith("5"))
			return true;
		if (s.startsWith("6"))
			return true;
		if (s.startsWith("7"))
			return true;
		if (s.startsWith("8"))
			return true;
		if (s.startsWith("9"))
			return true;

		return false;
	}

	/**
	 * Pour Integer, i.e INT_MIN à INT_MAX 
	 * @param s
	 * @return
	 */
	static public boolean isInteger(String s) {
		boolean b = false;

		try {
			int i = Integer.valueOf(s);

			if (i >= 0 || 0 > i) {
				b = true;
			}
		} catch (NumberFormatException nfe) {
		}

		return b;
	}
	
	
	/**
	 * Check <code>String</code> is an integer &gt; 0
	 * 
	 * @param value
	 * @return
	 */
	static public boolean isIntegerPositive(String value) {
		
		boolean b=false;

		try{
		int i=Integer.valueOf(value);
		if ( i >= 1) 
		{
			b = true;
		} 
		} catch (NumberFormatException nfe) {
		}
		
		return b;
	}

}
