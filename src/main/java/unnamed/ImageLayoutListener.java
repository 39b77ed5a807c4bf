/*
 * Computes the scale factors from bitmap pixels to view pixels once the photo view has been laid
 * out, and stores them on the activity.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

public class ImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final MCrazyCrossBeautyActivity activity;

    public ImageLayoutListener(MCrazyCrossBeautyActivity activity) {
        this.activity = activity;
    }

    /**
     * Once, when the photo is laid out: the scale from bitmap to view.
     */
    @Override
    public void onGlobalLayout() {
        View photo = MCrazyCrossBeautyActivity.getMainImageView(activity);
        Bitmap bitmap = MCrazyCrossBeautyActivity.getCurrentBitmap(activity);
        // Waits for a measured view and a bitmap; clearing the flag afterwards keeps later layout
        // passes from recomputing.
        if (MCrazyCrossBeautyActivity.isInitialized(activity) && photo.getWidth() > 0 && bitmap != null) {
            // The float cast avoids integer division: a 300 px view over an 80 px bitmap gives
            // 3.75, not 3.
            MCrazyCrossBeautyActivity.setScaleX(activity, photo.getWidth() / (float) bitmap.getWidth());
            MCrazyCrossBeautyActivity.setScaleY(activity, photo.getHeight() / (float) bitmap.getHeight());
            MCrazyCrossBeautyActivity.setInitialized(activity, false);
        }
    }
}
