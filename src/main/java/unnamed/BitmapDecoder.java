/*
 * Decodes a bitmap at reduced size in two passes over two separate streams of the same image,
 * because the first pass consumes its stream.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class BitmapDecoder {
    /**
     * Reads the bounds from the first stream and the pixels from the second, sampled down by the
     * largest power of two that keeps both sides at least the requested size. Closes both.
     */
    public static Bitmap decodeSampledBitmap(InputStream boundsStream, InputStream pixelStream, int reqWidth, int reqHeight) throws IOException {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(boundsStream, null, options);

            int sampleSize = 1;
            // Example: a 4000 x 3000 image with a 1000 x 1000 request doubles to 2, then stops
            // because 3000 / 4 = 750 is below 1000, so it loads at 2000 x 1500.
            while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            return BitmapFactory.decodeStream(pixelStream, null, options);
        } finally {
            boundsStream.close();
            pixelStream.close();
        }
    }
}
