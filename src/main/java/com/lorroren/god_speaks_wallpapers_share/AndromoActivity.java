package com.lorroren.god_speaks_wallpapers_share;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ComponentName;
import android.os.Bundle;

/**
 * Base of the app's screens: sets the subclass's content view and its action bar.
 */
public abstract class AndromoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            if (isToolbarEnabled()) {
                actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
    }

    protected abstract void setContentView();

    public abstract String[] getParentClassNamesArray();

    protected abstract boolean isParentReachable();

    protected abstract boolean isToolbarEnabled();

    protected void setToolbarTitle(int titleId) {
        setTitle(titleId);
    }

    /**
     * Called by AdManager once the ad service, not ready at the screen's first load, is ready.
     */
    public void onDelayedAdLoad() {
    }

    /**
     * Tells whether a screen has a parent to go up to.
     */
    public static class ParentChecker {

        /**
         * True when the activity's parent class names name an activity of this app other than the
         * activity itself. The style takes no part.
         */
        public boolean isReachable(AndromoActivity activity, String style) {
            for (String className : activity.getParentClassNamesArray()) {
                if (!className.equals(activity.getClass().getName())
                        && IntentHelper.isAppActivity(activity, new ComponentName(activity, className))) {
                    return true;
                }
            }
            return false;
        }
    }
}
