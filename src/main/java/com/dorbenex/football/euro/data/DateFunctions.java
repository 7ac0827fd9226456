/*
 * Formats match times and match-only dates into display strings, with a style chosen from four
 * DateType levels and a fixed or per-match time zone. The constructor and setDateTypeAndTimeZone
 * both rebuild three shared formatters (date-time, date, day name), and every conversion method
 * formats through them. The public convert(DateTimeTO) picks the date-time path when a time is
 * present and the date path otherwise. With useLocalTime on, it first moves all three formatters
 * onto the match's own zone, and that zone stays on them for later calls until the formatters are
 * rebuilt.
 */
package com.dorbenex.football.euro.data;

import android.annotation.SuppressLint;

import com.dorbenex.football.common.service.model.basic.DateTimeTO;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public class DateFunctions {	
	
	public static final String TAG = DateFunctions.class.getSimpleName();
	
	public enum DateType {
		SHORT,
		MEDIUM,
		LONG,
		FULL
	}
	
	/**
	 * Formatter style and base zone; the formatters below are derived from them and are rebuilt
	 * only through setDateTypeAndTimeZone.
	 */
	private DateType mDateType;
	private TimeZone mTimeZone;
	/**
	 * When true, each DateTimeTO is shown in its own zone and not in mTimeZone.
	 */
	private boolean useLocalTime;
	private SimpleDateFormat simpleDateFormat;
	private SimpleDateFormat simpleDateTimeFormat;
	private SimpleDateFormat dayOfWeekFormat;
	
	public DateFunctions(DateType dateType, TimeZone timeZone, boolean useLocalTime) {
		setDateTypeAndTimeZone(dateType, timeZone, useLocalTime);
	}
	
	public void setDateTypeAndTimeZone(DateType dateType, TimeZone timeZone, boolean useLocalTime) {
		this.mDateType = dateType;
		this.mTimeZone = timeZone;
		this.useLocalTime = useLocalTime;
		createDateFormatters();
	}
	
	public String convert(DateTimeTO dateTimeTO) {
		String res;
		if (dateTimeTO.hasDateTime()) {
			if(useLocalTime) {
				// Sets the zone on all three formatters, so the day name and the date text agree
				// on which calendar day the instant falls in.
				TimeZone localTimeZone = dateTimeTO.getTimezone().getDateTimeZone().toTimeZone();
				simpleDateTimeFormat.setTimeZone(localTimeZone);
				simpleDateFormat.setTimeZone(localTimeZone);		
				dayOfWeekFormat.setTimeZone(localTimeZone);
			}
			res = convert(dateTimeTO.getDateTime());
		} else {
			res = convert(dateTimeTO.getLocalDate());
		}
		return res;
	}
	
	private String convert(DateTime dateTime) {
		Date date = dateTime.toDate();
		return addDayOfWeekToDateTime(date);
	}
	
	private String convert(LocalDate localDate) {
		// Midnight is taken in the date formatter's current zone and formatted back in that same
		// zone, so the printed day matches the LocalDate and no zone offset can shift it by one.
		Date date = localDate.toDateTimeAtStartOfDay(DateTimeZone.forTimeZone(simpleDateFormat.getTimeZone())).toDate();
		return addDayOfWeekToDate(date);
	}
	
	/**
	 * Reads year, month and day from the calendar after moving it to the chosen zone, so the
	 * result is the calendar day in that zone; for example, an instant at 23:30 UTC read in a
	 * UTC+2 zone gives the following day.
	 */
	public LocalDate convertDateTimetoLocalDate(DateTime dateTime) {
		GregorianCalendar gregorianCalendar = dateTime.toGregorianCalendar();
		if(useLocalTime) {
			gregorianCalendar.setTimeZone(dateTime.getZone().toTimeZone());
		} else {
			gregorianCalendar.setTimeZone(mTimeZone);
		}
		return LocalDate.fromCalendarFields(gregorianCalendar);
	}
	
	public String convert(Date date) {
		return simpleDateTimeFormat.format(date);
	}
	
	@SuppressLint("SimpleDateFormat")
	private void createDateFormatters() {
		DateFormat dateFormat = null;
		DateFormat dateTimeFormat = null;
		switch(mDateType) {
		case SHORT:
			dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
			dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
			break;
		case MEDIUM:
			dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
			dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
			break;
		case LONG:
			dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT);
			dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
			break;
		case FULL:
			dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT);
			dateFormat = DateFormat.getDateInstance(DateFormat.FULL);
			break;
		}
		
		simpleDateTimeFormat = (SimpleDateFormat) dateTimeFormat;
		simpleDateTimeFormat.setTimeZone(mTimeZone);
		
		simpleDateFormat = (SimpleDateFormat) dateFormat;
		simpleDateFormat.setTimeZone(mTimeZone);
		
		dayOfWeekFormat = new SimpleDateFormat("EEE");
		dayOfWeekFormat.setTimeZone(mTimeZone);
	}
	
	/**
	 * MEDIUM and LONG prefix the abbreviated day name, as in "Mon, " followed by the formatted
	 * date and time; SHORT and FULL use the formatter's text alone.
	 */
	private String addDayOfWeekToDateTime(Date date) {
		String res;
		switch(mDateType) {
		case SHORT:
			res = simpleDateTimeFormat.format(date);
			break;
		case MEDIUM:
			res = dayOfWeekFormat.format(date) + ", " + simpleDateTimeFormat.format(date);
			break;
		case LONG:
			res = dayOfWeekFormat.format(date) + ", " + simpleDateTimeFormat.format(date);
			break;
		case FULL:
			res = simpleDateTimeFormat.format(date);
			break;
		default:
			res = simpleDateTimeFormat.format(date);
			break;
		}
		return res;
	}
	
	/**
	 * Applies the same prefix rule as the date-time variant, but uses the date-only formatter.
	 */
	private String addDayOfWeekToDate(Date date) {
		String res;
		switch(mDateType) {
		case SHORT:
			res = simpleDateFormat.format(date);
			break;
		case MEDIUM:
			res = dayOfWeekFormat.format(date) + ", " + simpleDateFormat.format(date);
			break;
		case LONG:
			res = dayOfWeekFormat.format(date) + ", " + simpleDateFormat.format(date);
			break;
		case FULL:
			res = simpleDateFormat.format(date);
			break;
		default:
			res = simpleDateFormat.format(date);
			break;
		}
		return res;
	}
}
