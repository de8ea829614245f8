/*
 * Wraps a JSONObject to copy its keys into a new list. The list is a snapshot, so later changes to
 * the object don't show in it.
 */
package Hook.JiuWu.Xp.tools;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class XJSONObject {
    JSONObject json;

    public XJSONObject(JSONObject json) {
        this.json = json;
    }

    public List<String> getkeyslist() {
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); )
            keys.add(it.next());
        return keys;
    }
}
