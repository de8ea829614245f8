/*
 * Static holders for the host process, plus two helpers: one finds the foreground activity through
 * ActivityThread's hidden record map, the other reads an app's label. The fields are null or 0
 * until the start class fills them.
 */
package Hook.JiuWu.Xp.tools;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import de.robv.android.xposed.callbacks.XC_LoadPackage;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The host app's state, filled by the start class once the host's Application is attached.
 */
public class XUtil {
    public static Context MContext;
    public static Application MApplication;
    public static ClassLoader MClassLoader;
    //本模块的Context，对话框用它的资源
    public static Context ModuleContext;
    public static int AppVersionCode;
    public static XC_LoadPackage.LoadPackageParam LoadParam;

    //宿主当前显示的Activity
    public static Activity getActivity() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThread.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            // The first record that is not paused wins. With several such records the map's
            // iteration order decides, and if all are paused the result is null.
            for (Object record : ((Map<?, ?>) activitiesField.get(thread)).values()) {
                Field pausedField = record.getClass().getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(record)) {
                    Field activityField = record.getClass().getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(record);
                }
            }
        } catch (Throwable e) {
            // Any failure of the reflection is logged, and null is returned.
            XLog.LogThrowable(e);
        }
        return null;
    }

    public static String GetAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
