/*
 * Checks that the history helper keeps one row per date and sums the counts for one day, for the
 * Monday-to-Sunday week holding a date, and over all rows. It also checks that deleting by date
 * removes that row from each of those sums. Every expected sum is worked from the five inserts
 * below.
 */
package com.zennora.robot.database.helper;

import static org.junit.Assert.assertEquals;

import com.zennora.robot.database.JumpBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TableHistoryHelperTest {

    @Test
    public void oneRowPerDaySummedByDayWeekAndHistory() {
        // the singleton may still hold the database of an earlier test's app
        ReflectionHelpers.setStaticField(TableHistoryHelper.class, "instance", null);
        // After the static instance is cleared, this builds a helper on the current test's
        // database.
        TableHistoryHelper helper = DBHelper.getInstance().getTableHistoryHelper();
        // 2026-01-05 is a Monday, 2026-01-11 the Sunday of that week
        helper.insertWord(new JumpBean(null, "2026年01月05日", 3, 1L));
        // A second insert for the same date: the totals below (four rows, 3 for that day) show it
        // neither adds a row nor replaces the stored count.
        helper.insertWord(new JumpBean(null, "2026年01月05日", 9, 2L));
        helper.insertWord(new JumpBean(null, "2026年01月07日", 0, 3L));
        helper.insertWord(new JumpBean(null, "2026年01月11日", 5, 4L));
        helper.insertWord(new JumpBean(null, "2026年01月12日", 7, 5L));

        // Five inserts with one repeated date leave 4 rows.
        assertEquals(4, helper.searchWords().size());
        assertEquals(3, helper.searchTodayNum("2026年01月05日"));
        // A date with no row sums to 0 rather than failing.
        assertEquals(0, helper.searchTodayNum("2026年01月06日"));
        // The week of the Wednesday row holds the Monday, Wednesday and Sunday rows: 3 + 0 + 5 =
        // 8. The following Monday's 7 falls outside it.
        assertEquals(8, helper.searchWeekNum("2026年01月07日"));
        // 3 + 0 + 5 + 7 = 15 over every stored row.
        assertEquals(15, helper.searchHistodyNum());

        // Only the date is filled in, so the delete matches on date alone.
        helper.delWord(new JumpBean(null, "2026年01月12日", 0, null));
        assertEquals(3, helper.searchWords().size());
        assertEquals(0, helper.searchTodayNum("2026年01月12日"));
        // 15 − 7 = 8 once the last row is gone.
        assertEquals(8, helper.searchHistodyNum());
    }
}
