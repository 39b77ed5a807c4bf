/*
 * Gives the loading area the retry button's behaviour by inheriting RetryClickListener unchanged.
 */
package unnamed;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

/**
 * A tap on the loading area retries as the retry button does, only while that button shows.
 */
public class LoadingClickListener extends RetryClickListener {
    public LoadingClickListener(MCrazyCrossBeautyActivity activity) {
        super(activity);
    }
}
