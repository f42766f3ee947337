// Stand-in for the device's calendar program, which owns content://com.android.calendar on a
// phone. The host (the start, the tests) registers it; the manifest never declares it.
// It keeps the calendars, events and reminders tables in memory: insert gives each row an _id,
// query lists a table's rows, those whose columns equal the arguments when the selection is
// "column = ?" terms joined by AND (as the provider's SQL would select them), delete removes one
// row by its id.
package com.android.providers.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class CalendarProvider extends ContentProvider {

    private final Map<String, List<ContentValues>> tables = new HashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    private synchronized List<ContentValues> table(Uri uri) {
        String name = uri.getPathSegments().get(0);
        if (!tables.containsKey(name)) {
            tables.put(name, new ArrayList<>());
        }
        return tables.get(name);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<ContentValues> rows = table(uri);
        LinkedHashSet<String> columns = new LinkedHashSet<>();
        columns.add("_id");
        for (ContentValues row : rows) {
            columns.addAll(row.keySet());
        }
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        String[] terms = selection == null ? new String[0] : selection.split(" AND ");
        next:
        for (ContentValues row : rows) {
            for (int i = 0; i < terms.length; i++) {
                String column = terms[i].replace("= ?", "").trim();
                if (!selectionArgs[i].equals(String.valueOf(row.get(column)))) {
                    continue next;
                }
            }
            List<Object> values = new ArrayList<>();
            for (String column : columns) {
                values.add(row.get(column));
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        long id = nextId++;
        row.put("_id", id);
        table(uri).add(row);
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        long id = ContentUris.parseId(uri);
        List<ContentValues> rows = table(uri);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getAsLong("_id") == id) {
                rows.remove(i);
                return 1;
            }
        }
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
