package com.zennora.robot.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Converts between timestamps and "yyyy-MM-dd HH:mm" (precise) or "yyyy-MM-dd" strings in the
 * default time zone.
 */
public class DateFormatUtils {

    private static final String DATE_FORMAT_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_FORMAT_PATTERN = "yyyy-MM-dd HH:mm";

    public static String long2Str(long timestamp, boolean isPreciseTime) {
        return getFormat(isPreciseTime).format(new Date(timestamp));
    }

    /**
     * Returns 0 when the string does not match the format, e.g. "2024-05-01" with
     * isPreciseTime true.
     */
    public static long str2Long(String dateStr, boolean isPreciseTime) {
        try {
            return getFormat(isPreciseTime).parse(dateStr).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static SimpleDateFormat getFormat(boolean isPreciseTime) {
        return new SimpleDateFormat(isPreciseTime ? DATE_TIME_FORMAT_PATTERN : DATE_FORMAT_PATTERN,
                Locale.CHINA);
    }
}
