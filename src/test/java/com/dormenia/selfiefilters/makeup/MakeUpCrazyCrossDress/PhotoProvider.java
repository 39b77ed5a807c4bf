/*
 * Content provider for tests that ignores the URI. Tests set the static file and orientation
 * first. query answers with a cursor over the caller's projection, openFile opens that file in the
 * parsed mode, and all writes do nothing.
 */
package com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Serves one file and its orientation, as the media store would: no cursor when orientation is
 * null, an empty one when it is negative.
 */
public class PhotoProvider extends ContentProvider {
    /**
     * Static so that tests can set them without reaching the provider instance; the values persist
     * between tests until reset.
     */
    static File file;
    static Integer orientation;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (orientation == null) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        if (orientation >= 0) {
            // The row holds one value, so the projection must have exactly one column or
            // MatrixCursor rejects the row.
            cursor.addRow(new Object[]{orientation});
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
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
