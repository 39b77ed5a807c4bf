/*
 * A look group that also owns the mutable list of its looks, which MakeUpDataManager fills while
 * reading the asset.
 */
package unnamed;

import java.util.ArrayList;

public class MakeUpGroup extends GroupInfo {
    private final ArrayList<MakeUpItem> makeUps = new ArrayList<MakeUpItem>();

    public MakeUpGroup(int groupId, String name, String icon) {
        super(groupId, name, icon);
    }

    public ArrayList<MakeUpItem> getMakeUps() {
        return makeUps;
    }
}
