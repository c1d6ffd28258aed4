/*
 * Parses an HTTP date by trying the RFC 1123, RFC 850 and asctime patterns in order. Each try uses
 * a new US-locale formatter set to GMT. A pattern wins only if it parses and consumes the whole
 * trimmed text. A null value or no match throws ParseException at offset 0.
 */
package com.nornedor.lib;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Parses the three HTTP date forms of RFC 2616, section 3.3.1.
 */
class ApacheDateUtils {

	private static final String[] RFC2616_PATTERNS = {
			"EEE, dd MMM yyyy HH:mm:ss zzz", // RFC 1123
			"EEEE, dd-MMM-yy HH:mm:ss zzz", // RFC 850, obsoleted by RFC 1036
			"EEE MMM d HH:mm:ss yyyy" // ANSI C asctime()
	};

	private ApacheDateUtils() {}

	static Date parseDate(String dateValue) throws ParseException {
		if (dateValue != null) {
			String value = dateValue.trim();
			for (String pattern : RFC2616_PATTERNS) {
				SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
				format.setTimeZone(TimeZone.getTimeZone("GMT"));
				ParsePosition position = new ParsePosition(0);
				Date date = format.parse(value, position);
				// Without the index check, a prefix match followed by trailing text would be
				// accepted.
				if (date != null && position.getIndex() == value.length()) {
					return date;
				}
			}
		}
		throw new ParseException("Not an RFC 2616 date: " + dateValue, 0);
	}
}
