/*
 * Starts the app the way the launcher does and checks the website screen it opens, both with no
 * extras and with a navigation page extra. The launcher and launch helpers here are used by the
 * other test classes as well.
 */
package com.lorroren.god_speaks_wallpapers_share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as Android does: the application, then the launcher activity from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Builds the manifest's launcher activity for the intent, with its extras. */
    static ActivityController<? extends Facebook60096> launcher(Intent extras) throws ClassNotFoundException {
        final Context app = RuntimeEnvironment.getApplication();
        // The manifest's launch intent names the launcher activity; its extras are merged in
        // before the activity is built.
        final Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        intent.putExtras(extras);
        // asSubclass throws ClassCastException when the manifest's launcher is not a
        // Facebook60096, so a changed manifest fails here rather than at a later cast.
        final Class<? extends Facebook60096> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Facebook60096.class);
        return Robolectric.buildActivity(screen, intent);
    }

    static Facebook60096 launch() throws ClassNotFoundException {
        // setup() runs create, start, postCreate, resume and visible, so the returned screen has
        // its views and WebView in place.
        return launcher(new Intent()).setup().get();
    }

    @Test
    public void launcherOpensWebsiteScreen() throws Exception {
        final Facebook60096 screen = launch();

        assertTrue(RuntimeEnvironment.getApplication() instanceof AndromoApplication);
        assertEquals(screen.getString(R.string.Facebook60096_activity_title), screen.getActionBar().getTitle());
        // The launcher screen is expected to show no up arrow: masking the display options with
        // DISPLAY_HOME_AS_UP gives 0.
        assertEquals(0, screen.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertTrue(screen.webView.getSettings().getJavaScriptEnabled());
        assertEquals(screen.getString(R.string.Facebook60096_webview_content), shadowOf(screen.webView).getLastLoadedUrl());
    }

    @Test
    public void navigationPageLoadsBundledPage() throws Exception {
        final Intent extras = new Intent().putExtra("com.lorroren.god_speaks_wallpapers_share.NAVIGATION_PAGE", "/a.html");
        final Facebook60096 screen = launcher(extras).setup().get();

        assertEquals("file:///android_asset/Facebook60096/a.html", shadowOf(screen.webView).getLastLoadedUrl());
    }
}
