/*
 * Answers the error dialog's report button by offering the stored error message to any app that
 * accepts plain text.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

/**
 * Report: shares the error message as text.
 */
public class ErrorDialogConfirmListener implements DialogInterface.OnClickListener {
    private final MCrazyCrossBeautyActivity activity;
    private final String errorMessage;

    public ErrorDialogConfirmListener(MCrazyCrossBeautyActivity activity, String errorMessage) {
        this.activity = activity;
        this.errorMessage = errorMessage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The message was captured when the dialog was built; createChooser with a null title lets
        // the system choose the chooser's title.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, errorMessage);
        activity.startActivity(Intent.createChooser(send, null));
    }
}
