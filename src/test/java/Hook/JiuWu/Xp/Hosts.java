/*
 * Test helper that simulates the start of a host app. It wipes the Xposed hooks and
 * InjectionSettings' Initialized flag, and registers a fake package with the given version code,
 * source folder and label in Robolectric's package manager. It then runs MainHook and calls the
 * hooked Application.attach on a new host Application loaded from classesDir. The returned loader
 * lets a test load host classes as the hooks see them.
 */
package Hook.JiuWu.Xp;

import static org.robolectric.Shadows.shadowOf;

import Hook.JiuWu.Xp.main.MainHook;
import Hook.JiuWu.Xp.plugin.Mods.Weixin.setting.InjectionSettings;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.RuntimeEnvironment;

/** Plays the device and the Xposed framework starting a host app: a new process each call. */
public class Hosts {
    /**
     * packageName must be a key here, or no Application class is found for it.
     */
    public static final Map<String, String> APP_CLASS = Map.of(
            "com.tencent.mm", "com.tencent.mm.app.MMApplication",
            "com.smile.gifmaker", "com.yxcorp.gifshow.KwaiApp");

    public static ClassLoader start(String packageName, String classesDir, int versionCode, String label) throws Throwable {
        // a new process: no hooks and no module state left from an earlier start
        Field hooks = XposedBridge.class.getDeclaredField("hooks");
        hooks.setAccessible(true);
        ((Map<?, ?>) hooks.get(null)).clear();
        Field initialized = InjectionSettings.class.getDeclaredField("Initialized");
        initialized.setAccessible(true);
        ((AtomicBoolean) initialized.get(null)).set(false);

        Application device = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = classesDir;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(device.getPackageManager()).installPackage(info);

        // The parent is the test loader, so classes in classesDir can see the module and framework
        // classes, and any class present in both is loaded from the parent first.
        ClassLoader loader = new URLClassLoader(new URL[]{new File(classesDir).toURI().toURL()}, Hosts.class.getClassLoader());
        XC_LoadPackage.LoadPackageParam lpparam = new XC_LoadPackage.LoadPackageParam();
        lpparam.packageName = packageName;
        lpparam.classLoader = loader;
        lpparam.appInfo = info.applicationInfo;
        new MainHook().handleLoadPackage(lpparam);

        Object app = loader.loadClass(APP_CLASS.get(packageName)).getDeclaredConstructor().newInstance();
        XposedBridge.callHooked(Application.class.getDeclaredMethod("attach", Context.class), app, device.getBaseContext());
        return loader;
    }
}
