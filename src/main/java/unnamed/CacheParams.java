/*
 * Mutable settings that ImageCache reads when it is built; changing memCacheSize afterwards does
 * not resize a cache that already exists.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * Settings of an ImageCache: memory size in kilobytes, and the disk folder and its format.
 */
public class CacheParams {
    public int memCacheSize = 5 * 1024;
    public File diskCacheDir;
    public boolean diskCacheEnabled = false;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    public int compressQuality = 90;

    public CacheParams(Context context, String diskCacheDirectoryName) {
        diskCacheDir = new File(context.getCacheDir(), diskCacheDirectoryName);
    }

    public void setMemCacheSizePercent(float percent) {
        // percent is a fraction of the maximum heap: 0.25 with a 256 MB heap gives 65536 KB.
        memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
    }
}
