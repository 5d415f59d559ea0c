/*
 * Drives the website screen's page client with links of each kind and checks the intent it starts,
 * the toast it shows when no app takes the link, app links, about:blank handling and downloads.
 * Robolectric records started activities instead of starting them, so each case reads the next
 * intent from the shadow's queue.
 */
package com.lorroren.god_speaks_wallpapers_share;

import static com.lorroren.god_speaks_wallpapers_share.WebsiteScreenTest.pageClient;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.webkit.DownloadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The page client's hand-off of links to other apps, and downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    /**
     * With activity checks on, Robolectric throws ActivityNotFoundException for any implicit
     * intent that no registered activity resolves, which is the path that leads to the screen's
     * toasts.
     */
    private static void noAppTakesImplicitIntents() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @Test
    public void eachLinkKindStartsItsIntent() throws Exception {
        final Facebook60096 screen = AppStartTest.launch();
        final String[][] cases = {
                {"tel://555", Intent.ACTION_DIAL, "tel:555"},
                {"mailto:a@example.org", Intent.ACTION_VIEW, "mailto:a@example.org"},
                {"geo:1.5,2.5", Intent.ACTION_VIEW, "geo:1.5,2.5"},
                {"market://details?id=x", Intent.ACTION_VIEW, "market://details?id=x"},
                {"vnd.youtube:abc", Intent.ACTION_VIEW, "vnd.youtube:abc"},
                {"sms:555", Intent.ACTION_SENDTO, "sms:555"},
        };
        for (String[] link : cases) {
            // True means the page client took the link itself and the WebView does not load it.
            assertTrue(link[0], pageClient(screen).shouldOverrideUrlLoading(screen.webView, link[0]));
            final Intent started = shadowOf(screen).getNextStartedActivity();
            assertEquals(link[0], link[1], started.getAction());
            assertEquals(link[0], link[2], started.getDataString());
        }
        // An https link stays in the WebView: the call answers false and no intent is queued.
        assertFalse(pageClient(screen).shouldOverrideUrlLoading(screen.webView, "https://example.org/"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void linkWithNoAppShowsItsToast() throws Exception {
        final Facebook60096 screen = AppStartTest.launch();
        noAppTakesImplicitIntents();
        // smsto gets the same general toast as vnd.youtube; only tel, mailto, geo and market links
        // have toasts of their own.
        final Object[][] cases = {
                {"tel:555", R.string.dialer_not_available},
                {"mailto:a@example.org", R.string.no_email_clients_configured},
                {"geo:1.5,2.5", R.string.no_app_found_to_open_map_location},
                {"market://details?id=x", R.string.no_app_found_to_open_market_link},
                {"vnd.youtube:abc", R.string.no_app_found_to_open_url},
                {"smsto:555", R.string.no_app_found_to_open_url},
        };
        for (Object[] link : cases) {
            // Reset so each case reads the toast of its own link, not one left over from the case
            // before.
            ShadowToast.reset();
            assertTrue(pageClient(screen).shouldOverrideUrlLoading(screen.webView, (String) link[0]));
            assertEquals((String) link[0], screen.getString((Integer) link[1]), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void appLinkOpensTheScreenItNames() throws Exception {
        final Facebook60096 screen = AppStartTest.launch();

        assertTrue(pageClient(screen).shouldOverrideUrlLoading(screen.webView, "andromo://Facebook60096"));
        assertEquals(Facebook60096.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Missing names no activity of the app, so openAppLink answers false; the link still
        // counts as handled and ends in a failure toast that names it.
        assertTrue(pageClient(screen).shouldOverrideUrlLoading(screen.webView, "andromo://Missing"));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(screen.getString(R.string.failed_to_open_url, "andromo://Missing"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutBlankSendsLastLinkAgainOrReloadsIt() throws Exception {
        final Facebook60096 screen = AppStartTest.launch();

        // The started intent is taken off the queue so that the next read sees only the one
        // about:blank starts.
        pageClient(screen).shouldOverrideUrlLoading(screen.webView, "tel:555");
        shadowOf(screen).getNextStartedActivity();
        // about:blank is expected to repeat the last link taken: a hand-off link is sent again,
        // and a web link is loaded again in the WebView.
        assertTrue(pageClient(screen).shouldOverrideUrlLoading(screen.webView, "about:blank"));
        assertEquals("tel:555", shadowOf(screen).getNextStartedActivity().getDataString());

        pageClient(screen).shouldOverrideUrlLoading(screen.webView, "https://example.org/a");
        assertTrue(pageClient(screen).shouldOverrideUrlLoading(screen.webView, "about:blank"));
        assertEquals("https://example.org/a", shadowOf(screen.webView).getLastLoadedUrl());
    }

    @Test
    public void downloadOpensViewerElseBrowser() throws Exception {
        final Facebook60096 screen = AppStartTest.launch();
        final DownloadListener downloads = shadowOf(screen.webView).getDownloadListener();
        final String file = "https://example.org/a.pdf";

        // Activity checks are still off here, so the typed viewer intent counts as started and
        // carries both the URL and application/pdf.
        downloads.onDownloadStart(file, "agent", "attachment", "application/pdf", 10);
        final Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(Uri.parse(file), viewer.getData());
        assertEquals("application/pdf", viewer.getType());

        // From here on, implicit intents need a registered activity; only a browser for https view
        // intents is added, so the typed intent finds no app and the screen is expected to fall
        // back to the bare URL with no type.
        noAppTakesImplicitIntents();
        final ComponentName browser = new ComponentName("browser", "browser.Browser");
        final IntentFilter webPages = new IntentFilter(Intent.ACTION_VIEW);
        webPages.addCategory(Intent.CATEGORY_DEFAULT);
        webPages.addDataScheme("https");
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(browser, webPages);
        downloads.onDownloadStart(file, "agent", "attachment", "application/pdf", 10);
        final Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Uri.parse(file), opened.getData());
        assertNull(opened.getType());
    }
}
