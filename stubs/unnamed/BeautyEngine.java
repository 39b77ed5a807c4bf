package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;

/**
 * Stand-in for the native face-beauty engine, which can't be had here. It keeps the source photo,
 * finds a face as the bounding box of skin-tone pixels (none when too few), and smooths and whitens
 * by plain pixel arithmetic. The mirror flag and the parameters of setSourceImage are not used.
 */
public class BeautyEngine {
    private static final BeautyEngine instance = new BeautyEngine();

    private Bitmap source;
    private RectF face;
    private Bitmap cameraBitmap;

    public static BeautyEngine getInstance() {
        return instance;
    }

    public synchronized void setSourceImage(Bitmap bitmap, RectF face, boolean mirror, BeautyParams params) {
        source = bitmap;
        this.face = face != null ? face : findFace(bitmap);
    }

    public synchronized RectF getFace() {
        return face;
    }

    /**
     * A new bitmap: each pixel moves toward its 3x3 mean by the smooth level, then toward white by
     * a third of the whiten level.
     */
    public synchronized Bitmap process(BeautyParams params) {
        if (source == null) {
            throw new IllegalStateException("no source image");
        }
        int w = source.getWidth(), h = source.getHeight();
        int[] in = new int[w * h], out = new int[w * h];
        source.getPixels(in, 0, w, 0, 0, w, h);
        float smooth = params.getSmooth(), whiten = params.getWhiten() / 3;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int r = 0, g = 0, b = 0, n = 0;
                for (int j = Math.max(0, y - 1); j <= Math.min(h - 1, y + 1); j++) {
                    for (int i = Math.max(0, x - 1); i <= Math.min(w - 1, x + 1); i++, n++) {
                        int c = in[j * w + i];
                        r += Color.red(c);
                        g += Color.green(c);
                        b += Color.blue(c);
                    }
                }
                int c = in[y * w + x];
                out[y * w + x] = Color.argb(Color.alpha(c), level(Color.red(c), r / n, smooth, whiten),
                        level(Color.green(c), g / n, smooth, whiten), level(Color.blue(c), b / n, smooth, whiten));
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }

    private static int level(int value, int mean, float smooth, float whiten) {
        float v = value + (mean - value) * smooth;
        return Math.round(v + (255 - v) * whiten);
    }

    private static RectF findFace(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        int count = 0, left = w, top = h, right = -1, bottom = -1;
        for (int i = 0; i < px.length; i++) {
            int r = Color.red(px[i]), g = Color.green(px[i]), b = Color.blue(px[i]);
            if (r > 95 && g > 40 && b > 20 && r > g && r > b && r - g > 15
                    && Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)) > 15) {
                count++;
                left = Math.min(left, i % w);
                right = Math.max(right, i % w);
                top = Math.min(top, i / w);
                bottom = Math.max(bottom, i / w);
            }
        }
        return count < px.length / 100 ? null : new RectF(left, top, right + 1, bottom + 1);
    }

    /**
     * The camera screen's last frame.
     */
    public synchronized Bitmap getCameraBitmap() {
        return cameraBitmap;
    }

    public synchronized void setCameraBitmap(Bitmap bitmap) {
        cameraBitmap = bitmap;
    }

    public synchronized void release() {
        source = null;
        face = null;
        cameraBitmap = null;
    }
}
