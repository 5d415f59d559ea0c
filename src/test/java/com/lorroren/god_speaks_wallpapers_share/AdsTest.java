/*
 * Checks that the content ad reaches the screen only once the ad service reports ready, and that a
 * later delayed load adds no second ad.
 */
package com.lorroren.god_speaks_wallpapers_share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void contentAdArrivesThroughDelayedLoadOnce() throws Exception {
        final Facebook60096 screen = AppStartTest.launch();
        final LinearLayout adLayout = screen.findViewById(R.id.contentAdLayout);
        assertEquals(0, adLayout.getChildCount());

        // Runs the readiness task AdService posted 500 ms after start, so AdManager calls
        // onDelayedAdLoad on the screen it queued.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        assertEquals(1, adLayout.getChildCount());

        // A second call finds the view already tagged with the placement, so loadAd adds nothing.
        screen.onDelayedAdLoad();
        assertEquals(1, adLayout.getChildCount());
    }
}
