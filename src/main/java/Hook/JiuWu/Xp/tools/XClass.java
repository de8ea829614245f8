/*
 * Resolves class names through the host's class loader, so XUtil.MClassLoader must be set first.
 */
package Hook.JiuWu.Xp.tools;

import de.robv.android.xposed.XposedHelpers;

public class XClass {
    //从宿主加载类，找不到时抛出 ClassNotFoundError
    public static Class<?> loadEx(String name) {
        return XposedHelpers.findClass(name, XUtil.MClassLoader);
    }
}
