/*
 * Each call opens the named preference file on XUtil.MContext, so the values live in the host
 * process and MContext must be set first. Setters commit synchronously, so a read right after sees
 * the new value. The last argument of each getter is the default.
 */
package Hook.JiuWu.Xp.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the hooks: SharedPreferences named configName of the host's context.
 */
public class mConfig {
    private static SharedPreferences get(String configName) {
        return XUtil.MContext.getSharedPreferences(configName, Context.MODE_PRIVATE);
    }

    public static String getString(String configName, String key, String value) {
        return get(configName).getString(key, value);
    }

    public static void setString(String configName, String key, String value) {
        get(configName).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(String configName, String key, boolean value) {
        return get(configName).getBoolean(key, value);
    }

    public static void setBoolean(String configName, String key, boolean value) {
        get(configName).edit().putBoolean(key, value).commit();
    }
}
