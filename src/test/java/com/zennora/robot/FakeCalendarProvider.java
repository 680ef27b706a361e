/*
 * Serves the calendar authority with one list of ContentValues per table, the table being named by
 * the URI's first path segment. Inserts append a copy of the values with a new _id, queries return
 * every row of a table as a cursor, and deletes remove the row whose id ends the URI. Updates
 * change nothing. Selection, projection and sort arguments are ignored throughout. Tests read the
 * lists directly through tables or rows to check what the app wrote.
 */
package com.zennora.robot;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The host's calendar provider, which Robolectric lacks: rows of calendars, events and reminders
 * kept in memory. Register it with {@link #install()}.
 */
public class FakeCalendarProvider extends ContentProvider {
    public final Map<String, List<ContentValues>> tables = new HashMap<>();

    public static FakeCalendarProvider install() {
        return Robolectric.setupContentProvider(FakeCalendarProvider.class, "com.android.calendar");
    }

    /**
     * Creates and stores an empty list for a table not seen before, so reading a table that was
     * never written returns an empty list instead of null.
     */
    public List<ContentValues> rows(String table) {
        if (!tables.containsKey(table)) {
            tables.put(table, new ArrayList<ContentValues>());
        }
        return tables.get(table);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<ContentValues> rows = rows(uri.getPathSegments().get(0));
        ContentValues row = new ContentValues(values);
        // Ids are the list size plus one, so the first three inserts into a table get 1, 2 and 3.
        long id = rows.size() + 1;
        row.put("_id", id);
        rows.add(row);
        // The returned URI drops any query parameters and appends the id, which is the form delete
        // later reads with ContentUris.parseId.
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<ContentValues> rows = rows(uri.getPathSegments().get(0));
        Set<String> columns = new LinkedHashSet<>();
        // _id and title are always columns, so a query on an empty table still gives a cursor with
        // those two column names.
        columns.add("_id");
        columns.add("title");
        for (ContentValues row : rows) {
            columns.addAll(row.keySet());
        }
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        for (ContentValues row : rows) {
            List<Object> values = new ArrayList<>();
            for (String column : columns) {
                // A row that lacks a column gets null in that cell.
                values.add(row.get(column));
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        long id = ContentUris.parseId(uri);
        List<ContentValues> rows = rows(uri.getPathSegments().get(0));
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getAsLong("_id") == id) {
                rows.remove(i);
                return 1;
            }
        }
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
