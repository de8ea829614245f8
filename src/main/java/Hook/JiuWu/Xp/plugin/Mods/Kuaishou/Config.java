/*
 * Finds, by reflection, the host-app methods that other hooks attach to: a share panel's
 * onViewCreated(View, Bundle), a splash activity's onCreate(Bundle), and each declared method of a
 * token class that takes one CharSequence-typed parameter and returns boolean. All lookups run
 * once in the constructor inside one try block. A failure at any step shows a toast and leaves the
 * later fields unset: null for the methods, and an empty or partly filled list for the token
 * methods.
 */
package Hook.JiuWu.Xp.plugin.Mods.Kuaishou;

import Hook.JiuWu.Xp.tools.XClass;
import Hook.JiuWu.Xp.tools.XMethod;
import Hook.JiuWu.Xp.tools.XToast;

import android.os.Bundle;
import android.view.View;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

public class Config {

    /**
     * 快手Hook配置
     */

    //分享面板Hook点
    public Method SharePanelCreat;
    //启动页Hook点
    public Method SplashV3Activity;
    //kwai_token Hook点
    public ArrayList<Method> KwaiToken = new ArrayList<>();

    public Config() {
        try {
            //获取分享面板Hook点
            SharePanelCreat = XMethod.clz("com.kwai.sharelib.ui.SharePanelFragment").name("onViewCreated").param(View.class, Bundle.class).get();
            //获取启动页Hook点
            SplashV3Activity = XMethod.clz("com.kuaishou.commercial.splash.v3.view.SplashV3Activity").name("onCreate").param(Bundle.class).get();
            //匿名方法查找
            Class<?> KwaiTokenClass = XClass.loadEx("com.yxcorp.plugin.kwaitoken.KwaiToken");
            Method[] token_methods = KwaiTokenClass.getDeclaredMethods();
            for (Method method : token_methods) {
                // The parameter check matches text in the parameter list's string form, so any
                // type whose name contains "CharSequence" passes. The list may end up with several
                // methods or none.
                if (method.getParameterCount() == 1 && Arrays.toString(method.getParameterTypes()).contains("CharSequence") && (method.getReturnType().equals(boolean.class))) {
                    KwaiToken.add(method);
                }
            }
        } catch (Throwable e) {
            XToast.show("初始化失败：" + e.getMessage());
        }

    }

}
