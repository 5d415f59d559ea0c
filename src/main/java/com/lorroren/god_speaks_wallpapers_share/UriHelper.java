package com.lorroren.god_speaks_wallpapers_share;

import android.net.Uri;

/**
 * Reads links for the website screen.
 */
public final class UriHelper {

    private static final int MAX_DISPLAY_LENGTH = 50;

    private UriHelper() {
    }

    /** The app's own links, which name one of its screens. */
    public static boolean isAppLink(Uri uri) {
        return "andromo".equals(uri.getScheme());
    }

    /** A tel link without the slashes that some pages write after "tel:". */
    public static Uri toTelUri(Uri uri) {
        return Uri.parse("tel:" + uri.getSchemeSpecificPart().replaceFirst("^//", ""));
    }

    /** The link as a reader sees it, with its escapes decoded. */
    public static String toDisplayString(Uri uri) {
        return Uri.decode(uri.toString());
    }

    /** The text cut to a length that fits a toast. */
    public static String shortenForDisplay(String text) {
        return text.length() <= MAX_DISPLAY_LENGTH ? text : text.substring(0, MAX_DISPLAY_LENGTH - 1) + "\u2026";
    }

    /** The app's bundled pages stay in its WebView. */
    public static boolean shouldStayInApp(Uri uri) {
        return "file".equals(uri.getScheme());
    }
}
