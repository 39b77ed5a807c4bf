/*
 * Fills image views with thumbnails decoded from the app's assets. It checks an optional
 * ImageCache first and stores each new decode in it, keyed by asset path. Until addImageCache is
 * called, every request decodes again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.widget.ImageView;

import com.fotoable.comlib.util.ImageCache;

import java.io.IOException;

/**
 * Loads asset thumbnails, at most imageSize pixels on a side, through an ImageCache.
 */
public class ThumbnailLoader {
    private final Context context;
    private final int imageSize;
    private ImageCache imageCache;

    public ThumbnailLoader(Context context, int imageSize) {
        this.context = context;
        this.imageSize = imageSize;
    }

    /**
     * The fragment manager is not used: the cache lives as long as this loader.
     */
    public void addImageCache(FragmentManager fragmentManager, CacheParams cacheParams) {
        imageCache = new ImageCache(cacheParams);
    }

    public void loadImage(String assetPath, ImageView imageView) {
        Bitmap bitmap = imageCache == null ? null : imageCache.get(assetPath);
        if (bitmap == null) {
            try {
                // The asset is opened twice and both streams go to BitmapDecoder, with imageSize
                // as both the width and the height limit.
                bitmap = BitmapDecoder.decodeSampledBitmap(context.getAssets().open(assetPath),
                        context.getAssets().open(assetPath), imageSize, imageSize);
            } catch (IOException e) {
                Log.w("ThumbnailLoader", "no thumbnail " + assetPath, e);
                // On a read failure the view keeps whatever it showed before.
                return;
            }
            // A null decode is not cached, so the next request for that path tries again; in that
            // case the view is cleared.
            if (imageCache != null && bitmap != null) {
                imageCache.put(assetPath, bitmap);
            }
        }
        imageView.setImageBitmap(bitmap);
    }
}
