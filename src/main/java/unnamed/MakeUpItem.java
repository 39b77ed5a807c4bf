/*
 * Holds one look as read from the catalogue: its id, display name, owning group, icon and the
 * parts rendered for it.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A look. groupName holds its group's id as a string.
 */
public class MakeUpItem {
    private final int lookId;
    private final String name;
    private final String groupName;
    private final String icon;
    private final ArrayList<CrossDressItem> parts;

    public MakeUpItem(int lookId, String name, String groupName, String icon, ArrayList<CrossDressItem> parts) {
        this.lookId = lookId;
        this.name = name;
        this.groupName = groupName;
        this.icon = icon;
        // The parts list is kept as passed, not copied, so later changes made through the caller's
        // reference show through.
        this.parts = parts;
    }

    public int getLookId() {
        return lookId;
    }

    public String getName() {
        return name;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getIcon() {
        return icon;
    }

    public ArrayList<CrossDressItem> getParts() {
        return parts;
    }
}
