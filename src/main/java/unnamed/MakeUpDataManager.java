/*
 * Loads the look catalogue from a JSON asset into one process-wide list of groups; each group
 * holds its looks, and each look its coloured parts. The synchronized methods guard that shared
 * list across threads. Calling clear empties it, so the next load reads the asset again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The look groups, read once from the assets data file. A failed read leaves no groups, so the
 * next load tries again.
 */
public class MakeUpDataManager {
    private static final String DATA_FILE = "makeup/looks.json";
    private static final MakeUpDataManager instance = new MakeUpDataManager();

    private final ArrayList<MakeUpGroup> groups = new ArrayList<MakeUpGroup>();

    public static MakeUpDataManager getInstance() {
        return instance;
    }

    public synchronized void load(Context context) {
        // After a successful load this returns at once, so the asset is parsed only while the list
        // is empty.
        if (!groups.isEmpty()) {
            return;
        }
        try {
            // The asset holds an object with a "groups" array. Each group has id, name, icon and a
            // "looks" array; each look has lookId, name, icon and a "parts" array.
            JSONArray groupArray = new JSONObject(readAsset(context)).getJSONArray("groups");
            for (int i = 0; i < groupArray.length(); i++) {
                JSONObject g = groupArray.getJSONObject(i);
                MakeUpGroup group = new MakeUpGroup(g.getInt("id"), g.getString("name"), g.getString("icon"));
                JSONArray looks = g.getJSONArray("looks");
                for (int j = 0; j < looks.length(); j++) {
                    JSONObject l = looks.getJSONObject(j);
                    ArrayList<CrossDressItem> parts = new ArrayList<CrossDressItem>();
                    JSONArray partArray = l.getJSONArray("parts");
                    for (int k = 0; k < partArray.length(); k++) {
                        JSONObject p = partArray.getJSONObject(k);
                        // type must exactly name a MakeUpPartType, and color must be a string
                        // Color.parseColor accepts; a failure in either throws, and the catch
                        // turns that into an empty catalogue.
                        parts.add(new CrossDressItem(MakeUpPartType.valueOf(p.getString("type")),
                                Color.parseColor(p.getString("color")), (float) p.getDouble("alpha")));
                    }
                    // Each look records its group's id as a string, so the looks of group 2 carry
                    // "2".
                    group.getMakeUps().add(new MakeUpItem(l.getInt("lookId"), l.getString("name"),
                            String.valueOf(group.getGroupId()), l.getString("icon"), parts));
                }
                groups.add(group);
            }
        } catch (Exception e) {
            Log.e("MakeUpDataManager", "look data not loaded", e);
            // Clearing drops any groups added before the failure, so callers never see a half-read
            // catalogue and the next load starts over.
            groups.clear();
        }
    }

    private static String readAsset(Context context) throws Exception {
        InputStream in = context.getAssets().open(DATA_FILE);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    public synchronized ArrayList<MakeUpGroup> getAllGroups() {
        // Returns a copy of the list, so callers may change it freely; the groups inside are still
        // the same objects.
        return new ArrayList<MakeUpGroup>(groups);
    }

    /**
     * Null when no group has this id.
     */
    public synchronized ArrayList<MakeUpItem> getMakeUpsByGroup(int groupId) {
        for (MakeUpGroup group : groups) {
            if (group.getGroupId() == groupId) {
                // Returns the group's own list, not a copy, so changes to it alter the catalogue.
                return group.getMakeUps();
            }
        }
        return null;
    }

    public synchronized void clear() {
        groups.clear();
    }
}
