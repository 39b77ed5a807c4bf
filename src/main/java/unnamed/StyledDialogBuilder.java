/*
 * Fills in a StyledDialog that is created up front. Each setter writes straight into that one
 * dialog and returns the builder for chaining, so build hands back that same instance rather than
 * a fresh dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds a StyledDialog. An empty button text shows the system's "OK" or "Cancel".
 */
public class StyledDialogBuilder {
    private final Context context;
    private final StyledDialog dialog;

    public StyledDialogBuilder(Context context) {
        this.context = context;
        dialog = new StyledDialog(context);
    }

    public StyledDialogBuilder setTextColor(int color) {
        dialog.textColor = color;
        return this;
    }

    public StyledDialogBuilder setButtonColor(int color) {
        dialog.buttonColor = color;
        return this;
    }

    public StyledDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        // text must not be null, since isEmpty is called on it.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, text.isEmpty() ? context.getText(android.R.string.ok) : text, listener);
        return this;
    }

    public StyledDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, text.isEmpty() ? context.getText(android.R.string.cancel) : text, listener);
        return this;
    }

    public StyledDialogBuilder setMessage(int messageId) {
        // messageId is a string resource id, read through the context.
        dialog.setMessage(context.getText(messageId));
        return this;
    }

    /**
     * Calling build again returns the same dialog, with any setters called since then already
     * applied.
     */
    public StyledDialog build() {
        return dialog;
    }
}
