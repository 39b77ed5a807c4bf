/*
 * Holds the immutable id, name and icon of a look group; the id, turned into a string, also names
 * the group when it is loaded.
 */
package unnamed;

public class GroupInfo {
    private final int groupId;
    private final String name;
    private final String icon;

    public GroupInfo(int groupId, String name, String icon) {
        this.groupId = groupId;
        this.name = name;
        this.icon = icon;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
