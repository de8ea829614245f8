/*
 * Xposed entry point for every loaded package; only WeChat and Kuaishou go further. A hook on
 * Application.attach waits until the host's Application has its base context. It then fills XUtil
 * with the application, class loader, load parameters, module context and host version code, and
 * starts that host's hooks. The injectors are created only after XUtil is filled, and for WeChat
 * only after Dexkit.Bridge has been built from the host APK.
 */
package Hook.JiuWu.Xp.main;

import Hook.JiuWu.Xp.plugin.Mods.Kuaishou.InjectForKuaiShou;
import Hook.JiuWu.Xp.plugin.Mods.Weixin.messages.MsgViewGroup;
import Hook.JiuWu.Xp.plugin.Mods.Weixin.messages.RandomStickers;
import Hook.JiuWu.Xp.plugin.Mods.Weixin.setting.InjectionSettings;
import Hook.JiuWu.Xp.tools.Dexkit;
import Hook.JiuWu.Xp.tools.XUtil;

import android.app.Application;
import android.content.Context;

import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import org.luckypray.dexkit.DexKitBridge;

/**
 * The module's start class (assets/xposed_init): once the host's Application is attached, fills
 * XUtil and starts the hooks of that host.
 */
public class MainHook implements IXposedHookLoadPackage {
    @Override
    public void handleLoadPackage(XC_LoadPackage.LoadPackageParam lpparam) throws Throwable {
        if (!lpparam.packageName.equals("com.tencent.mm") && !lpparam.packageName.equals("com.smile.gifmaker"))
            return;
        // After attach the Application has the Context that createPackageContext and the package
        // manager below need.
        XposedHelpers.findAndHookMethod(Application.class, "attach", Context.class, new XC_MethodHook() {
            @Override
            protected void afterHookedMethod(MethodHookParam param) throws Throwable {
                XUtil.MApplication = (Application) param.thisObject;
                XUtil.MContext = XUtil.MApplication;
                XUtil.MClassLoader = lpparam.classLoader;
                XUtil.LoadParam = lpparam;
                // CONTEXT_IGNORE_SECURITY lets the host process load the module package's
                // resources for the dialogs and settings screens.
                XUtil.ModuleContext = XUtil.MContext.createPackageContext("Hook.JiuWu.Xp", Context.CONTEXT_IGNORE_SECURITY);
                XUtil.AppVersionCode = XUtil.MContext.getPackageManager().getPackageInfo(lpparam.packageName, 0).versionCode;
                if (lpparam.packageName.equals("com.tencent.mm")) {
                    Dexkit.Bridge = DexKitBridge.create(lpparam.appInfo.sourceDir);
                    new InjectionSettings();
                    new MsgViewGroup();
                    new RandomStickers();
                } else {
                    new InjectForKuaiShou();
                }
            }
        });
    }
}
