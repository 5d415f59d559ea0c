package com.lorroren.god_speaks_wallpapers_share;

import android.net.Uri;

/**
 * Makes links ready to hand to other apps, whose intent filters match schemes in lower case.
 */
public final class UriConverter {

    private UriConverter() {
    }

    /** The link to hand on; the number takes no part. */
    public static Uri convert(Uri uri, int code) {
        return toExternalUri(uri);
    }

    public static Uri toExternalUri(Uri uri) {
        return uri.normalizeScheme();
    }
}
