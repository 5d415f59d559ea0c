package com.lorroren.god_speaks_wallpapers_share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Intents that hand links on to the browser, a messaging app or one of the app's own screens.
 */
public final class IntentHelper {

    private IntentHelper() {
    }

    /**
     * Opens the URL in an app that views it; throws ActivityNotFoundException when none does.
     */
    public static void openInBrowser(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The intent that hands an sms or smsto link to a messaging app.
     */
    public static Intent createIntent(Uri uri, String scheme) {
        return new Intent(Intent.ACTION_SENDTO, uri);
    }

    /**
     * Opens the app's own screen that an app link names by its host, as in andromo://Facebook60096.
     * Answers false when the link names no screen of this app.
     */
    public static boolean openAppLink(Activity activity, Uri uri) {
        final ComponentName screen = new ComponentName(activity, activity.getPackageName() + "." + uri.getHost());
        if (!isAppActivity(activity, screen)) {
            return false;
        }
        activity.startActivity(new Intent().setComponent(screen));
        return true;
    }

    /** Whether the component is an activity of this app. */
    static boolean isAppActivity(Context context, ComponentName component) {
        try {
            context.getPackageManager().getActivityInfo(component, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
