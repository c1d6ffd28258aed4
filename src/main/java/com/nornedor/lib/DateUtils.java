/*
 * Calendar helpers that build dates, format them as dd/MM/yyyy or yyyyMMdd, compare them by day
 * and parse strings into them. String parsing goes through the getCalendarFromString overloads,
 * which default to dd/MM/yyyy and return null on blank or unparsable input; isWeekend and
 * isBeforeNumberOfDaysInTheFuture build on them. Month arguments differ by method: createCalendar
 * takes 1 to 12, while isToday, isWeekend and getCalendarFromInt take Calendar's zero-based
 * months.
 */
package com.nornedor.lib;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateUtils {

	private static final String DEFAULT_DATE_PATTERN = "dd/MM/yyyy";

	private DateUtils() {}

	private static void d(String msg) {
		CommonUtils.d("[DateUtils] " + msg);
	}

	private static void d(String msg, Exception e) {
		d(msg + " by " + e.toString());
	}

	public static boolean isToday(Calendar c) {
		if (c == null) return false;
		return isToday(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * The US locale makes the calendar type and week rules independent of the device locale;
	 * month_of_year is 1-based and is shifted to Calendar's zero-based month, and the time is then
	 * zeroed to midnight.
	 */
	public static Calendar createCalendar(int day_of_month, int month_of_year, int year) {
		Calendar c = Calendar.getInstance(Locale.US);
		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, month_of_year - 1);
		c.set(Calendar.DAY_OF_MONTH, day_of_month);
		return trimTimePart(c);
	}

	/**
	 * Mutates and returns the same instance, so anyone else holding this Calendar also sees
	 * midnight; null passes straight through.
	 */
	public static Calendar trimTimePart(Calendar c) {
		if (c == null) return c;
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}
	
	public static String getCurrentDateAsString() {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH) + 1; //+1 because January is zero
		int day = c.get(Calendar.DAY_OF_MONTH);
		// Day and month are zero-padded to two digits, so day 7 of month 3 becomes "07/03/" before
		// the year.
		String dayAsString = (day < 10) ? ("0" + day) : ("" + day);
		dayAsString += "/";
		dayAsString += (month < 10) ? ("0" + month) : ("" + month);
		dayAsString += "/" + year;
		return dayAsString;
	}

	public static String getYYYYMMDD(Calendar c) {
		if (c == null) return "";
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH) + 1; //+1 because January is zero
		int day = c.get(Calendar.DAY_OF_MONTH);
		// Without separators, month 3 and day 7 become "03" and "07" after the year, so string
		// order matches date order for four-digit years.
		return "" + year
				+ ((month < 10) ? ("0" + month) : ("" + month))
				+ ((day < 10) ? ("0" + day) : ("" + day));
	}

	/**
	 * month is zero-based and is compared directly with Calendar.MONTH of the current moment in
	 * the default time zone.
	 */
	public static boolean isToday(int year, int month, int dayOfMonth) {
		Calendar c = Calendar.getInstance();
		int currentYear = c.get(Calendar.YEAR);
		int currentMonth = c.get(Calendar.MONTH);
		int currentDayOfMonth = c.get(Calendar.DAY_OF_MONTH);
		return (currentYear == year && currentMonth == month && currentDayOfMonth == dayOfMonth);
	}

	public static boolean isWeekend(String dateAsString) {
		// The string is parsed as dd/MM/yyyy; blank or unparsable text yields null, which the
		// Calendar overload rejects with IllegalArgumentException.
		Calendar c = getCalendarFromString(dateAsString, Locale.getDefault());

		return isWeekend(c);
	}

	/**
	 * month is zero-based, as in Calendar.
	 */
	public static boolean isWeekend(int year, int month, int dayOfMonth) {
		Calendar c = getCalendarFromInt(year, month, dayOfMonth);
		return isWeekend(c);
	}

	public static boolean isWeekend(Calendar c) {
		if (c == null) throw new IllegalArgumentException("isWeekEnd Calendar cannot be null");
		return (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
	}

	public static String toString_ES(Calendar c) {
		if (c == null) throw new IllegalArgumentException("toString_ES Calendar cannot be null");

		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH) + 1; //+1 because January is zero
		int day = c.get(Calendar.DAY_OF_MONTH);
		String dayAsString = (day < 10) ? ("0" + day) : ("" + day);
		dayAsString += "/";
		dayAsString += (month < 10) ? ("0" + month) : ("" + month);
		dayAsString += "/" + year;
		return dayAsString;
	}

	//Check if the day of cal1 is before the day of cal2
	public static boolean isBeforeDay(Calendar cal1, Calendar cal2) {
		if (cal1 == null || cal2 == null) {
			throw new IllegalArgumentException("isBeforeDay : The Calendars must not be null");
		}
		// Time of day is ignored: era, then year, then day of year decide, so two instants on the
		// same day give false in both directions.
		if (cal1.get(Calendar.ERA) < cal2.get(Calendar.ERA)) return true;
		if (cal1.get(Calendar.ERA) > cal2.get(Calendar.ERA)) return false;
		if (cal1.get(Calendar.YEAR) < cal2.get(Calendar.YEAR)) return true;
		if (cal1.get(Calendar.YEAR) > cal2.get(Calendar.YEAR)) return false;
		return cal1.get(Calendar.DAY_OF_YEAR) < cal2.get(Calendar.DAY_OF_YEAR);
	}

	@SuppressLint("SimpleDateFormat")
	public static boolean isBeforeToday(String time, Locale locale) {
		if (locale == null) {
			locale = Locale.getDefault();
		}
		// Expects ISO-like text with milliseconds and a numeric zone offset such as +0100; text
		// lacking those parts fails to parse, and the method then returns false.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", locale);

		if (!StringUtils.isBlank(time)) {
			Date date = null;
			try {
				date = dateFormat.parse(time);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (date == null) {
				d("**ERROR GETTING DATE FROM STRING **");
				return false;
			}
			Calendar cal1 = Calendar.getInstance();
			cal1.setTime(date);
			return isBeforeToday(cal1);
		}
		return false;
	}

	public static boolean isBeforeToday(Calendar cal) {
		if (cal == null) return false;

		// cal2 is the current moment, so the result is true only for days strictly before today.
		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(Calendar.getInstance().getTime());

		return isBeforeDay(cal, cal2);
	}

	public static boolean isBeforeNumberOfDaysInTheFuture(String dateAsString, int numberOfDays, Locale locale) {
		Calendar c = getCalendarFromString(dateAsString, locale);
		return isBeforeNumberOfDaysInTheFuture(c, numberOfDays);
	}

	public static boolean isBeforeNumberOfDaysInTheFuture(Calendar cal, int numberOfDays) {
		if (numberOfDays < 0) return false;
		if (cal == null) return false;

		Calendar limit = Calendar.getInstance();
		int day = limit.get(Calendar.DAY_OF_YEAR);

		// The lenient Calendar carries overflow into the next year, so in a 365-day year, day 360
		// plus 10 becomes day 5 of the following year. The limit keeps the current time of day,
		// and before compares full instants, not days.
		limit.set(Calendar.DAY_OF_YEAR, day + numberOfDays);
		return cal.before(limit);
	}

	//Check if two calendars are on the same day
	public static boolean areTheSameDay(Calendar c1, Calendar c2) {

		// Two nulls count as the same day, but a single null does not.
		if (c1 == null && c2 == null) {//consider they are the same
			return true;
		}

		if (c1 == null || c2 == null) return false;

		if (c1.get(Calendar.ERA) != c2.get(Calendar.ERA)) return false;
		if (c1.get(Calendar.YEAR) != c2.get(Calendar.YEAR)) return false;
		if (c1.get(Calendar.DAY_OF_YEAR) != c2.get(Calendar.DAY_OF_YEAR)) return false;

		return true;
	}

	/**
	 * find() takes the first match anywhere in the text, so a 'T' separator, a zone suffix or
	 * other text around the match is ignored.
	 */
	private static Pattern mTimePattern = Pattern.compile("[0-2]\\d:[0-5]\\d:[0-6]\\d");
	private static Pattern mDatePattern = Pattern.compile("\\d{4}-[0-1]\\d-[0-3]\\d");

	public static String getDisplayTimeFromString(String time) {
		Matcher timeMatcher = mTimePattern.matcher(time);
		// A time takes precedence, so date-time text shows only its HH:mm:ss part; date-only text
		// is rewritten as dd/MM/yyyy, and text with neither gives "".
		if (timeMatcher.find()) {
			return timeMatcher.group();
		}
		Matcher dateMatcher = mDatePattern.matcher(time);
		if (dateMatcher.find()) {
			return formattedDateForDisplay(dateMatcher.group());
		}
		return "";
	}

	public static String getDisplayDateFromString(String time) {
		Matcher dateMatcher = mDatePattern.matcher(time);
		if (dateMatcher.find()) {
			return formattedDateForDisplay(dateMatcher.group());
		}
		return "";
	}

	private static String formattedDateForDisplay(String date) {
		// The input is a matched yyyy-MM-dd, so the split gives exactly three parts, which are
		// reversed into dd/MM/yyyy.
		String[] splittedDate = date.split("-");
		return splittedDate[2] + "/" + splittedDate[1] + "/" + splittedDate[0]; //Return date with dd/MM/yyyy format
	}


	public static Calendar getCalendarFromString(String dateAsString, Locale locale) {
		return getCalendarFromString(dateAsString, DEFAULT_DATE_PATTERN, locale);
	}

	public static Calendar getCalendarFromString(String dateAsString, String pattern, Locale locale) {
		SimpleDateFormat format;
		// A blank pattern falls back to dd/MM/yyyy.
		if (StringUtils.isBlank(pattern)) {
			format = new SimpleDateFormat(DEFAULT_DATE_PATTERN, locale);
		} else {
			format = new SimpleDateFormat(pattern, locale);
		}
		return getCalendarFromString(dateAsString, format);
	}

	public static Calendar getCalendarFromString(String dateAsString, SimpleDateFormat simpleDateFormat) {
		if (simpleDateFormat == null || StringUtils.isBlank(dateAsString)) {
			return null;
		}
		Date date = null;
		Calendar c = Calendar.getInstance();
		try {
			// The Calendar starts in the device's default zone, and the parsed instant replaces
			// its current time; a ParseException returns null instead of propagating.
			date = simpleDateFormat.parse(dateAsString);
		} catch (ParseException e) {
			return null;
		}
		c.setTime(date);
		return c;
	}

	//month is zero-based, as in Calendar
	public static Calendar getCalendarFromInt(int year, int month, int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		// set(year, month, day) leaves hour, minute and second at the current time, unlike
		// createCalendar, which zeroes them.
		calendar.set(year, month, dayOfMonth);
		return calendar;
	}

	/**
	 * Parse a RFC 2616 date/time string.
	 * @param dateValue the date/time string
	 * @return the timestamp in milliseconds
	 * @throws ParseException exception
	 */
	public static long getTimestampFromDateRfc2616(String dateValue) throws ParseException {
		return ApacheDateUtils.parseDate(dateValue).getTime();
	}

	/**
	 * Parse a RFC 2616 date/time string.
	 * @param dateValue the date/time string
	 * @param defaultValue the value returned if parsing fails
	 * @return the timestamp in milliseconds
	 */
	public static long getTimestampFromDateRfc2616(String dateValue, long defaultValue) {
		try {
			return getTimestampFromDateRfc2616(dateValue);
		} catch (ParseException e) {
			// Only ParseException is mapped to defaultValue; any other exception still propagates
			// to the caller.
			return defaultValue;
		}
	}

	public static Calendar addDays(Calendar c, int numOfDaysToAdd) {
		if (c == null) return null;
		// Works on a new Calendar so the input stays unchanged; adding to DAY_OF_YEAR rolls over
		// months and years, so 40 days from day 350 lands in the next year.
		Calendar ret = Calendar.getInstance();
		ret.setTime(c.getTime());
		ret.add(Calendar.DAY_OF_YEAR, numOfDaysToAdd);
		return ret;
	}
}
