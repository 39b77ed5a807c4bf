/*
 * Click handler for look tiles; each tile's tag must be its MakeUpItem, as resetItemList sets it.
 */
package unnamed;

import android.view.View;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

public class DetailScrollListener implements View.OnClickListener {
    private final MCrazyCrossBeautyActivity activity;

    public DetailScrollListener(MCrazyCrossBeautyActivity activity) {
        this.activity = activity;
    }

    /**
     * The tapped look's parts become the ones rendered; its name fades in as the title.
     */
    @Override
    public void onClick(View v) {
        MakeUpItem item = (MakeUpItem) v.getTag();
        // Clearing first and then adding replaces the render list instead of appending to the
        // previous look's parts.
        MCrazyCrossBeautyActivity.getCrossDressItems(activity).clear();
        MCrazyCrossBeautyActivity.getCrossDressItems(activity).addAll(item.getParts());
        MCrazyCrossBeautyActivity.setDetailName(activity, item.getName());
        MCrazyCrossBeautyActivity.setCurrentCrazyCrossName(activity, item.getName());
        MCrazyCrossBeautyActivity.callShowTitleFade(activity, item.getName());
        // Processing comes last, so it starts with the new parts and name already in place.
        MCrazyCrossBeautyActivity.callStartProcessing(activity);
    }
}
