package unnamed;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;

import java.util.List;

/**
 * Stand-in for the GPU makeup renderer, which can't be had here. render blends each part's colour,
 * at its alpha times the intensity, into its region of the engine's face: eyes an upper band, lips
 * the lower middle, cheeks both sides, face the whole box. The asset manager is not used.
 */
public class RenderController {
    private Bitmap source;
    private Bitmap result;
    private boolean active;
    private float intensity = 1f;

    public void init(AssetManager assets, Bitmap bitmap) {
        source = bitmap;
        result = null;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void render(RenderMode mode, List<CrossDressItem> items) {
        if (source == null) {
            return;
        }
        result = source.copy(Bitmap.Config.ARGB_8888, true);
        RectF face = BeautyEngine.getInstance().getFace();
        if (!active || items == null || face == null) {
            return;
        }
        for (CrossDressItem item : items) {
            switch (item.partType) {
                case LIP:
                    blend(face, 0.3f, 0.7f, 0.7f, 0.85f, item);
                    break;
                case FACE:
                    blend(face, 0f, 0f, 1f, 1f, item);
                    break;
                case CHEEK:
                    blend(face, 0.05f, 0.45f, 0.3f, 0.7f, item);
                    blend(face, 0.7f, 0.45f, 0.95f, 0.7f, item);
                    break;
                default:
                    blend(face, 0.1f, 0.25f, 0.9f, 0.45f, item);
            }
        }
    }

    /**
     * Blends into the part of the face box given as fractions of its width and height.
     */
    private void blend(RectF face, float left, float top, float right, float bottom, CrossDressItem item) {
        int x0 = Math.max(0, (int) (face.left + face.width() * left));
        int y0 = Math.max(0, (int) (face.top + face.height() * top));
        int x1 = Math.min(result.getWidth(), (int) (face.left + face.width() * right));
        int y1 = Math.min(result.getHeight(), (int) (face.top + face.height() * bottom));
        if (x1 <= x0 || y1 <= y0) {
            return;
        }
        int w = x1 - x0;
        int[] px = new int[w * (y1 - y0)];
        result.getPixels(px, 0, w, x0, y0, w, y1 - y0);
        float a = item.alpha * intensity;
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            px[i] = Color.argb(Color.alpha(c), mix(Color.red(c), Color.red(item.color), a),
                    mix(Color.green(c), Color.green(item.color), a), mix(Color.blue(c), Color.blue(item.color), a));
        }
        result.setPixels(px, 0, w, x0, y0, w, y1 - y0);
    }

    private static int mix(int from, int to, float amount) {
        return Math.round(from + (to - from) * amount);
    }

    public Bitmap flush() {
        return result;
    }
}
