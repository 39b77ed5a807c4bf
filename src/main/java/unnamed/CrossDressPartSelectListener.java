/*
 * Reprocesses the photo after a part toggle. The filter argument goes unused, because the menu has
 * already written the new flag into it.
 */
package unnamed;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

public class CrossDressPartSelectListener implements PartSelectListener {
    private final MCrazyCrossBeautyActivity activity;

    public CrossDressPartSelectListener(MCrazyCrossBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPartSelected(PartFilter filter) {
        MCrazyCrossBeautyActivity.callStartProcessing(activity);
    }
}
