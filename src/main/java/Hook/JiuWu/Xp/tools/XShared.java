/*
 * Reads and writes single values in one private SharedPreferences file, picking the typed accessor
 * from the runtime type of the default or value given. The shorter constructors chain down to the
 * first one, filling in XUtil.MContext and the file name "HookVip" when those arguments are
 * omitted.
 */
package Hook.JiuWu.Xp.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class XShared {
    private SharedPreferences mSharedPreferences;

    public XShared(Context context, String Name) {
        mSharedPreferences = context.getSharedPreferences(Name, Context.MODE_PRIVATE);
    }

    public XShared(String Name) {
        // XUtil.MContext must already be set, or getSharedPreferences is called on null.
        this(XUtil.MContext, Name);
    }

    public XShared() {
        this("HookVip");
    }

    public XShared(Context context) {
        this(context, "HookVip");
    }

    /**
     * The default's type picks the getter: getContent("k", 0) reads an int. A null default, or one
     * of another type such as Double, returns null without reading.
     */
    public Object getContent(String Key, Object ret) {
        if (ret instanceof Float) {
            return mSharedPreferences.getFloat(Key, (Float) ret);
        }

        if (ret instanceof Boolean) {
            return mSharedPreferences.getBoolean(Key, (Boolean) ret);
        }

        if (ret instanceof Integer) {
            return mSharedPreferences.getInt(Key, (Integer) ret);
        }

        if (ret instanceof Long) {
            return mSharedPreferences.getLong(Key, (Long) ret);
        }

        if (ret instanceof String) {
            return mSharedPreferences.getString(Key, (String) ret);
        }

        return null;
    }

    /**
     * A null value or an unsupported type is silently not stored.
     */
    public void setContent(String Key, Object value) {
        if (value instanceof Float) {
            // commit() writes synchronously on the calling thread before returning.
            mSharedPreferences.edit().putFloat(Key, (Float) value).commit();
            return;
        }

        if (value instanceof Boolean) {
            mSharedPreferences.edit().putBoolean(Key, (Boolean) value).commit();
            return;
        }

        if (value instanceof Integer) {
            mSharedPreferences.edit().putInt(Key, (Integer) value).commit();
            return;
        }

        if (value instanceof Long) {
            mSharedPreferences.edit().putLong(Key, (Long) value).commit();
            return;
        }

        if (value instanceof String) {
            mSharedPreferences.edit().putString(Key, (String) value).commit();
            return;
        }
    }


}
