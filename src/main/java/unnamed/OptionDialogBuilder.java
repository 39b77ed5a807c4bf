/*
 * An AlertDialog.Builder subclass that adds nothing and is built and shown like any builder.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A dialog of options: the positive and negative buttons given.
 */
public class OptionDialogBuilder extends AlertDialog.Builder {
    public OptionDialogBuilder(Context context) {
        super(context);
    }
}
