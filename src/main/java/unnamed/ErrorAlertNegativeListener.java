/*
 * Button handler for the no-face alert; ErrorAlertKeyListener reuses it for the back key.
 */
package unnamed;

import android.content.DialogInterface;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

public class ErrorAlertNegativeListener implements DialogInterface.OnClickListener {
    private final MCrazyCrossBeautyActivity activity;

    public ErrorAlertNegativeListener(MCrazyCrossBeautyActivity activity) {
        this.activity = activity;
    }

    /**
     * Leaves the screen.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Clearing the stored dialog before finishing drops the activity's reference to an alert
        // that is already dismissed.
        MCrazyCrossBeautyActivity.setErrorDialog(activity, null);
        activity.finish();
    }
}
