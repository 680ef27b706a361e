/*
 * Adds and removes device calendar events through the CalendarContract provider.
 * addCalendarEvent() first needs a calendar id. It takes the first row of the calendars table, and
 * only if that table is empty does it insert a local calendar as a sync adapter and query again.
 * It then inserts a one-minute event with an alarm, followed by a reminder row tied to the new
 * event id. deleteCalendarEvent() scans every visible event and deletes each one whose title
 * equals the given one. One lazily created instance is shared through getInstance().
 */
package com.zennora.robot.uitls;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 系统日历添加/删除日程
 */
public class CalendarManger {
    private static final long onedayMS = 1000 * 60 * 60 * 24;
    /**
     * Set on the first getInstance() call and kept for the rest of the process.
     */
    private static CalendarManger manager = null;
    /**
     * 账户专属URI
     */
    private Uri CALANDER_URL = CalendarContract.Calendars.CONTENT_URI;

    /**
     * 日历时间专属URI
     */
    private Uri CALANDER_EVENT_URL = CalendarContract.Events.CONTENT_URI;

    /*** 日历提醒专属URI*/
    private Uri CALANDER_REMIDER_URL = CalendarContract.Reminders.CONTENT_URI;


    /*** 日历名字*/
    private String CALENDARS_NAME = "detonation_product";

    /**
     * 日历账户名
     */
    private String CALENDARS_ACCOUNT_NAME = "calendar@localhost.com";

    /*** 日历类型 */
    private String CALENDARS_ACCOUNT_TYPE = "LOCAL";

    /**
     * Display name for the calendar that addCalendarAccount() creates, together with the name,
     * account and type fields above.
     */
    private String CALENDARS_DISPLAY_NAME = "日程";

    public static CalendarManger getInstance() {
        if (manager == null) {
            manager = new CalendarManger();
        }
        return manager;
    }

    private CalendarManger() {
    }


    /**
     * 检查是否存在现有账户，存在则返回账户id，否则返回-1
     *
     * @param context
     * @return
     */
    private int checkCalendarAccount(Context context) {
        // Queries all calendars with all columns. The first row in provider order is used,
        // whatever account owns it.
        Cursor cursor = context.getContentResolver().query(CALANDER_URL, null, null, null, null);
        if (cursor == null) {
            if (cursor != null) {
                cursor.close();
            }
            return -1;
        }
        try {
            int count = cursor.getCount();
            //存在现有账户，取第一个账户的id返回
            if (count > 0) {
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // -1 also covers an empty table, which is what makes checkAndAddCalendarAccount() create a
        // calendar.
        return -1;
    }


    private long addCalendarAccount(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        // Only a sync adapter may insert calendars, so the URI carries CALLER_IS_SYNCADAPTER plus
        // the account name and type that the provider matches.
        Uri calendarUri = CALANDER_URL.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        // parseId reads the trailing row id of the returned URI. A null result means the insert
        // failed and becomes -1.
        long id = result == null ? -1 : ContentUris.parseId(result);
        return id;
    }


    /**
     * 检查是否存在日历账户，没有则创建一个本地账户，优先使用现有账户
     *
     * @param context
     * @return
     */
    private int checkAndAddCalendarAccount(Context context) {
        int oldId = checkCalendarAccount(context);
        if (oldId >= 0) {
            return oldId;
        } else {
            long addId = addCalendarAccount(context);
            if (addId >= 0) {
                // Reads the id back through the same query instead of using addId. Since the table
                // was empty before, the first row is expected to be the new calendar.
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }
    }

    /**
     * 添加日历事件
     *
     * @param context
     * @param title
     * @param description
     * @param time        开始的毫秒时间
     * @param previousDate 提前提醒的分钟数
     */
    public void addCalendarEvent(Context context, String title, String description, long time, int previousDate) {
        // Without WRITE_CALENDAR the method returns silently; nothing is inserted and no error is
        // reported.
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR);
        if (result != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        int calId = checkAndAddCalendarAccount(context); //获取日历账户的id
        if (calId < 0) { //获取账户id失败直接返回 添加日历事件失败
            return;
        }

        ContentValues event = new ContentValues();
        // These literal keys equal the provider's Events.TITLE, DESCRIPTION and CALENDAR_ID column
        // names.
        event.put("title", title);
        event.put("description", description);
        event.put("calendar_id", calId); //插入账户的id
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(time);
        long start = mCalendar.getTime().getTime();
        // The Calendar round trip returns the millis it was given, so the event runs from time to
        // time + 60 000 ms, one minute.
        mCalendar.setTimeInMillis(time+1*60*1000);
        long end = mCalendar.getTime().getTime();
        event.put(CalendarContract.EventsEntity.DTSTART, start);
        event.put(CalendarContract.EventsEntity.DTEND, end);
        event.put(CalendarContract.EventsEntity.HAS_ALARM, 1);//设置有闹钟提醒
        // The provider requires EVENT_TIMEZONE on inserted events, so the default zone id is sent.
        event.put(CalendarContract.EventsEntity.EVENT_TIMEZONE, TimeZone.getDefault().getID());  //时区

        //添加事件
        Uri newEvent = context.getContentResolver().insert(CALANDER_EVENT_URL, event);
        if (newEvent == null) { //添加日历事件失败直接返回
            return;
        }

        //事件提醒的设定
        long id = ContentUris.parseId(newEvent);
        ContentValues values = new ContentValues();
        // Ties the reminder to the event by the id parsed from its insert URI; a URI ending in /42
        // gives 42.
        values.put(CalendarContract.Reminders.EVENT_ID, id);
        // 提前previousDate分钟提醒
        values.put(CalendarContract.Reminders.MINUTES, previousDate);
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri uri = context.getContentResolver().insert(CALANDER_REMIDER_URL, values);
        if (uri == null) { //添加闹钟提醒失败直接返回
            return;
        }
    }


    /**
     * 删除日历事件
     *
     * @param context
     * @param title   通过标题来删除日历事件，如果有重复则全部删除
     */
    public void deleteCalendarEvent(Context context, String title) {
        // Reads every event the app can see in every calendar, not just the one addCalendarEvent()
        // uses.
        Cursor eventCursor = context.getContentResolver().query(CALANDER_EVENT_URL, null, null, null, null);
        if (eventCursor == null) {//查询返回空值
            if (eventCursor != null) {
                eventCursor.close();
            }
            return;
        }
        try {
            int count = eventCursor.getCount();
            if (count > 0) {
                for (eventCursor.moveToFirst(); !eventCursor.isAfterLast(); eventCursor.moveToNext()) {
                    String eventTitle = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.EventsEntity.TITLE));
                    // A null or empty title matches nothing, so nothing is deleted. Otherwise
                    // matching is exact and case-sensitive, and every duplicate is removed.
                    if (TextUtils.isEmpty(title) || !title.equals(eventTitle)) {
                        continue;
                    }
                    int id = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.EventsEntity._ID));
                    Uri deleteUri = ContentUris.withAppendedId(CALANDER_EVENT_URL, id);
                    int rows = context.getContentResolver().delete(deleteUri, null, null);
                    // delete() returns a row count. The loop stops early only on -1, so a result
                    // of 0 moves on to the next match.
                    if (rows == -1) { //事件删除失败
                        return;
                    }
                }
            }
        } finally {
            // Runs on every exit, including the early return inside the loop.
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
    }


}
