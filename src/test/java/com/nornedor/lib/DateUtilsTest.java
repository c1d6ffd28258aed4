/*
 * Plain JUnit checks of DateUtils: calendars built from day, 1-based month and year, formatted as
 * yyyyMMdd or dd/MM/yyyy, shifted by days, compared by calendar day, and parsed from strings.
 * Several expectations depend on the current clock, so their inputs lie far in the past, far in
 * the future or a few days from now.
 */
package com.nornedor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

public class DateUtilsTest {

	@Test
	public void createFormatAndAddDays() {
		// Month 3 is March, so the calendar formats as 20240305.
		Calendar c = DateUtils.createCalendar(5, 3, 2024);
		assertEquals("20240305", DateUtils.getYYYYMMDD(c));
		assertEquals("05/03/2024", DateUtils.toString_ES(c));
		// March has 31 days, so 5 March plus 30 days is 4 April; the next line shows addDays
		// leaves its argument unchanged.
		assertEquals("20240404", DateUtils.getYYYYMMDD(DateUtils.addDays(c, 30)));
		assertEquals("20240305", DateUtils.getYYYYMMDD(c));
	}

	@Test
	public void isWeekendOnDateStrings() {
		// Strings are dd/MM/yyyy: 6 January 2024 is a Saturday and 8 January a Monday; empty text
		// throws IllegalArgumentException rather than returning false.
		assertTrue(DateUtils.isWeekend("06/01/2024"));
		assertFalse(DateUtils.isWeekend("08/01/2024"));
		assertThrows(IllegalArgumentException.class, () -> DateUtils.isWeekend(""));
	}

	@Test
	public void isBeforeTodayOnIsoStrings() {
		assertTrue(DateUtils.isBeforeToday("2001-02-03T04:05:06.000+0100", Locale.US));
		assertFalse(DateUtils.isBeforeToday("2999-02-03T04:05:06.000+0100", Locale.US));
		// A date without the time and zone part is expected to give false instead of throwing.
		assertFalse(DateUtils.isBeforeToday("2001-02-03", Locale.US));
	}

	@Test
	public void compareDaysAcrossYearEnd() {
		Calendar lastDay = DateUtils.createCalendar(31, 12, 2023);
		Calendar firstDay = DateUtils.createCalendar(1, 1, 2024);
		assertTrue(DateUtils.isBeforeDay(lastDay, firstDay));
		assertFalse(DateUtils.isBeforeDay(firstDay, lastDay));
		assertFalse(DateUtils.areTheSameDay(lastDay, firstDay));
		Calendar lastDayEvening = DateUtils.createCalendar(31, 12, 2023);
		// Only the hour differs, so the two calendars still count as the same day.
		lastDayEvening.set(Calendar.HOUR_OF_DAY, 23);
		assertTrue(DateUtils.areTheSameDay(lastDay, lastDayEvening));
	}

	@Test
	public void isBeforeNumberOfDaysInTheFuture() {
		Calendar now = Calendar.getInstance();
		assertTrue(DateUtils.isBeforeNumberOfDaysInTheFuture(DateUtils.addDays(now, 2), 5));
		assertFalse(DateUtils.isBeforeNumberOfDaysInTheFuture(DateUtils.addDays(now, 10), 5));
		// A negative day count gives false even for the present moment.
		assertFalse(DateUtils.isBeforeNumberOfDaysInTheFuture(now, -1));
	}

	@Test
	public void parseStrings() {
		assertEquals("20240305", DateUtils.getYYYYMMDD(DateUtils.getCalendarFromString("2024-03-05", "yyyy-MM-dd", Locale.US)));
		// Blank or unparseable text gives null rather than throwing.
		assertNull(DateUtils.getCalendarFromString(" ", "yyyy-MM-dd", Locale.US));
		assertNull(DateUtils.getCalendarFromString("tomorrow", "yyyy-MM-dd", Locale.US));
		// getDisplayTimeFromString returns the time part when there is one and otherwise falls
		// back to the date as dd/MM/yyyy; getDisplayDateFromString gives empty text when there is
		// no date.
		assertEquals("10:20:30", DateUtils.getDisplayTimeFromString("2024-03-05T10:20:30"));
		assertEquals("05/03/2024", DateUtils.getDisplayTimeFromString("2024-03-05"));
		assertEquals("05/03/2024", DateUtils.getDisplayDateFromString("2024-03-05T10:20:30"));
		assertEquals("", DateUtils.getDisplayDateFromString("10:20:30"));
	}

	@Test
	public void rfc2616DatesGiveTimestamps() throws ParseException {
		// All three RFC 2616 forms denote the same instant. The two-argument overload returns its
		// default on unparseable text. The one-argument form throws on a truncated date.
		assertEquals(784111777000L, DateUtils.getTimestampFromDateRfc2616("Sun, 06 Nov 1994 08:49:37 GMT"));
		assertEquals(784111777000L, DateUtils.getTimestampFromDateRfc2616("Sunday, 06-Nov-94 08:49:37 GMT"));
		assertEquals(784111777000L, DateUtils.getTimestampFromDateRfc2616("Sun Nov  6 08:49:37 1994"));
		assertEquals(-1L, DateUtils.getTimestampFromDateRfc2616("06/11/1994", -1L));
		assertThrows(ParseException.class, () -> DateUtils.getTimestampFromDateRfc2616("Sun, 06 Nov"));
	}
}
