// Stand-in for the device's media store (the provider of the "media" authority, which isn't on
// this host): it keeps the rows inserted under each content uri and answers a query on that uri
// with them, in the columns asked for. Rows are never changed or deleted. Register it with
// Robolectric.setupContentProvider(MediaStoreStub.class, "media").
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the real media store, query ignores selection, its arguments and sort order, and throws
 * on a null projection instead of returning all columns; getType always gives null.
 */
public class MediaStoreStub extends ContentProvider {
    private final Map<Uri, List<ContentValues>> rows = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        List<ContentValues> list = rows.computeIfAbsent(uri, u -> new ArrayList<>());
        list.add(new ContentValues(values));
        return ContentUris.withAppendedId(uri, list.size());
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<ContentValues> list = rows.getOrDefault(uri, new ArrayList<>());
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : list) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
