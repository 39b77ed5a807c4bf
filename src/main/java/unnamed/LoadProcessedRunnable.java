/*
 * Renders the current look again without running the beauty engine.
 */
package unnamed;

import android.graphics.Bitmap;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

/**
 * Renders the look again on the photo the controller already holds, without the engine step;
 * with nothing rendered yet the current photo stays.
 */
public class LoadProcessedRunnable extends ProcessRunnable {
    public LoadProcessedRunnable(MCrazyCrossBeautyActivity activity) {
        super(activity);
    }

    @Override
    protected Bitmap source() {
        return null;
    }
}
