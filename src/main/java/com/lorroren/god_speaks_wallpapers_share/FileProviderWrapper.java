/*
 * Extends the support library FileProvider without adding or overriding any behavior.
 */
package com.lorroren.god_speaks_wallpapers_share;

import android.support.v4.content.FileProvider;

public class FileProviderWrapper extends FileProvider {
}
