/*
 * Hosts a WebView that opens one of three start pages: a bundled asset page named in the launching
 * intent, a saved history, or a configured URL. PageClient checks each link's scheme. Links to
 * dialer, mail, map, market, video and app links go to other apps through intents, and everything
 * else loads in place or, when openExternally is set, in a browser. Both clients write shared
 * activity state. currentUrl and pageLoading drive the refresh item and the error dialog, and
 * geoCallback and geoOrigin hold a pending location prompt until onRequestPermissionsResult
 * answers it. Lifecycle methods pause and resume the WebView and cookie syncing.
 */
package com.lorroren.god_speaks_wallpapers_share;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.lorroren.god_speaks_wallpapers_share.ads.AdPlacement;

import java.lang.reflect.InvocationTargetException;

public class Facebook60096 extends AndromoActivity {
    /**
     * Shared by all instances; isParentReachable asks it whether the "material" parent can be
     * reached.
     */
    private static AndromoActivity.ParentChecker reachabilityHelper;
    /**
     * Fine and coarse location are always requested together with request code 1, the code
     * onRequestPermissionsResult checks for.
     */
    private static String[] locationPermissions;
    WebView webView;
    MenuItem refreshItem;
    /**
     * URL of the last non-blank page that started loading; refresh and the error dialog's Retry
     * reload it, and handleLoadError uses it to tell main-page failures from others.
     */
    private String currentUrl;
    int initialFlag = -1;
    private int pendingCode = -1;
    /**
     * True only between onResume and onPause; handleLoadError shows its dialog only while this
     * holds.
     */
    private boolean resumed;
    /**
     * When true, sms links skip their own branch and most remaining links are sent to an external
     * browser instead of loading here.
     */
    private boolean openExternally = false;
    /**
     * Set in onPageStarted and cleared in onPageFinished, so a menu built mid-load can still show
     * the loading indicator.
     */
    private boolean pageLoading = false;
    /**
     * Gates both the WebView geolocation setting in onCreate and the permission flow in
     * ChromeClient.
     */
    private boolean geolocationEnabled = false;
    /**
     * One switch for built-in zoom, zoom support, overview mode and wide viewport together.
     */
    private boolean zoomEnabled = true;
    /**
     * Pending geolocation prompt, held while a permission request or rationale dialog is open and
     * cleared once the result is delivered.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    static {
        Facebook60096.reachabilityHelper = new AndromoActivity.ParentChecker();
        Facebook60096.locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    /**
     * Looks up a public no-argument WebView method by name and calls it. Lookup or invocation
     * failures are swallowed, so the call does nothing when the method is absent or the WebView
     * was destroyed and nulled.
     */
    private void invokeWebViewMethod(final String methodName) {
        if (this.webView != null) {
            try {
                WebView.class.getMethod(methodName).invoke(this.webView);
            }
            catch (NoSuchMethodException ex) {}
            catch (IllegalAccessException ex2) {}
            catch (InvocationTargetException ex3) {}
        }
    }

    /**
     * Expanding the refresh item's action view serves as the loading indicator; before the menu
     * exists this does nothing and onCreateOptionsMenu catches up.
     */
    protected final void showRefreshing() {
        if (this.refreshItem != null) {
            MenuItemCompat.expandActionView(this.refreshItem);
        }
    }

    protected String getActivityTitleForAnalytics() {
        return this.getString(R.string.Facebook60096_activity_title);
    }

    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    public String[] getParentClassNamesArray() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    protected boolean isDetailActivity() {
        return false;
    }

    protected boolean isParentReachable() {
        return Facebook60096.reachabilityHelper.isReachable(this, "material");
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Both clients and all settings are applied before the first load, so the start page already
     * runs with JavaScript, storage and the custom link routing.
     */
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setToolbarTitle(R.string.Facebook60096_activity_title);
        // Creates the sync manager that onResume, onPause and onPageFinished later fetch with
        // getInstance.
        CookieSyncManager.createInstance(this);
        this.webView = this.findViewById(R.id.webView1);
        this.webView.setWebChromeClient(new ChromeClient());
        if (this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }
        this.webView.setWebViewClient(new PageClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // Database path is built from the package name, for example
        // "/data/data/<package>/databases/".
        this.webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        // Mixed-content mode and third-party cookies are set only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        // Downloads are handed to any app that views the URL with its MIME type; if none exists
        // the URL opens in a browser instead.
        this.webView.setDownloadListener(new DownloadListener() {
            public final void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimeType, final long contentLength) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimeType);
                try {
                    Facebook60096.this.startActivity(intent);
                }
                catch (ActivityNotFoundException ex) {
                    IntentHelper.openInBrowser(Facebook60096.this.webView.getContext(), url);
                }
            }
        });
        String navigationPage = "";
        final Intent intent = this.getIntent();
        if (intent != null) {
            navigationPage = intent.getStringExtra("com.lorroren.god_speaks_wallpapers_share.NAVIGATION_PAGE");
        }
        // A missing extra gives null and an empty one is ignored; either case falls through to
        // restoring state or the default URL.
        if (navigationPage != null && !navigationPage.equals("")) {
            this.webView.loadUrl("file:///android_asset/Facebook60096" + navigationPage);
        }
        else if (bundle != null) {
            this.webView.restoreState(bundle);
        }
        else {
            this.webView.loadUrl(this.getString(R.string.Facebook60096_webview_content));
        }
        AdManager.loadAd(this, this.findViewById(R.id.contentAdLayout), AdPlacement.CONTENT, false);
    }

    /**
     * The menu can be built after loading has begun, so the indicator is shown here if pageLoading
     * is already set.
     */
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        this.refreshItem = menu.findItem(R.id.refresh);
        if (this.pageLoading) {
            this.showRefreshing();
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Loads the content ad into the same layout used in onCreate.
     */
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdManager.loadAd(this, this.findViewById(R.id.contentAdLayout), AdPlacement.CONTENT, false);
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back walks the WebView history first and leaves the activity
        // only when there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Refresh loads currentUrl rather than calling reload, because after an error the WebView
     * shows about:blank. Loading currentUrl returns to the page that failed.
     */
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.refresh) {
            return super.onOptionsItemSelected(menuItem);
        }
        if (this.webView != null) {
            if (this.currentUrl != null) {
                this.webView.loadUrl(this.currentUrl);
            }
            else {
                this.webView.reload();
            }
        }
        return true;
    }

    /**
     * Pauses the WebView and cookie syncing and clears resumed, so no error dialog is shown while
     * in the background.
     */
    public void onPause() {
        super.onPause();
        this.invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        this.resumed = false;
    }

    /**
     * Only request code 1 with a pending prompt is handled here; any other result goes to the
     * superclass.
     */
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        if (requestCode != 1 || this.geoCallback == null || this.geoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Granted only when every requested permission was granted
        boolean granted = false;
        // An empty result array, as on an interrupted request, counts as denied.
        if (grantResults.length > 0) {
            granted = true;
            for (final int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        // The last argument false means the WebView does not keep this decision, so the origin is
        // asked again next time.
        this.geoCallback.invoke(this.geoOrigin, granted, false);
        // Clearing the pending prompt stops a later result from answering a callback that was
        // already answered.
        this.geoCallback = null;
        this.geoOrigin = null;
    }

    public void onResume() {
        super.onResume();
        this.invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
    }

    /**
     * Saves the WebView history into the bundle that onCreate restores when no navigation extra is
     * given.
     */
    public void onSaveInstanceState(final Bundle bundle) {
        if (this.webView != null) {
            this.webView.saveState(bundle);
        }
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    protected void setContentView() {
        this.setContentView(R.layout.webview_main);
    }

    /**
     * Handles storage quota and geolocation prompts for the page.
     */
    final class ChromeClient extends WebChromeClient
    {
        /**
         * Grants twice the estimated database size, so an estimate of 5 MB yields a 10 MB quota.
         */
        public void onExceededDatabaseQuota(final String url, final String databaseIdentifier, final long quota, final long estimatedDatabaseSize, final long totalQuota, final WebStorage.QuotaUpdater quotaUpdater) {
            quotaUpdater.updateQuota(2L * estimatedDatabaseSize);
        }

        /**
         * With both location permissions held, the origin is allowed at once. Otherwise the prompt
         * is stored, and either the permissions are requested directly or a rationale dialog is
         * shown first. With geolocation off the origin is denied.
         */
        public void onGeolocationPermissionsShowPrompt(final String geoOrigin, final GeolocationPermissions.Callback geoCallback) {
            if (Facebook60096.this.geolocationEnabled) {
                if (ContextCompat.checkSelfPermission(Facebook60096.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Facebook60096.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    geoCallback.invoke(geoOrigin, true, false);
                    return;
                }
                Facebook60096.this.geoCallback = geoCallback;
                Facebook60096.this.geoOrigin = geoOrigin;
                // The rationale dialog appears only when the system reports a rationale is due for
                // at least one of the two permissions.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(Facebook60096.this, Manifest.permission.ACCESS_FINE_LOCATION) && !ActivityCompat.shouldShowRequestPermissionRationale(Facebook60096.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    ActivityCompat.requestPermissions(Facebook60096.this, Facebook60096.locationPermissions, 1);
                    return;
                }
                final String message = Facebook60096.this.getString(R.string.location_permission_request);
                final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                    public final void onClick(final DialogInterface dialogInterface, final int which) {
                        switch (which) {
                            // The negative button denies. The positive button requests permission,
                            // answered in onRequestPermissionsResult.
                            // Cancelling the dialog also denies.
                            case DialogInterface.BUTTON_NEGATIVE: {
                                Facebook60096.this.geoCallback.invoke(Facebook60096.this.geoOrigin, false, false);
                                break;
                            }
                            case DialogInterface.BUTTON_POSITIVE: {
                                ActivityCompat.requestPermissions(Facebook60096.this, Facebook60096.locationPermissions, 1);
                                return;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                };
                // Dismissing the dialog without a button denies the origin, so the page is not
                // left without an answer.
                final DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
                    public final void onCancel(final DialogInterface dialogInterface) {
                        Facebook60096.this.geoCallback.invoke(Facebook60096.this.geoOrigin, false, false);
                    }
                };
                // Both buttons share one listener, which tells them apart by the button constant.
                final AlertDialog.Builder builder = new AlertDialog.Builder(Facebook60096.this).setMessage(message).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener);
                builder.setOnCancelListener(onCancelListener);
                builder.create().show();
                return;
            }
            geoCallback.invoke(geoOrigin, false, false);
        }
    }
    
    /**
     * Routes link navigation and reports page progress and load errors. lastUrl records the last
     * URL handled or handed off, so a later about:blank navigation can replay it.
     */
    final class PageClient extends WebViewClient
    {
        String lastUrl;
        
        PageClient() {
            super();
            this.lastUrl = "";
        }
        
        /**
         * Acts only when the failing URL is the current main page, so failed subresources are
         * ignored. The page is replaced with about:blank and a Retry/Cancel dialog opens. The
         * dialog is skipped while the activity is paused or finishing, since it cannot be shown
         * then.
         */
        private void handleLoadError(final WebView webView, final String failingUrl) {
            if (Facebook60096.this.currentUrl != null && Facebook60096.this.currentUrl.equals(failingUrl)) {
                webView.loadUrl("about:blank");
                if (Facebook60096.this.resumed && !Facebook60096.this.isFinishing()) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(Facebook60096.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(final DialogInterface dialogInterface, final int n) {
                            if (Facebook60096.this.currentUrl != null) {
                                // Retry reloads the stored main page, not about:blank.
                                webView.loadUrl(Facebook60096.this.currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(final DialogInterface dialogInterface, final int n) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }
        
        /**
         * Records the URI before trying, so about:blank recovery can hand it off again. Any
         * failure to build or start the intent shows a toast and returns false.
         */
        private boolean launchUriIntent(final Uri uri, final String scheme) {
            this.lastUrl = uri.toString();
            try {
                final Intent intent = IntentHelper.createIntent(uri, scheme);
                Facebook60096.this.startActivity(intent);
                return true;
            }
            catch (Exception ex) {
                Toast.makeText(Facebook60096.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        
        /**
         * Starts an intent with the given action and data, recording the data as lastUrl first. A
         * messageId of 0 suppresses the failure toast; otherwise failure shows that message. Both
         * paths return false.
         */
        private boolean startIntentWithFallback(final String action, final Uri data, final int messageId) {
            this.lastUrl = data.toString();
            try {
                final Intent intent = new Intent(action, data);
                Facebook60096.this.startActivity(intent);
                return true;
            }
            catch (Exception ex) {
                if (messageId != 0) {
                    Toast.makeText(Facebook60096.this.getApplicationContext(), messageId, Toast.LENGTH_SHORT).show();
                    return false;
                }
                return false;
            }
        }
        
        /**
         * Returns true when the URL was consumed here, so the WebView does not load it, and false
         * to let the WebView load it. Checks run in a fixed order: app links, then tel, sms/smsto,
         * mailto, geo, market and vnd.youtube, then the external-browser branch, the webkit asset
         * URL, about:blank, and finally a normal load.
         */
        private boolean handleUrl(final WebView webView, final Uri uri) {
            final String scheme = uri.getScheme();
            final String url = uri.toString();
            // An app link counts as handled even when opening it fails; the failure is only shown
            // as a toast.
            if (UriHelper.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Facebook60096.this, uri)) {
                    Toast.makeText(Facebook60096.this.getApplicationContext(), Facebook60096.this.getString(R.string.failed_to_open_url, UriHelper.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                this.lastUrl = uri.toString();
                return true;
            }
            if ("tel".equals(scheme)) {
                // Uses the dial action, so the dialer opens with the number filled in rather than
                // placing a call.
                this.startIntentWithFallback(Intent.ACTION_DIAL, UriConverter.convert(UriHelper.toTelUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            // With openExternally set, sms links skip this branch and reach the external-browser
            // branch instead.
            if (!Facebook60096.this.openExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                this.launchUriIntent(UriConverter.convert(uri, 5432), scheme);
                return true;
            }
            if ("mailto".equals(scheme)) {
                this.startIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            if ("geo".equals(scheme)) {
                this.startIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            if ("market".equals(scheme)) {
                this.startIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            if ("vnd.youtube".equals(scheme)) {
                this.startIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            // URLs UriHelper marks as in-app still load in the WebView. Any other URL is converted
            // and opened in a browser, and a missing browser only shows a toast. Any other
            // exception skips the early return and falls through to the failure toasts.
            if (Facebook60096.this.openExternally) {
                String externalUrl = null;
                Uri externalUri = null;
                try {
                    if (UriHelper.shouldStayInApp(uri)) {
                        this.lastUrl = url;
                        return false;
                    }
                    externalUri = UriConverter.toExternalUri(uri);
                    externalUrl = externalUri.toString();
                    try {
                        IntentHelper.openInBrowser(webView.getContext(), externalUrl);
                    }
                    catch (ActivityNotFoundException ex) {
                        Toast.makeText(Facebook60096.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    this.lastUrl = externalUrl;
                    return true;
                }
                catch (Exception ex) {
                    // Opening failed; report it below
                }
                // The toast text depends on how far conversion got: an in-app URL is shortened, a
                // converted URI is shown as converted, and otherwise the original URI is shown.
                if (UriHelper.shouldStayInApp(uri)) {
                    Toast.makeText(Facebook60096.this.getApplicationContext(), Facebook60096.this.getString(R.string.failed_to_open_url, UriHelper.shortenForDisplay(UriHelper.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                }
                else {
                    if (externalUri != null) {
                        Toast.makeText(Facebook60096.this.getApplicationContext(), Facebook60096.this.getString(R.string.failed_to_open_url, UriHelper.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
                        this.lastUrl = externalUrl;
                        return true;
                    }
                    Toast.makeText(Facebook60096.this.getApplicationContext(), Facebook60096.this.getString(R.string.failed_to_open_url, UriHelper.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                this.lastUrl = url;
                return true;
            }
            // This asset URL is always left to the WebView.
            if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            }
            // A navigation to about:blank replays lastUrl. If it was a scheme handed to another
            // app, such as a mailto link, it is handed off again; otherwise lastUrl loads in the
            // WebView. Returning true keeps about:blank from loading through this path.
            if ("about:blank".equalsIgnoreCase(url)) {
                final Uri lastUri = Uri.parse(this.lastUrl);
                boolean handOffAgain = false;
                if (lastUri != null) {
                    final String lastScheme = lastUri.getScheme();
                    handOffAgain = "andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme);
                }
                if (handOffAgain) {
                    this.handleUrl(webView, lastUri);
                }
                else {
                    webView.loadUrl(this.lastUrl);
                }
                return true;
            }
            // Any other URL is recorded and loaded normally by the WebView.
            this.lastUrl = url;
            return false;
        }
        
        public final void onLoadResource(final WebView webView, final String url) {
        }
        
        /**
         * Clears the loading state, collapses the indicator and flushes cookies. When the blank
         * error page finishes, the history is cleared, so Back leaves the activity instead of
         * stepping through older pages.
         */
        public final void onPageFinished(final WebView webView, final String url) {
            Facebook60096.this.pageLoading = false;
            if (Facebook60096.this.refreshItem != null) {
                MenuItemCompat.collapseActionView(Facebook60096.this.refreshItem);
            }
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                webView.clearHistory();
            }
        }
        
        public final void onPageStarted(final WebView webView, final String url, final Bitmap favicon) {
            // about:blank is skipped, so currentUrl keeps the page that failed for Retry and
            // refresh.
            if (!url.equals("about:blank")) {
                Facebook60096.this.currentUrl = url;
            }
            Facebook60096.this.pageLoading = true;
            Facebook60096.this.showRefreshing();
        }
        
        /**
         * Both error overloads report only the failing URL; handleLoadError decides whether it
         * matters.
         */
        public final void onReceivedError(final WebView webView, final int errorCode, final String description, final String failingUrl) {
            this.handleLoadError(webView, failingUrl);
        }
        
        @TargetApi(Build.VERSION_CODES.N)
        public final void onReceivedError(final WebView webView, final WebResourceRequest webResourceRequest, final WebResourceError webResourceError) {
            this.handleLoadError(webView, webResourceRequest.getUrl().toString());
        }
        
        /**
         * Destroys and nulls the activity's WebView so the null checks in other methods skip it.
         * Returning true tells the system the crash was handled, so the app process is not killed.
         */
        public final boolean onRenderProcessGone(final WebView webView, final RenderProcessGoneDetail renderProcessGoneDetail) {
            if (Facebook60096.this.webView != null) {
                Facebook60096.this.webView.destroy();
                Facebook60096.this.webView = null;
            }
            return true;
        }
        
        public final WebResourceResponse shouldInterceptRequest(final WebView webView, final String url) {
            return super.shouldInterceptRequest(webView, url);
        }
        
        /**
         * The request-based and string-based overloads both route through handleUrl.
         */
        @TargetApi(Build.VERSION_CODES.N)
        public final boolean shouldOverrideUrlLoading(final WebView webView, final WebResourceRequest webResourceRequest) {
            return this.handleUrl(webView, webResourceRequest.getUrl());
        }
        
        public final boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
            // A null or empty URL is recorded and consumed, so the WebView never tries to load it.
            if (url != null && !url.equals("")) {
                return this.handleUrl(webView, Uri.parse(url));
            }
            this.lastUrl = url;
            return true;
        }
    }
}
