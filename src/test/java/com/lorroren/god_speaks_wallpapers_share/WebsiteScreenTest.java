/*
 * Checks the website screen's WebView behaviour: refresh and its progress indicator, load errors,
 * back navigation, state across recreate, the chrome client's answers, lifecycle and renderer
 * loss, and the parent check. pageClient returns the WebViewClient the screen installed, and
 * LinksTest uses it as well. Child swaps in parent class names of the test's choosing so that
 * ParentChecker can be tried against a given parent.
 */
package com.lorroren.god_speaks_wallpapers_share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WebsiteScreenTest {

    private static final String PAGE = "https://example.org/page";

    static WebViewClient pageClient(Facebook60096 screen) {
        return shadowOf(screen.webView).getWebViewClient();
    }

    @Test
    public void refreshReloadsCurrentPageAndIndicatorFollowsLoads() throws Exception {
        final Facebook60096 screen = AppStartTest.launch();
        final WebView webView = screen.webView;

        // clickMenuItem answers true when the screen handles the item; with no page started yet,
        // Refresh reloads the WebView.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.refresh));
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        // A page start is expected to expand the refresh item's action view, which serves as the
        // indicator, and the page finish to collapse it again.
        pageClient(screen).onPageStarted(webView, PAGE, null);
        assertTrue(screen.refreshItem.isActionViewExpanded());
        pageClient(screen).onPageFinished(webView, PAGE);
        assertFalse(screen.refreshItem.isActionViewExpanded());

        // about:blank is never the page that Refresh aims at
        pageClient(screen).onPageStarted(webView, "about:blank", null);
        shadowOf(screen).clickMenuItem(R.id.refresh);
        // Refresh therefore loads PAGE, the last page that was not about:blank, instead of
        // reloading.
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void loadErrorOnCurrentPageOffersRetry() throws Exception {
        final Facebook60096 screen = AppStartTest.launch();
        final WebView webView = screen.webView;
        pageClient(screen).onPageStarted(webView, PAGE, null);

        // An error on a subresource such as a stylesheet shows no dialog; only an error for the
        // page the screen started is expected to show one.
        pageClient(screen).onReceivedError(webView, -2, "offline", "https://example.org/style.css");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        pageClient(screen).onReceivedError(webView, -2, "offline", PAGE);
        // The screen is expected to load about:blank in place of the failed page before it offers
        // a retry.
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No Internet connection", shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button click is handled through the dialog's handler on the main looper, so idle
        // runs it; after that, the retry has loaded PAGE again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void backWalksHistoryThenLeaves() throws Exception {
        final Facebook60096 screen = AppStartTest.launch();
        final KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // With history to go back to, the Back key is consumed and walks one page back.
        shadowOf(screen.webView).setCanGoBack(true);
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(screen.webView).getGoBackInvocations());

        shadowOf(screen.webView).setCanGoBack(false);
        // With no history left, Back is expected to leave the screen without calling goBack again.
        screen.onBackPressed();
        assertEquals(1, shadowOf(screen.webView).getGoBackInvocations());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void recreateRestoresWebViewState() throws Exception {
        final ActivityController<? extends Facebook60096> controller = AppStartTest.launcher(new Intent()).setup();
        // Puts PAGE into the history so there is WebView state to save.
        shadowOf(controller.get().webView).pushEntryToHistory(PAGE);

        // recreate saves instance state, destroys the activity and builds a new one, whose new
        // WebView is expected to restore the saved history.
        final WebView restored = controller.recreate().get().webView;
        assertEquals(PAGE, shadowOf(restored).getLastLoadedUrl());
        assertEquals(PAGE, restored.copyBackForwardList().getCurrentItem().getUrl());
    }

    @Test
    public void chromeClientDeniesLocationAndDoublesQuota() throws Exception {
        final Facebook60096 screen = AppStartTest.launch();
        final WebChromeClient chromeClient = shadowOf(screen.webView).getWebChromeClient();
        // One-element arrays let the callbacks store results that the test reads afterwards.
        final Boolean[] allowed = new Boolean[1];

        chromeClient.onGeolocationPermissionsShowPrompt("https://example.org", new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                allowed[0] = allow;
            }
        });
        // Boolean.FALSE rather than null shows the callback ran and refused.
        assertEquals(Boolean.FALSE, allowed[0]);

        final long[] quota = new long[1];
        // The fourth argument is the estimated database size, 5,000,000; the test expects twice
        // that, 10,000,000, as the new quota.
        chromeClient.onExceededDatabaseQuota(PAGE, "db", 0, 5_000_000L, 0, newQuota -> quota[0] = newQuota);
        assertEquals(10_000_000L, quota[0]);
    }

    @Test
    public void pauseResumeAndRendererGone() throws Exception {
        final ActivityController<? extends Facebook60096> controller = AppStartTest.launcher(new Intent()).setup();
        final WebView webView = controller.get().webView;

        controller.pause();
        assertTrue(shadowOf(webView).wasOnPauseCalled());
        controller.resume();
        assertTrue(shadowOf(webView).wasOnResumeCalled());

        // Returning true tells the WebView that the app dealt with the lost renderer; the screen
        // is expected to destroy the WebView and clear its field.
        assertTrue(pageClient(controller.get()).onRenderProcessGone(webView, null));
        assertTrue(shadowOf(webView).wasDestroyCalled());
        assertNull(controller.get().webView);
        // Back with no WebView left goes to the activity
        controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void parentIsReachableOnlyThroughAnotherActivityOfTheApp() throws Exception {
        final AndromoActivity.ParentChecker checker = new AndromoActivity.ParentChecker();

        // The launcher screen is expected to have no parent it can go up to.
        assertFalse(checker.isReachable(AppStartTest.launch(), "material"));
        // Child's parent is Facebook60096, an app activity other than Child itself, so the check
        // passes; the style argument takes no part.
        assertTrue(checker.isReachable(Child.build(Facebook60096.class.getName()), "material"));
        // Missing names no activity of the app, so getActivityInfo throws NameNotFoundException
        // and the check answers false.
        assertFalse(checker.isReachable(Child.build("com.lorroren.god_speaks_wallpapers_share.Missing"), "material"));
    }

    /** A screen whose parent names are the test's own. */
    public static class Child extends Facebook60096 {
        String[] parents;

        /**
         * The activity is built without running onCreate; only the parents field is set, which is
         * all that isReachable reads.
         */
        static Child build(String parent) {
            final Child child = Robolectric.buildActivity(Child.class).get();
            child.parents = new String[]{parent};
            return child;
        }

        @Override
        public String[] getParentClassNamesArray() {
            return parents;
        }
    }
}
