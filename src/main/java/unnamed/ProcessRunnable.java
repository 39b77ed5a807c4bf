/*
 * Runs one render pass of the current look. It takes a freshly processed photo from the beauty
 * engine and hands it to the shared RenderController. It then renders the filtered parts and
 * stores the result on the activity. If anything throws, the same instance runs twice: the worker
 * pass records the message and reposts itself to the UI thread, where the second pass only shows
 * the error dialog.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

/**
 * Processes the photo with the beauty levels, then renders the look's chosen parts on it at the
 * intensity bar's level. On the worker thread; a failure shows the error dialog on the UI thread.
 */
public class ProcessRunnable implements Runnable {
    protected final MCrazyCrossBeautyActivity activity;
    /**
     * Set only by a failed worker pass; when it is set, run knows it is on the UI thread.
     */
    private String error;

    public ProcessRunnable(MCrazyCrossBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (error != null) {
            MCrazyCrossBeautyActivity.callShowErrorDialog(activity, error);
            return;
        }
        try {
            RenderController controller = MCrazyCrossBeautyActivity.getController(activity);
            Bitmap source = source();
            if (source != null) {
                // A new photo replaces the one the controller holds; with null, the previous photo
                // is rendered again.
                controller.init(activity.getAssets(), source);
            }
            controller.setActive(true);
            SeekBar intensity = MCrazyCrossBeautyActivity.getIntensitySeekBar(activity);
            // Intensity is the bar's fraction of its maximum: progress 50 of 100 renders at 0.5.
            controller.setIntensity(intensity.getProgress() / (float) intensity.getMax());
            controller.render(RenderMode.STANDARD, MCrazyCrossBeautyActivity.callGetFilteredItems(activity));
            Bitmap result = controller.flush();
            if (result != null) {
                MCrazyCrossBeautyActivity.setCurrentBitmap(activity, result);
            }
            MCrazyCrossBeautyActivity.callRunOnUi(activity);
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null", so the error branch still
            // runs.
            error = String.valueOf(e.getMessage());
            activity.runOnUiThread(this);
        }
    }

    /**
     * The photo to render on, or null to render again on the one the controller holds.
     */
    protected Bitmap source() {
        return BeautyEngine.getInstance().process(MCrazyCrossBeautyActivity.callBuildBeautyParams(activity));
    }
}
