/*
 * A content provider that serves files bundled in the app's assets, mapping each content URI path
 * to an asset path. openAssetFile opens the asset descriptor, openTypedAssetFile opens it
 * read-only, and query returns a single-row cursor with the file's name, size when known, type and
 * path. Every file is reported as image/jpeg, and insert, update and delete change nothing and
 * report no rows.
 */
package com.lorroren.god_speaks_wallpapers_share;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

    /**
     * Set in onCreate and used by every open and query.
     */
    private AssetManager assetManager;

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    /**
     * The type is fixed whatever the URI names.
     */
    @Override
    public String getType(@NonNull Uri uri) {
        return "image/jpeg";
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();
        return true;
    }

    /**
     * The mode argument is ignored and the asset is opened as stored. For a URI path
     * "/images/a.jpg" the asset "images/a.jpg" is opened; a missing asset turns the IOException
     * into FileNotFoundException.
     */
    @Nullable
    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode)
            throws FileNotFoundException {

        // Strip the leading slash from the URI since the asset manager doesn't understand absolute paths.
        final String assetPath = uri.getPath().substring(1);
        if (assetPath == null) {
            throw new FileNotFoundException(unableToOpenMessage(uri));
        } else {
            try {
                return assetManager.openFd(assetPath);
            } catch (IOException e) {
                // Convert IOException to FileNotFoundException
                throw new FileNotFoundException(unableToOpenMessage(uri));
            }
        }
    }

    /**
     * Always null; file content is served through the overridden openAssetFile instead.
     */
    @Nullable
    @Override
    public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) {
        return null;
    }

    /**
     * The MIME filter and options are ignored; the asset is opened read-only.
     */
    @Nullable
    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts)
            throws FileNotFoundException {
        return openAssetFile(uri, "r");
    }

    /**
     * Projection, selection and sort order are ignored. The size is found by opening and closing
     * the asset's descriptor. A size of 0, whether the asset is missing or empty, drops the SIZE
     * column entirely.
     */
    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {

        // Find the asset path from the uri
        final String assetPath = uri.getPath().substring(1);

        // Try opening it to get the size
        long size = 0;
        if (assetPath != null) {
            try {
                final AssetFileDescriptor fd = assetManager.openFd(assetPath);
                if (fd != null) {
                    size = fd.getLength();
                    try {
                        fd.close();
                    } catch (IOException e) {
                    }
                }
            } catch (IOException e) {
            }
        }

        // Build the cursor
        String[] cols = null;
        if (size == 0) {
            // The size could not be found
            cols = new String[]{
                    OpenableColumns.DISPLAY_NAME,
                    "mime_type",
                    "_data"
            };
        } else {
            // The size was found
            cols = new String[]{
                    OpenableColumns.DISPLAY_NAME,
                    OpenableColumns.SIZE,
                    "mime_type",
                    "_data"
            };
        }
        // For "/images/a.jpg" with a known size, the row holds "a.jpg", the size, "image/jpeg" and
        // "a.jpg".
        final MatrixCursor cursor = new MatrixCursor(cols);

        // Add the row
        Object[] row = null;
        if (size == 0) {
            // The size could not be found
            row = new Object[]{
                    uri.getLastPathSegment(),
                    "image/jpeg",                        // Always assume jpeg
                    uri.getLastPathSegment()
            };
        } else {
            // The size was found
            row = new Object[]{
                    uri.getLastPathSegment(),
                    size,
                    "image/jpeg",                        // Always assume jpeg
                    uri.getLastPathSegment()
            };
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    /**
     * Formats the shared unable_to_open_file string with the URI.
     */
    private static String unableToOpenMessage(Uri uri) {
        return AndromoApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }
}
