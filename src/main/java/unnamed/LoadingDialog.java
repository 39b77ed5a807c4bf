/*
 * A ProgressDialog subclass with a static factory that builds, configures and shows the dialog in
 * one call.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The modal progress dialog shown while the screen loads.
 */
public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context) {
        super(context);
    }

    /**
     * Works like ProgressDialog.show but returns this subclass. The cancel listener is attached
     * before show, so a cancel right after showing still reaches it.
     */
    public static LoadingDialog show(Context context, CharSequence message, boolean indeterminate, boolean cancelable,
                                     DialogInterface.OnCancelListener cancelListener, boolean canceledOnTouchOutside) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        return dialog;
    }
}
