// Stand-in for the Xposed framework's XC_MethodHook (the framework itself cannot be had here):
// the callback that XposedBridge runs around a hooked member.
package de.robv.android.xposed;

import java.lang.reflect.Member;

public abstract class XC_MethodHook {

    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
    }

    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
    }

    public static class MethodHookParam {
        public Member method;
        public Object thisObject;
        public Object[] args;
        private Object result;
        private Throwable throwable;
        boolean returnEarly;

        public Object getResult() {
            return result;
        }

        public void setResult(Object result) {
            this.result = result;
            this.throwable = null;
            this.returnEarly = true;
        }

        public Throwable getThrowable() {
            return throwable;
        }

        public void setThrowable(Throwable throwable) {
            this.throwable = throwable;
            this.result = null;
            this.returnEarly = true;
        }
    }

    /** What hookMethod returns: removes that one hook. */
    public class Unhook {
        private final Member method;

        Unhook(Member method) {
            this.method = method;
        }

        public void unhook() {
            XposedBridge.unhookMethod(method, XC_MethodHook.this);
        }
    }
}
