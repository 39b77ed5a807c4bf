/*
 * Opens the look group whose view was tapped.
 */
package unnamed;

import android.view.View;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

public class GroupScrollListener implements View.OnClickListener {
    private final MCrazyCrossBeautyActivity activity;

    public GroupScrollListener(MCrazyCrossBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tapped view's tag must hold a MakeUpGroup. The group is stored before its looks
        // load, and its id is passed as a string, so group 2 loads as "2".
        MakeUpGroup group = (MakeUpGroup) v.getTag();
        MCrazyCrossBeautyActivity.setGroupInfo(activity, group);
        MCrazyCrossBeautyActivity.callForwardLoadGroup(activity, String.valueOf(group.getGroupId()), true);
    }
}
