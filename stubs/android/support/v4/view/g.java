package android.support.v4.view;

import android.view.MenuItem;

/**
 * Stand-in for the support library's menu item helper under the name this code was built
 * against; hands on to the served MenuItemCompat.
 */
public final class g {

    private g() {
    }

    /** Collapses the item's action view, taking its loading indicator away. */
    public static boolean a(MenuItem item) {
        return MenuItemCompat.collapseActionView(item);
    }

    /** Expands the item's action view, showing its loading indicator. */
    public static boolean b(MenuItem item) {
        return MenuItemCompat.expandActionView(item);
    }
}
