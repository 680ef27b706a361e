/*
 * Date and time helpers built on Calendar and SimpleDateFormat, using the default time zone and
 * locale. Epoch milliseconds are turned into chat-list labels, and other methods convert between
 * milliseconds and "yyyy年MM月dd日" strings or pull the date, time or weekday out of "yyyy.MM.dd
 * HH:mm" strings. getWeekDayList parses a date, steps back to its Monday and adds whole days. Each
 * call builds its own formatter, so the only shared state is the day length and the weekday name
 * table. getNetTime reads the Date header of an HTTP response and falls back to the local clock.
 */
package com.zennora.robot.uitls;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtil {
    /**
     * One day in milliseconds (86,400,000). getWeekDayList adds it as a fixed length instead of
     * stepping through Calendar.
     */
    private static final Long M24HOURMS = 24 * 60 * 60 * 1000L;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) maps to index 0.
     */
    private static String[] dayNames = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六",};

    /**
     * Labels are chosen from date fields only. The same day gives HH:mm, and the previous date in
     * the same month gives the "yesterday" label. Two to six days earlier in the same
     * WEEK_OF_MONTH gives a weekday name, and anything else gives yyyy-MM-dd. A time one day
     * earlier that crosses a month boundary takes the month-mismatch branch and shows a full date.
     */
    public static String getNewChatTime(long milliseconds) {
        Calendar todayCalendar = Calendar.getInstance();
        Calendar otherCalendar = Calendar.getInstance();
        otherCalendar.setTimeInMillis(milliseconds);
        String timeStr;
        boolean isSameYear = todayCalendar.get(Calendar.YEAR) == otherCalendar
                .get(Calendar.YEAR);
        if (isSameYear) {
            int todayMonth = todayCalendar.get(Calendar.MONTH);
            int otherMonth = otherCalendar.get(Calendar.MONTH);
            if (todayMonth == otherMonth) {// 表示是同一个月
                int dayDiff = todayCalendar.get(Calendar.DATE)
                        - otherCalendar.get(Calendar.DATE);
                // With today the 20th and a time on the 17th, dayDiff is 3. Negative values, which
                // come from future times in the same month, and values of 7 or more both fall to
                // the default.
                switch (dayDiff) {
                    case 0:
                        timeStr = getHourAndMin(milliseconds);
                        break;
                    case 1:
                        timeStr = "昨天";
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        int todayWeek = todayCalendar.get(Calendar.WEEK_OF_MONTH);
                        int sendTimeWeek = otherCalendar
                                .get(Calendar.WEEK_OF_MONTH);
                        // WEEK_OF_MONTH boundaries follow the calendar's first day of the week,
                        // which comes from the default locale.
                        if (sendTimeWeek != todayWeek) {
                            timeStr = getTime(milliseconds, "yyyy-MM-dd");
                        } else {
                            int index = otherCalendar.get(Calendar.DAY_OF_WEEK);
                            // A Sunday time (DAY_OF_WEEK 1) is shown as a date instead of a name.
                            if (index == 1) {
                                timeStr = getTime(milliseconds, "yyyy-MM-dd");
                            } else {
                                timeStr = dayNames[index - 1];
                            }
                        }
                        break;
                    default:
                        timeStr = getTime(milliseconds, "yyyy-MM-dd");
                        break;
                }
            } else {
                timeStr = getTime(milliseconds, "yyyy-MM-dd");
            }
        } else {
            timeStr = getYearTime(milliseconds, "yyyy-MM-dd");
        }
        return timeStr;
    }

    private static String getHourAndMin(long createTime) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(new Date(createTime));
    }

    private static String getTime(long createTime, String formatStr) {
        SimpleDateFormat format = new SimpleDateFormat(formatStr);
        return format.format(new Date(createTime));
    }

    private static String getYearTime(long createTime, String formatStr) {
        SimpleDateFormat format = new SimpleDateFormat(formatStr);
        return format.format(new Date(createTime));
    }

    /**
     * getDate returns 0 when the response has no Date header, and that 0 is returned as is. Any
     * exception, such as no network, keeps the local clock value.
     */
    public static long getNetTime() {
        long time = System.currentTimeMillis() ;
        try {
            URL url = new URL("http://www.baidu.com");
            URLConnection uc = url.openConnection();
            uc.connect();
            time = uc.getDate();
            ((HttpURLConnection) uc).disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    public static String formatDate(Long date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    public static String formatDate3(Long date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Parses to local midnight of that date. On a parse failure it prints the stack trace and
     * returns 0, the epoch.
     */
    public static long getMillis(String data) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            return format.parse(data).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * If str does not parse, calendar still holds the current time, so today's weekday is
     * returned. Exactly one of the seven checks matches.
     */
    public static String getWeek(String str) {
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
        try {
            date = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            calendar.setTime(new Date(date.getTime()));

        }
        String week = "";
        if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
            week += "星期天";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 2) {
            week += "星期一";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 3) {
            week += "星期二";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 4) {
            week += "星期三";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 5) {
            week += "星期四";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 6) {
            week += "星期五";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 7) {
            week += "星期六";
        }

        return week;
    }

    public static String getYear(String str) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
        SimpleDateFormat sdfStr = new SimpleDateFormat("yyyy.MM.dd");
        // Returned unchanged when str does not parse.
        String stringDate = "2019.11.11";
        try {
            Date date = sdf.parse(str);
            stringDate = sdfStr.format(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return stringDate;
    }

    /**
     * Formats the field in the default zone and parses it back to an int. A time on 5 March gives
     * getMonth 3 and getDay 5.
     */
    public static int getYear(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        return Integer.valueOf(sdf.format(time));
    }

    public static int getMonth(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        return Integer.valueOf(sdf.format(time));
    }

    public static int getDay(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        return Integer.valueOf(sdf.format(time));
    }

    public static String getTime(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
        SimpleDateFormat sdfStr = new SimpleDateFormat("HH:mm");
        // Returned unchanged when str does not parse.
        String stringDate = "12:00";
        try {
            Date date = sdf.parse(str);
            stringDate = sdfStr.format(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return stringDate;
    }

    public static String getTodayDate() {
        Date date = new Date();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(date);
    }

    /**
     * Returns the seven dates from Monday to Sunday of the week containing date, each formatted as
     * yyyy年MM月dd日. An unparsable date makes getMillis return 0, so the list covers the week around
     * the epoch.
     */
    public static List<String> getWeekDayList(String date) {
        List<String> list = new ArrayList<>();
        long dateMillis = 0;
        try {
            dateMillis = getMillis(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateMillis);
        // Sunday gives 0 and is raised to 7, so Monday through Sunday map to 1 through 7. The
        // pre-decrement below turns this into the number of days since Monday. Example: a
        // Wednesday has DAY_OF_WEEK 4, so weekIndex becomes 3 and then 2, and firstMs falls two
        // days earlier, on Monday.
        int weekIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        if (weekIndex <= 0) {
            weekIndex = 7;
        }
        long firstMs = dateMillis - (M24HOURMS * (--weekIndex));
        for (int i = 0; i < 7; i++) {
            long listDayMs = firstMs + M24HOURMS * i;
            String dateStr = formatDate(listDayMs);
            list.add(dateStr);
        }
        return list;
    }

}
