/*
 * Callback for a face search: either a found face rectangle or a cancel.
 */
package unnamed;

import android.graphics.RectF;

public interface FindFaceListener {
    void onFaceFound(RectF face);

    void onFindFaceCancel();
}
