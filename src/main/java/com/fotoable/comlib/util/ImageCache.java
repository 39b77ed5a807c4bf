/*
 * Two-level bitmap cache. get looks in memory first; if the disk cache is on, it then decodes the
 * key's file and puts a hit into memory for next time. put always fills memory and writes a
 * compressed copy to disk only when no file exists yet for that key, so a stored file is never
 * rewritten. Disk write errors are logged and swallowed.
 */
package com.fotoable.comlib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import unnamed.CacheParams;

/**
 * A memory cache sized by CacheParams, backed by a disk folder when the disk cache is enabled.
 */
public class ImageCache {
    public static final String CACHE_DIR = "images";

    private final CacheParams params;
    private final LruCache<String, Bitmap> memoryCache;

    public ImageCache(CacheParams params) {
        this.params = params;
        memoryCache = new BitmapLruCache(params.memCacheSize);
        if (params.diskCacheEnabled) {
            params.diskCacheDir.mkdirs();
        }
    }

    public Bitmap get(String key) {
        Bitmap bitmap = memoryCache.get(key);
        if (bitmap == null && params.diskCacheEnabled) {
            bitmap = BitmapFactory.decodeFile(diskFile(key).getPath());
            if (bitmap != null) {
                memoryCache.put(key, bitmap);
            }
        }
        return bitmap;
    }

    public void put(String key, Bitmap bitmap) {
        memoryCache.put(key, bitmap);
        if (params.diskCacheEnabled && !diskFile(key).exists()) {
            try {
                OutputStream out = new FileOutputStream(diskFile(key));
                try {
                    bitmap.compress(params.compressFormat, params.compressQuality, out);
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                Log.w("ImageCache", "disk cache write failed", e);
            }
        }
    }

    private File diskFile(String key) {
        // The file name is the key's hash code in hex: a hash of 255 gives "ff".
        return new File(params.diskCacheDir, Integer.toHexString(key.hashCode()));
    }

    private static class BitmapLruCache extends LruCache<String, Bitmap> {
        BitmapLruCache(int kilobytes) {
            // Sizes are in kilobytes, at least 1, since LruCache rejects a maximum of zero or
            // less.
            super(Math.max(1, kilobytes));
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Example: a 100 x 100 ARGB_8888 bitmap is 40000 bytes, counted as 39 KB; a tiny
            // bitmap still counts as 1.
            return Math.max(1, value.getByteCount() / 1024);
        }
    }
}
