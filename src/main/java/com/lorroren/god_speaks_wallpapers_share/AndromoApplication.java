package com.lorroren.god_speaks_wallpapers_share;

import android.app.Application;

/**
 * The app's Application: keeps the running instance and starts the ad service.
 */
public class AndromoApplication extends Application {

    private static AndromoApplication instance;

    public static AndromoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AdManager.start();
    }
}
