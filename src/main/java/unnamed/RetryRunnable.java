/*
 * Reruns the start-up background load unchanged, as a subclass of BackgroundLoadRunnable.
 */
package unnamed;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

/**
 * Loads again, as at start.
 */
public class RetryRunnable extends BackgroundLoadRunnable {
    public RetryRunnable(MCrazyCrossBeautyActivity activity) {
        super(activity);
    }
}
