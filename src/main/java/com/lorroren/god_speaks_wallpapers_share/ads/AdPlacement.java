package com.lorroren.god_speaks_wallpapers_share.ads;

/**
 * Where on a screen an ad goes.
 */
public enum AdPlacement {
    CONTENT
}
