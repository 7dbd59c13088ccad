/*
 * Parses time strings into epoch milliseconds and formats milliseconds back into fixed patterns,
 * all with Locale.CHINA and the default time zone. getTimeMil tries the patterns from most to
 * least specific: dashes with 'T' and millis, dashes with 'T', slashes with millis, then slashes
 * without millis, each step falling back on ParseException. It returns 0 when none match. Each
 * call builds its own SimpleDateFormat.
 */
package com.velrara.yyb.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeTool {
	
	private static long getTimeByNM(String zLTimeStr) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS",
				Locale.CHINA);
		long l;
		try {
			l = df.parse(zLTimeStr.trim()).getTime();
		} catch (ParseException e) {
			// A slash string without millis fails here and is parsed by the shorter pattern.
			l = getTimeByN(zLTimeStr);
		}

		return l;
	}

	private static long getTimeByN(String zLTimeStr) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss",
				Locale.CHINA);
		long l;
		try {
			l = df.parse(zLTimeStr.trim()).getTime();
		} catch (ParseException e) {
			// 0 means unparseable, and cannot be told apart from the epoch itself.
			l = 0;
		}
		return l;
	}

	private static long getTimeByT(String zLTimeStr) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
				Locale.CHINA);
		long l;
		try {
			l = df.parse(zLTimeStr.trim()).getTime();
		} catch (ParseException e) {
			// 先试带毫秒的斜杠格式，不带毫秒的格式会丢掉毫秒
			l = getTimeByNM(zLTimeStr);
		}
		return l;
	}
	
	public static long getTimeMil(String zlTimeStr) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS",
				Locale.CHINA);
		long l;
		try {
			// The input must be non-null, since trim would throw before any fallback runs.
			l = df.parse(zlTimeStr.trim()).getTime();
		} catch (ParseException e) {
			l = getTimeByT(zlTimeStr);
		}
		return l;
	}
    public static String longTimeToString(long time){
    	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
    	Date date = new Date();
    	date.setTime(time);
    	return df.format(date);
    }
    public static String longTimeToDate(long time){
    	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
    	Date date = new Date();
    	date.setTime(time);
    	return df.format(date);
    }
    public static String longTimeToMMDD(long time){
    	SimpleDateFormat df = new SimpleDateFormat("MM-dd",Locale.CHINA);
    	Date date = new Date();
    	date.setTime(time);
    	return df.format(date);
    }
    
    /**
     * Dashes and an underscore replace spaces and colons, so the result can be used as a file
     * name.
     */
    public static String longTimeToFlieName(long time){
    	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss",Locale.CHINA);
    	Date date = new Date();
    	date.setTime(time);
    	return df.format(date);
    }
}
