/*
 * Stores string values under string keys in the app-private preference file "IsEnableComponent".
 * Each put commits synchronously, so a get right after it sees the new value.
 */
package Hook.JiuWu.Xp.UI;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记录当前启用的图标组件（ImageDialog 读写）
 */
public class IsEnableComponent {
    private final SharedPreferences preferences;

    public IsEnableComponent(Context context) {
        preferences = context.getSharedPreferences("IsEnableComponent", Context.MODE_PRIVATE);
    }

    // 未保存时为 null
    public String get(String key) {
        return preferences.getString(key, null);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }
}
