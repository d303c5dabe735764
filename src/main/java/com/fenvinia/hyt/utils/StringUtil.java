package com.fenvinia.hyt.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtil {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * An 11-digit mainland mobile number.
     */
    public static boolean isPhoneNumber(String s) {
        return s != null && PHONE.matcher(s).matches();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to epoch milliseconds; unpadded parts are accepted, and a text that
     * does not parse gives 0.
     */
    public static long dateToLong(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.US).parse(s).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String stampToDate(long time) {
        return new SimpleDateFormat(DATE_TIME, Locale.US).format(new Date(time));
    }

    /**
     * {year, month (0-based, as Calendar), day} of a time.
     */
    public static int[] longToYMD(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)};
    }
}
