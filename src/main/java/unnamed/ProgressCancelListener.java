/*
 * When the progress dialog is cancelled, for example with back, has the activity hide its progress
 * so its state matches the closed dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

public class ProgressCancelListener implements DialogInterface.OnCancelListener {
    private final MCrazyCrossBeautyActivity activity;

    public ProgressCancelListener(MCrazyCrossBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        MCrazyCrossBeautyActivity.callHideProgress(activity);
    }
}
