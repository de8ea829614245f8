// Stand-in for the Xposed framework's XposedBridge (the framework cannot be had here). It keeps the
// hooks per member; callHooked is the framework's part: the host stand-ins call it where the real
// app would call a hooked member, and it runs the hooks around the original, called by reflection.
package de.robv.android.xposed;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class XposedBridge {
    private static final Map<Member, List<XC_MethodHook>> hooks = new ConcurrentHashMap<>();

    public static void log(String text) {
        Log.i("Xposed", text);
    }

    public static void log(Throwable t) {
        Log.e("Xposed", Log.getStackTraceString(t));
    }

    public static XC_MethodHook.Unhook hookMethod(Member method, XC_MethodHook callback) {
        // Adding the same callback twice hooks it twice here, whereas Xposed keeps each callback
        // once.
        hooks.computeIfAbsent(method, m -> new CopyOnWriteArrayList<>()).add(callback);
        return callback.new Unhook(method);
    }

    public static void unhookMethod(Member method, XC_MethodHook callback) {
        List<XC_MethodHook> list = hooks.get(method);
        if (list != null) list.remove(callback);
    }

    public static void hookAllMethods(Class<?> clazz, String methodName, XC_MethodHook callback) {
        for (Method method : clazz.getDeclaredMethods())
            if (method.getName().equals(methodName)) hookMethod(method, callback);
    }

    public static void hookAllConstructors(Class<?> clazz, XC_MethodHook callback) {
        for (Constructor<?> constructor : clazz.getDeclaredConstructors()) hookMethod(constructor, callback);
    }

    public static Object invokeOriginalMethod(Member method, Object thisObject, Object[] args) throws Throwable {
        try {
            if (method instanceof Constructor) {
                ((Constructor<?>) method).setAccessible(true);
                return ((Constructor<?>) method).newInstance(args);
            }
            ((Method) method).setAccessible(true);
            return ((Method) method).invoke(thisObject, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** The framework's part: before-hooks, the original unless a hook set a result, after-hooks. */
    public static Object callHooked(Member method, Object thisObject, Object... args) throws Throwable {
        List<XC_MethodHook> list = new ArrayList<>(hooks.getOrDefault(method, List.of()));
        XC_MethodHook.MethodHookParam param = new XC_MethodHook.MethodHookParam();
        param.method = method;
        param.thisObject = thisObject;
        param.args = args;
        for (XC_MethodHook hook : list) {
            try {
                hook.beforeHookedMethod(param);
            } catch (Throwable t) {
                log(t);
            }
            if (param.returnEarly) break;
        }
        if (!param.returnEarly) {
            try {
                Object result = invokeOriginalMethod(method, thisObject, param.args);
                if (method instanceof Constructor) param.thisObject = result;
                param.setResult(result);
            } catch (Throwable t) {
                param.setThrowable(t);
            }
        }
        for (XC_MethodHook hook : list) {
            try {
                hook.afterHookedMethod(param);
            } catch (Throwable t) {
                log(t);
            }
        }
        if (param.getThrowable() != null) throw param.getThrowable();
        return param.getResult();
    }
}
