/*
 * Reaches the app's asset provider and its FileProvider subclass through a ContentResolver, as
 * another app would, and checks the columns, types and file descriptors they return. Robolectric
 * registers the providers declared in the manifest, so the authorities written here have to match
 * the ones declared there.
 */
package com.lorroren.god_speaks_wallpapers_share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The providers as other apps reach them, through a ContentResolver.
 */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {

    /**
     * Asset URIs are this authority followed by the asset path, such as img/a.jpg.
     */
    private static final String ASSETS = "content://com.lorroren.god_speaks_wallpapers_share.FileAssetProvider/";

    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    @Test
    public void assetIsQueriedAndOpened() throws Exception {
        final Uri image = Uri.parse(ASSETS + "img/a.jpg");
        // The expected length is read from the asset itself, so the checks hold whatever size
        // a.jpg has; openFd only works for an asset stored uncompressed.
        final long length = context.getAssets().openFd("img/a.jpg").getLength();

        try (Cursor row = resolver.query(image, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("a.jpg", row.getString(row.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(length, row.getLong(row.getColumnIndexOrThrow(OpenableColumns.SIZE)));
            assertEquals("image/jpeg", row.getString(row.getColumnIndexOrThrow("mime_type")));
            // The _data column is expected to hold only the last segment of the asset path, not a
            // path on disk.
            assertEquals("a.jpg", row.getString(row.getColumnIndexOrThrow("_data")));
        }
        try (AssetFileDescriptor fd = resolver.openAssetFileDescriptor(image, "r")) {
            assertEquals(length, fd.getLength());
        }
        try (AssetFileDescriptor fd = resolver.openTypedAssetFileDescriptor(image, "image/*", null)) {
            assertEquals(length, fd.getLength());
        }
        assertEquals("image/jpeg", resolver.getType(image));
        // The provider is expected to delete nothing and report 0 rows.
        assertEquals(0, resolver.delete(image, null, null));
    }

    @Test
    public void missingAssetHasNoSizeAndCannotBeOpened() {
        final Uri missing = Uri.parse(ASSETS + "img/none.jpg");

        try (Cursor row = resolver.query(missing, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            // For a missing asset, the row keeps its display name but leaves out the size column
            // entirely, so getColumnIndex gives -1 rather than a column holding null.
            assertEquals(-1, row.getColumnIndex(OpenableColumns.SIZE));
            assertEquals("none.jpg", row.getString(row.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
        }
        try {
            resolver.openAssetFileDescriptor(missing, "r");
            fail();
        } catch (FileNotFoundException e) {
            // The message is the unable_to_open_file string formatted with the asset's URI.
            assertEquals(context.getString(R.string.unable_to_open_file, missing), e.getMessage());
        }
    }

    @Test
    public void fileProviderWrapperServesFileUnderItsFolder() throws Exception {
        final File file = new File(context.getFilesDir(), "shared/note.txt");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("hello".getBytes(StandardCharsets.UTF_8));
        }

        // getUriForFile throws IllegalArgumentException unless the provider's configured paths
        // cover the file; the test expects the shared folder under the files directory to be
        // covered.
        final Uri uri = FileProvider.getUriForFile(context, "com.lorroren.god_speaks_wallpapers_share.FileProviderWrapper", file);
        // The type is worked out from the .txt extension of the file name.
        assertEquals("text/plain", resolver.getType(uri));
        try (Cursor row = resolver.query(uri, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("note.txt", row.getString(row.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
        }
        try (InputStream in = resolver.openInputStream(uri)) {
            assertEquals("hello", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
