/*
 * Drives the statistics tab end to end under Robolectric: it seeds players, launches the main
 * screen, taps the ball three times, then opens the statistics tab. It checks the three counters,
 * the single marked calendar day, the day panel for an empty day and for today, and the calendar's
 * collapse, year-view and back-to-today controls. The small helpers build raw touch events. tapDay
 * turns a day of the current month into a cell centre, assuming a Sunday-first week, a 24dp header
 * and 48dp rows.
 */
package com.zennora.robot.ui.fragments;

import static com.zennora.robot.Screens.ball;
import static com.zennora.robot.Screens.idle;
import static com.zennora.robot.Screens.launchMain;
import static com.zennora.robot.Screens.players;
import static com.zennora.robot.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zennora.robot.R;
import com.zennora.robot.ui.activities.MainActivity;
import com.zennora.robot.uitls.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StatisticsFragmentTest {

    @Test
    public void countsMarksDaysAndCalendarControls() {
        players();
        MainActivity main = launchMain();
        tap(ball(main), 3);
        main.findViewById(R.id.tab_statistics).performClick();
        idle(100);
        // All three taps happen now, so today's, this week's and the all-time counter each read 3.
        assertEquals("3", text(main, R.id.main_tx_today));
        assertEquals("3", text(main, R.id.main_tx_week));
        assertEquals("3", text(main, R.id.main_tx_history));

        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_MONTH);
        CalendarView calendar = main.findViewById(R.id.calendarView);
        // mSchemes is the calendar library's private map of marked days, read by reflection. Its
        // keys are the year, the one-based month and the day packed as yyyyMMdd digits, so
        // Calendar's zero-based MONTH gets one added.
        Map<String, ?> marked = ReflectionHelpers.getField(calendar, "mSchemes");
        assertEquals(1, marked.size());
        assertTrue(marked.containsKey(String.valueOf(now.get(Calendar.YEAR) * 10000 + (now.get(Calendar.MONTH) + 1) * 100 + day)));

        // Another day of this month, which has no check-ins: the 1st, or the 2nd when today is the
        // 1st.
        int otherDay = day == 1 ? 2 : 1;
        tapDay(calendar, otherDay);
        assertEquals("0", text(main, R.id.txNum));
        assertEquals("未打卡", text(main, R.id.txTip));
        // %1$tY and %1$tm take the year and zero-padded month from now, and %2$02d pads the tapped
        // day, so day 1 becomes "01" in the panel's yyyy年MM月dd日 form.
        assertEquals(String.format(Locale.CHINA, "%1$tY年%1$tm月%2$02d日", now, otherDay), text(main, R.id.txDate));
        tapDay(calendar, day);
        assertEquals("3", text(main, R.id.txNum));
        assertEquals("已打卡", text(main, R.id.txTip));
        assertEquals(DateUtil.getTodayDate(), text(main, R.id.txDate));

        // a drag up collapses; the month label then expands, and next opens the year view
        CalendarLayout layout = main.findViewById(R.id.calendarLayout);
        // The drag goes 100dp upward, from y=200dp to y=100dp. The layout is expected to collapse
        // on the MOVE alone, since no UP is sent before isExpand is checked.
        float density = main.getResources().getDisplayMetrics().density;
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 200 * density));
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 10, 100 * density));
        assertFalse(layout.isExpand());
        TextView monthDay = main.findViewById(R.id.tv_month_day);
        String label = monthDay.getText().toString();
        monthDay.performClick();
        assertTrue(layout.isExpand());
        // The first click only re-expands and leaves the label alone; the second switches to the
        // year view, whose label is the year.
        assertEquals(label, monthDay.getText().toString());
        monthDay.performClick();
        assertEquals(String.valueOf(now.get(Calendar.YEAR)), monthDay.getText().toString());

        main.findViewById(R.id.fl_current).performClick();
        assertEquals(DateUtil.getTodayDate(), text(main, R.id.txDate));
        // After fl_current the label is month and day without padding, so month 7 day 8 reads
        // "7月8日".
        assertEquals((now.get(Calendar.MONTH) + 1) + "月" + day + "日", monthDay.getText().toString());
    }

    /**
     * idx is the cell index in the month grid. It is the first day's weekday offset (Sunday gives
     * 0) plus day - 1. For a month starting on Wednesday (DAY_OF_WEEK 4), day 10 gives 3 + 9 = 12,
     * which is column 5, row 1. That puts x at 5.5/7 of the width and y at 24dp + 1.5 * 48dp =
     * 96dp.
     */
    private static void tapDay(CalendarView view, int day) {
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int idx = first.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        float density = view.getResources().getDisplayMetrics().density;
        float x = (idx % 7 + 0.5f) * view.getWidth() / 7;
        float y = 24 * density + (idx / 7 + 0.5f) * 48 * density;
        // A DOWN and an UP at the same point let the calendar read the pair as a tap on that cell.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, y));
    }

    private static MotionEvent event(int action, float x, float y) {
        // A single-pointer event with down time 0 and meta state 0, at view-relative coordinates.
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
    }

    /**
     * The id must name a TextView, or the cast throws.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
