// Stand-in for the Xposed framework's XC_LoadPackage: what the framework hands the module for a
// loaded app.
package de.robv.android.xposed.callbacks;

import android.content.pm.ApplicationInfo;

public abstract class XC_LoadPackage {
    public static class LoadPackageParam {
        public String packageName;
        public ClassLoader classLoader;
        public ApplicationInfo appInfo;
    }
}
