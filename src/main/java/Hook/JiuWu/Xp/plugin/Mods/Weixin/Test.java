/*
 * Hooks every method named call on cm.j and every constructor of s74.f, and after each call logs
 * its call stack under the same tag. Both hooks are installed from the constructor, which rethrows
 * a NoSuchMethodException as a RuntimeException. A class that fails to load is handled by
 * XClass.loadEx.
 */
package Hook.JiuWu.Xp.plugin.Mods.Weixin;

import Hook.JiuWu.Xp.tools.XClass;
import Hook.JiuWu.Xp.tools.XLog;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;

public class Test {

    public Test() {
        try {
            hookCalls();
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    private void hookCalls() throws NoSuchMethodException {
        Class<?> clz = XClass.loadEx("cm.j");
        XposedBridge.hookAllMethods(clz,"call",new XC_MethodHook() {
            @Override
            protected void afterHookedMethod(MethodHookParam param) throws Throwable {
                XLog.Log("diaoyong", XLog.getCallStack(param));
            }
        });
        XposedBridge.hookAllConstructors(XClass.loadEx("s74.f"), new XC_MethodHook() {
            @Override
            protected void afterHookedMethod(MethodHookParam param) throws Throwable {
                XLog.Log("diaoyong", XLog.getCallStack(param));
            }
        });
    }
}
