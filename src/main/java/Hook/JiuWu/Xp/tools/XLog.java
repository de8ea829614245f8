/*
 * Sends module logs to the Xposed log with a bracketed title, optionally prefixed with the
 * context's package name, and turns stacks into text.
 */
package Hook.JiuWu.Xp.tools;

import android.content.Context;
import android.util.Log;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;

public class XLog {
    public static void Log(String title, Object text) {
        XposedBridge.log("[" + title + "] " + text);
    }

    public static void Log(Context context, String title, String text) {
        Log(context.getPackageName() + "/" + title, text);
    }

    public static void LogThrowable(Throwable e) {
        XposedBridge.log(e);
    }

    //被Hook方法的调用栈
    public static String getCallStack(XC_MethodHook.MethodHookParam param) {
        // A fresh Throwable captures the current stack, so the trace starts at getCallStack
        // itself, followed by the hook's callers.
        return param.method + "\n" + getStackTrace(new Throwable());
    }

    public static String getStackTrace(Throwable e) {
        return Log.getStackTraceString(e);
    }
}
