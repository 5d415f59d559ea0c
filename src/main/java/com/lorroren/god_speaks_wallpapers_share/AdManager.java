package com.lorroren.god_speaks_wallpapers_share;

import android.view.View;
import android.widget.LinearLayout;

import com.lorroren.god_speaks_wallpapers_share.ads.AdPlacement;

import java.util.ArrayList;
import java.util.List;

import adservice.AdService;

/**
 * Puts ads into screens. A screen that asks before the ad service is ready is kept and its
 * onDelayedAdLoad() is called once the service is ready.
 */
public final class AdManager {

    private static final List<AndromoActivity> waiting = new ArrayList<>();

    private AdManager() {
    }

    static void start() {
        waiting.clear();
        AdService.start(AdManager::onReady);
    }

    private static void onReady() {
        final List<AndromoActivity> activities = new ArrayList<>(waiting);
        waiting.clear();
        for (AndromoActivity activity : activities) {
            if (!activity.isDestroyed()) {
                activity.onDelayedAdLoad();
            }
        }
    }

    /**
     * Adds the placement's ad to the layout once; the flag takes no part.
     */
    public static void loadAd(AndromoActivity activity, LinearLayout layout, AdPlacement placement, boolean flag) {
        if (!AdService.isReady()) {
            if (!waiting.contains(activity)) {
                waiting.add(activity);
            }
            return;
        }
        if (layout.findViewWithTag(placement) == null) {
            final View ad = AdService.createAdView(activity);
            ad.setTag(placement);
            layout.addView(ad);
        }
    }
}
