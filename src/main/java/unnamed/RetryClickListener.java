/*
 * Restarts loading from the retry button.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

/**
 * While the retry button shows: hides it and loads again.
 */
public class RetryClickListener implements View.OnClickListener {
    private final MCrazyCrossBeautyActivity activity;

    public RetryClickListener(MCrazyCrossBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Button retry = MCrazyCrossBeautyActivity.getRetryButton(activity);
        // The visibility check makes extra taps do nothing until the button shows again. Hiding
        // the button before starting the load keeps a second tap from starting another one.
        if (retry.getVisibility() == View.VISIBLE) {
            retry.setVisibility(View.GONE);
            MCrazyCrossBeautyActivity.callStartRetry(activity);
        }
    }
}
