/*
 * Tests DateUtil's formatting and parsing. It covers chat-time labels chosen by a message's
 * distance from now, the Monday-to-Sunday week around a date, field getters and string formats,
 * and fallback values for unparseable input and missing network time.
 */
package com.zennora.robot.uitls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void chatTimeByDistanceFromNow() {
        String[] names = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar now = Calendar.getInstance();
        // A time from today shows only its hour and minute.
        assertEquals(new SimpleDateFormat("HH:mm").format(now.getTime()),
                DateUtil.getNewChatTime(now.getTimeInMillis()));
        // which label a past day gets depends on today's place in its month and week
        for (int back : new int[]{1, 2, 3, 4, 5, 6, 7, 40, 400}) {
            Calendar day = (Calendar) now.clone();
            day.add(Calendar.DATE, -back);
            boolean sameMonth = day.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    && day.get(Calendar.MONTH) == now.get(Calendar.MONTH);
            boolean sameWeek = day.get(Calendar.WEEK_OF_MONTH) == now.get(Calendar.WEEK_OF_MONTH);
            int weekDay = day.get(Calendar.DAY_OF_WEEK);
            String expected = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
            // "昨天" is expected only when yesterday is in the same month. On the 1st, one day back
            // gets the full yyyy-MM-dd form.
            if (sameMonth && back == 1) {
                expected = "昨天";
            } else if (sameMonth && back < 7 && sameWeek && weekDay != Calendar.SUNDAY) {
                expected = names[weekDay - 1];
            }
            assertEquals("back " + back, expected, DateUtil.getNewChatTime(day.getTimeInMillis()));
        }
    }

    @Test
    public void weekListsAndFields() {
        List<String> week = Arrays.asList("2026年01月05日", "2026年01月06日", "2026年01月07日",
                "2026年01月08日", "2026年01月09日", "2026年01月10日", "2026年01月11日");
        // A midweek date and the week's Sunday give the same list, so weeks run Monday to Sunday
        // and a Sunday belongs to the week before it.
        assertEquals(week, DateUtil.getWeekDayList("2026年01月07日"));
        assertEquals(week, DateUtil.getWeekDayList("2026年01月11日"));

        // Month 6 is July in GregorianCalendar; getMonth returns it one-based as 7.
        long time = new GregorianCalendar(2026, 6, 8, 9, 5).getTimeInMillis();
        assertEquals(2026, DateUtil.getYear(time));
        assertEquals(7, DateUtil.getMonth(time));
        assertEquals(8, DateUtil.getDay(time));
        assertEquals("2026年07月08日", DateUtil.formatDate(time));
        // getMillis gives local midnight of the parsed day.
        assertEquals(new GregorianCalendar(2026, 6, 8).getTimeInMillis(), DateUtil.getMillis("2026年07月08日"));
        assertEquals("2026.07.08", DateUtil.getYear("2026.07.08 09:05"));
        assertEquals("09:05", DateUtil.getTime("2026.07.08 09:05"));
        assertEquals("星期三", DateUtil.getWeek("2026.07.08 09:05"));
    }

    @Test
    public void badInputAndNoNetworkFallBack() {
        // A string in another format gives 0 from getMillis and fixed fallback strings from
        // getYear and getTime.
        assertEquals(0, DateUtil.getMillis("2026-07-08"));
        assertEquals("2019.11.11", DateUtil.getYear("2026-07-08"));
        assertEquals("12:00", DateUtil.getTime("2026-07-08"));
        long before = System.currentTimeMillis();
        long net = DateUtil.getNetTime();
        // With no network time in the test, getNetTime returns the local clock, so the value lies
        // between the two readings.
        assertTrue(net >= before && net <= System.currentTimeMillis());
    }
}
