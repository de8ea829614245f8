package Hook.JiuWu.Xp.plugin.Mods.Weixin.setting;

import Hook.JiuWu.Xp.R;
import Hook.JiuWu.Xp.tools.XLog;
import Hook.JiuWu.Xp.tools.XUtil;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

public class InjectionSettings {
    private final static AtomicBoolean Initialized = new AtomicBoolean();
    private static Activity Settings;
    static Method MMKV;

    public InjectionSettings() {
        if (Initialized.getAndSet(true)) {
            return;
        }
        Inject();
    }

    public static View Create_Title(String Title){
        return new TextView(XUtil.getActivity());
    }

    static public void Inject(){
        SettingsUI();
        XposedHelpers.findAndHookMethod(SettingActivity(), "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class, new XC_MethodHook() {
            protected void afterHookedMethod(final MethodHookParam param) {
                XposedBridge.log(param.method.getName() + ">>>" + param.method);
                View root = (View) param.getResult();
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    try {
                        for (StringHolder text : new StringHolder[]{
                                new StringHolder("朋友权限", "个人信息与权限"),
                                new StringHolder("Friends' Permissions", "My Information & Authorizations")}) {
                            ViewGroup view = (ViewGroup) root;
                            checkActivityContent(view, text);
                            if (text.getResult()) {
                                ListView listView = (ListView) findViewWithClassName(view, "com.tencent.mm.ui.widget.listview.PullDownListView");
                                if (listView != null && listView.findViewById(539164930) == null) {
                                    View menu = getMenu_View(listView.getContext());
                                    menu.setId(539164930);
                                    listView.addHeaderView(Create_Title(""));
                                    listView.addHeaderView(menu);
                                    listView.addHeaderView(Create_Title(""));
                                    menu.setOnClickListener(view1 -> {
                                        try {
                                            Intent intent = new Intent(XUtil.MContext, ModuleSettingsActivity.class);
                                            Settings.startActivity(intent);
                                        } catch (Exception e) {
                                            XLog.Log(XUtil.MContext, "error", XLog.getStackTrace(e));
                                        }
                                    });
                                }
                            }
                        }
                    } catch (Throwable e) {
                        XLog.LogThrowable(e);
                    }
                }, 100);
            }
        });
    }


    static public Class<?> SettingActivity(){
        Class<?> clazz;
        try {
            clazz = XUtil.MContext.getClassLoader().loadClass("com.tencent.mm.ui.vas.VASCommonFragment");
        } catch (Throwable e) {
            clazz = XposedHelpers.findClass("com.tencent.mm.ui.vas.VASCommonFragment", XUtil.MClassLoader);
        }
        return clazz;
    }

    static public void SettingsUI() {
        Class<?> settingsUI = XposedHelpers.findClass("com.tencent.mm.plugin.setting.ui.setting.SettingsUI", XUtil.MApplication.getClassLoader());
        try {
            XposedBridge.hookMethod(settingsUI.getDeclaredMethod("onCreate", Bundle.class), new XC_MethodHook() {
                protected void afterHookedMethod(final MethodHookParam param) {
                    XposedBridge.log("[注入成功]" + param.method);
                    Settings = (Activity) param.thisObject;
                }
            });
        } catch (Throwable e) {
            XLog.Log(XUtil.MContext, "error", XLog.getStackTrace(e));
        }
    }

    private static void checkActivityContent(final ViewGroup viewGroup, final StringHolder holder) {
        final int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                checkActivityContent((ViewGroup) child, holder);
            } else if (child instanceof TextView) {
                final String text = ((TextView) child).getText().toString();
                holder.doCheck(text.trim());
            }
        }
    }

    private static class StringHolder {
        public HashSet<String> remaining;

        public StringHolder(final String... strings) {
            this.remaining = new HashSet<>();
            this.remaining.addAll(Arrays.asList(strings));
        }

        public void doCheck(final String text) {
            this.remaining.remove(text);
        }

        public boolean getResult() {
            return this.remaining.isEmpty();
        }
    }

    private static int convertDpToPx(final int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, XUtil.MContext.getResources().getDisplayMetrics());
    }

    public static int dip2px(final Context context, final float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private static View findViewWithClassName(final ViewGroup viewGroup, final String className) {
        for (int childCount = viewGroup.getChildCount(), i = 0; i < childCount; ++i) {
            final View child = viewGroup.getChildAt(i);
            if (child.getClass().getName().equals(className)) {
                return child;
            }
            if (child instanceof ViewGroup) {
                final View viewWithClassName = findViewWithClassName((ViewGroup) child, className);
                if (viewWithClassName != null) {
                    return viewWithClassName;
                }
            }
        }
        return null;
    }

    public static int getBackgroundColor() {
        if (get_settings("dark_mode_follow_system")) {
            if (((UiModeManager) XUtil.MContext.getSystemService(Context.UI_MODE_SERVICE)).getNightMode() == UiModeManager.MODE_NIGHT_YES) {
                return Color.BLACK;
            }
            return Color.WHITE;
        } else if (get_settings("dark_mode")) {
            return Color.BLACK;
        } else {
            return Color.WHITE;
        }
    }

    public static View getMenu_View(Context context) {
        LinearLayout internal_linelayout = new LinearLayout(context);
        internal_linelayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        internal_linelayout.setGravity(Gravity.CENTER_VERTICAL);
        int padding_size = convertDpToPx(12);
        internal_linelayout.setPadding(padding_size, padding_size, padding_size, padding_size);
        internal_linelayout.setOrientation(LinearLayout.HORIZONTAL);
        internal_linelayout.setBackgroundColor(getBackgroundColor());
        ImageView icon = new ImageView(context);
        LinearLayout.LayoutParams icon_params = new LinearLayout.LayoutParams(convertDpToPx(35), convertDpToPx(35));
        icon_params.setMargins(0, 0, convertDpToPx(16), 0);
        icon.setLayoutParams(icon_params);
        icon.setImageDrawable(XUtil.ModuleContext.getResources().getDrawable(R.mipmap.icon));
        internal_linelayout.addView(icon);
        TextView title = new TextView(context);
        LinearLayout.LayoutParams title_params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        title.setLayoutParams(title_params);
        title.setTextColor(getTextColor());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setText("HookVip");
        internal_linelayout.addView(title);
        TextView chevron = new TextView(context);
        LinearLayout.LayoutParams chevron_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        chevron.setLayoutParams(chevron_params);
        chevron.setText(">");
        internal_linelayout.addView(chevron);
        return internal_linelayout;
    }

    public static int getTextColor() {
        if (get_settings("dark_mode_follow_system")) {
            if (((UiModeManager) XUtil.MContext.getSystemService(Context.UI_MODE_SERVICE)).getNightMode() == UiModeManager.MODE_NIGHT_YES) {
                return Color.WHITE;
            }
            return Color.BLACK;
        } else if (get_settings("dark_mode")) {
            return Color.WHITE;
        } else {
            return Color.BLACK;
        }
    }

    private static boolean get_settings(String name) {
        switch (XUtil.MContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES: {
                return name.equals("dark_mode");
            }
            case Configuration.UI_MODE_NIGHT_NO: {
                return true;
            }
            case Configuration.UI_MODE_NIGHT_UNDEFINED: {
                if (name.equals("dark_mode_follow_system")) {
                    return true;
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }
}
