/*
 * Drives the calendar reminder page opened from the main screen's "more" popup.
 * FakeCalendarProvider captures the event and reminder rows the page inserts. The first test picks
 * the time and the 10-minute reminder, then saves. It checks one event starting today at
 * 23:59:00.000 with a 10-minute reminder, a success toast, and that the page finishes. The second
 * test shows that a denied permission, and then a missing time, each stop at a toast with no event
 * written.
 */
package com.zennora.robot.ui.activities;

import static com.zennora.robot.Screens.clickText;
import static com.zennora.robot.Screens.launchMain;
import static com.zennora.robot.Screens.nextStarted;
import static com.zennora.robot.Screens.openMore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zennora.robot.FakeCalendarProvider;
import com.zennora.robot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AddCalenderActivityTest {

    @Test
    public void doneWritesEventWithPickedTimeAndReminder() {
        // The fake provider is installed before the page opens, so each insert lands in its rows.
        FakeCalendarProvider provider = FakeCalendarProvider.install();
        // Both calendar permissions are granted up front, so saving here goes straight to writing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        AddCalenderActivity activity = open();

        ((EditText) activity.findViewById(R.id.et_calender_title)).setText("跳绳训练");
        activity.findViewById(R.id.tx_calender_time).performClick();
        // The time picker is the most recent dialog after the time row is clicked.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.dp_hour)).setValue(23);
        ((NumberPicker) picker.findViewById(R.id.dp_minute)).setValue(59);
        // The hour and minute only reach the page once the confirm button is clicked.
        picker.findViewById(R.id.tv_confirm).performClick();
        activity.findViewById(R.id.tx_calender_notify).performClick();
        // The reminder choice is a list dialog, clicked by its visible text.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提前10分钟");
        assertEquals("提前10分钟", ((TextView) activity.findViewById(R.id.tx_calender_notify)).getText().toString());
        // tvRightMenu is the page's save action.
        activity.findViewById(R.id.tvRightMenu).performClick();

        // The expected start is today's date at the picked hour and minute, with seconds and
        // milliseconds zeroed, in the default time zone.
        Calendar expected = Calendar.getInstance();
        expected.set(Calendar.HOUR_OF_DAY, 23);
        expected.set(Calendar.MINUTE, 59);
        expected.set(Calendar.SECOND, 0);
        expected.set(Calendar.MILLISECOND, 0);
        assertEquals(1, provider.rows("events").size());
        ContentValues event = provider.rows("events").get(0);
        assertEquals("跳绳训练", event.getAsString("title"));
        assertEquals(Long.valueOf(expected.getTimeInMillis()), event.getAsLong("dtstart"));
        // The chosen reminder entry is stored as 10 minutes.
        assertEquals(Integer.valueOf(10), provider.rows("reminders").get(0).getAsInteger("minutes"));
        assertEquals("训练日程添加成功~", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedPermissionOrMissingTimeWritesNothing() {
        FakeCalendarProvider provider = FakeCalendarProvider.install();
        AddCalenderActivity activity = open();

        // With no permission granted, the save click asks for permissions instead of writing.
        activity.findViewById(R.id.tvRightMenu).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The denial array has one entry per permission asked for, as the result callback expects.
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Robolectric does not answer the request itself, so the result is handed to the page
        // directly.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertEquals("应用缺少必要的日历权限，请稍候授予相关权限！", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        // Permissions now pass, but no time has been picked, so the required-field check stops the
        // save.
        activity.findViewById(R.id.tvRightMenu).performClick();
        assertEquals("还有【必填项】未填哦~", ShadowToast.getTextOfLatestToast());
        assertEquals(0, provider.rows("events").size());
    }

    /** Opens the reminder page from the counter's "更多" popup. */
    private static AddCalenderActivity open() {
        // The "more" popup's calendar row starts the page, and its recorded intent builds the
        // activity under test.
        openMore(launchMain()).findViewById(R.id.rmore_calender).performClick();
        return Robolectric.buildActivity(AddCalenderActivity.class, nextStarted()).setup().get();
    }
}
