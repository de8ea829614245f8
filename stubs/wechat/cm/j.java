// Stand-in for an obfuscated WeChat class (cm.j): runs a request (s74.f) by name; the module's debug hook Test traces call(..).
package cm;

import s74.f;

import de.robv.android.xposed.XposedBridge;

public class j {

    public String call(f request) {
        return request.name + "(" + request.args + ") done";
    }

    /** WeChat's side: builds a request and runs it. */
    public static Object dispatch(String name, String args) throws Throwable {
        Object request = XposedBridge.callHooked(f.class.getConstructor(String.class, String.class), null, name, args);
        return XposedBridge.callHooked(j.class.getMethod("call", f.class), new j(), request);
    }
}
