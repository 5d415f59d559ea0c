package adservice;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for an ad service: the code names no ad SDK, so none is rebuilt. Once started it
 * reports ready on the main thread a moment after start-up, and its ad is a plain placeholder
 * view with a word on it.
 */
public final class AdService {

    private static final long START_UP_MILLIS = 500;
    private static boolean ready;

    private AdService() {
    }

    public static void start(final Runnable onReady) {
        ready = false;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ready = true;
                onReady.run();
            }
        }, START_UP_MILLIS);
    }

    public static boolean isReady() {
        return ready;
    }

    public static View createAdView(Context context) {
        final TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.DKGRAY);
        ad.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        return ad;
    }
}
