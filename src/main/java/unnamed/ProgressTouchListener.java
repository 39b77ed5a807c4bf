/*
 * Reuses MenuTouchListener's swallowing of touches for the inline progress overlay.
 */
package unnamed;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

/**
 * Takes the touches under the inline progress.
 */
public class ProgressTouchListener extends MenuTouchListener {
    public ProgressTouchListener(MCrazyCrossBeautyActivity activity) {
        super(activity);
    }
}
