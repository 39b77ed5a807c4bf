/*
 * Closes the error dialog when its cancel button is pressed, then has the activity hide its
 * progress so the screen no longer waits on the failed job.
 */
package unnamed;

import android.content.DialogInterface;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

public class ErrorDialogCancelListener implements DialogInterface.OnClickListener {
    private final MCrazyCrossBeautyActivity activity;

    public ErrorDialogCancelListener(MCrazyCrossBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MCrazyCrossBeautyActivity.callHideProgress(activity);
    }
}
