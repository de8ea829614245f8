// Stand-in for the Xposed framework's IXposedHookLoadPackage: the module's start class, which the
// framework calls for every app it loads.
package de.robv.android.xposed;

import de.robv.android.xposed.callbacks.XC_LoadPackage;

public interface IXposedHookLoadPackage {
    void handleLoadPackage(XC_LoadPackage.LoadPackageParam lpparam) throws Throwable;
}
