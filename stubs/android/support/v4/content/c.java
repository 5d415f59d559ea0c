package android.support.v4.content;

import android.content.Context;

/**
 * Stand-in for the support library's context helper under the name this code was built against;
 * hands on to the served ContextCompat.
 */
public final class c {

    private c() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
