/*
 * Checks CalendarManger against a fake calendar content provider. Three added events land in the
 * events table under a single calendar row, with their start time and reminder minutes. Deleting
 * by title then removes both events with that title and keeps the third.
 */
package com.zennora.robot.uitls;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;

import com.zennora.robot.FakeCalendarProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarMangerTest {

    @Test
    public void addThenDeleteByTitleKeepsOtherEvents() {
        // The fake provider is installed before any call, so the manager's content resolver writes
        // into it.
        FakeCalendarProvider provider = FakeCalendarProvider.install();
        Application app = RuntimeEnvironment.getApplication();
        // Without WRITE_CALENDAR granted, writes through the calendar provider would be refused.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR);

        CalendarManger.getInstance().addCalendarEvent(app, "摸高训练", "", 1000L, 10);
        CalendarManger.getInstance().addCalendarEvent(app, "摸高训练", "", 2000L, 5);
        CalendarManger.getInstance().addCalendarEvent(app, "跑步", "", 3000L, 0);
        List<ContentValues> events = provider.rows("events");
        assertEquals(3, events.size());
        // All three events share one calendar row rather than creating one per add.
        assertEquals(1, provider.rows("calendars").size());
        assertEquals(Long.valueOf(1000L), events.get(0).getAsLong("dtstart"));
        // The last argument of addCalendarEvent becomes the reminder's minutes.
        assertEquals(Integer.valueOf(10), provider.rows("reminders").get(0).getAsInteger("minutes"));

        CalendarManger.getInstance().deleteCalendarEvent(app, "摸高训练");
        // events is the provider's live list, so it shrinks after the delete without being fetched
        // again.
        assertEquals(1, events.size());
        assertEquals("跑步", events.get(0).getAsString("title"));
    }
}
