package Hook.JiuWu.Xp.plugin.Mods.Weixin.messages;

import Hook.JiuWu.Xp.tools.Dexkit;
import Hook.JiuWu.Xp.tools.XClass;
import Hook.JiuWu.Xp.tools.XMethod;
import Hook.JiuWu.Xp.tools.XToast;
import Hook.JiuWu.Xp.tools.XUtil;
import Hook.JiuWu.Xp.tools.mConfig;

import android.app.AlertDialog;
import android.content.DialogInterface;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.luckypray.dexkit.query.FindField;
import org.luckypray.dexkit.query.FindMethod;
import org.luckypray.dexkit.query.matchers.FieldMatcher;
import org.luckypray.dexkit.query.matchers.MethodMatcher;
import org.luckypray.dexkit.result.FieldData;
import org.luckypray.dexkit.result.MethodData;

public class RandomStickers extends XC_MethodHook {
    Method getIntRandom;
    int value;
    static FieldData infofield;

    public RandomStickers() {
        try {
            getIntRandom = Dexkit.Bridge.findMethod(FindMethod.create().searchPackages(Dexkit.FindClassbyStr("http get response code = %d").getClassName()).matcher(MethodMatcher.create().paramTypes(int.class.getName(), int.class.getName()))).get(0).getMethodInstance(XUtil.LoadParam.classLoader);
            Start();
        } catch (Throwable e) {
            XposedBridge.log(e);
            XToast.show(e.getMessage());
        }
    }

    public RandomStickers(int value) {
        this.value = value;
    }

    private void Start() {
        try {
            String config = mConfig.getString("Wx_emojiGame_Config", String.valueOf(XUtil.AppVersionCode), null);
            if (config == null) {
                MethodData data = Dexkit.FindMethodbyStr("MicroMsg.EmojiPanelClickListener");
                mConfig.setString("Wx_emojiGame_Config", String.valueOf(XUtil.AppVersionCode), data.getClassName() + "-" + data.getMethodName() + "-" + data.getReturnType().getClassName());
                config = mConfig.getString("Wx_emojiGame_Config", String.valueOf(XUtil.AppVersionCode), null);
            }
            String[] _config = config.split("-");
            Method method = XMethod.clz(_config[0]).name(_config[1]).ret(XClass.loadEx(_config[2])).ignoreParam().get();
            XposedBridge.hookMethod(method, new XC_MethodHook() {
                @Override
                protected void beforeHookedMethod(MethodHookParam Param) {
                    if (!mConfig.getBoolean("Wx_Hook_Set_Config", "EmojiGame", false))
                        return;
                    if (infofield == null) {
                        infofield = Dexkit.Bridge.findField(FindField.create().searchPackages(Param.args[3].getClass().getName()).matcher(FieldMatcher.create().type("com.tencent.mm.api.IEmojiInfo"))).get(0);
                    }
                    try {
                        Field field = infofield.getFieldInstance(XUtil.LoadParam.classLoader);
                        Object EmojiInfo = field.get(Param.args[3]);
                        String md5 = (String) XposedHelpers.callMethod(EmojiInfo, "getMd5");
                        if (!checkemoji(EmojiInfo))
                            return;
                        if (md5.equals("9ba6cb22f37c294d0d4ba43b550ddc4d")) {
                            rockPaperScissors(Param);
                        } else if (md5.equals("08f223fa83f1ca34e143d1e580252c7c")) {
                            dice(Param);
                        }
                    } catch (Throwable ignored) {
                    }
                }

                private void dice(MethodHookParam Param) {
                    Param.setResult(null);
                    final String[] choices = {"1", "2", "3", "4", "5", "6"};
                    new AlertDialog.Builder(XUtil.getActivity(), AlertDialog.THEME_HOLO_LIGHT).setTitle("设置骰子的点数").setItems(choices, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                setRandom(which);
                                XposedBridge.invokeOriginalMethod(Param.method, Param.thisObject, Param.args);
                            } catch (Throwable e) {
                                XposedBridge.log(e);
                            }
                        }
                    }).setNegativeButton("随机", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                XposedBridge.invokeOriginalMethod(Param.method, Param.thisObject, Param.args);
                            } catch (Throwable e) {
                                XposedBridge.log(e);
                            }
                        }
                    }).show();
                }

                private void rockPaperScissors(MethodHookParam Param) {
                    Param.setResult(null);
                    final String[] choices = {"剪刀", "石头", "布"};
                    new AlertDialog.Builder(XUtil.getActivity(), AlertDialog.THEME_HOLO_LIGHT).setTitle("设置猜拳的内容").setItems(choices, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                setRandom(which);
                                XposedBridge.invokeOriginalMethod(Param.method, Param.thisObject, Param.args);
                            } catch (Throwable e) {
                                XposedBridge.log(e);
                            }
                        }
                    }).setNegativeButton("随机", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                XposedBridge.invokeOriginalMethod(Param.method, Param.thisObject, Param.args);
                            } catch (Throwable e) {
                                XposedBridge.log(e);
                            }
                        }
                    }).show();
                }
            });
        } catch (Throwable e) {
            XposedBridge.log(e);
        }
    }

    private boolean checkemoji(Object param) {
        List<String> data = Arrays.asList("08f223fa83f1ca34e143d1e580252c7c", "9ba6cb22f37c294d0d4ba43b550ddc4d");
        return data.contains(XposedHelpers.callMethod(param, "getMd5"));
    }

    private int getDataCount() {
        try {
            MethodData data = Dexkit.FindMethodbyStr("[getAllCustomEmojiExport] size:%s");
            Object instance = XMethod.clz(data.getClassName()).ret(data.getClassInstance(XUtil.LoadParam.classLoader)).get().invoke(null);
            Method method = data.getMethodInstance(XUtil.LoadParam.classLoader);
            ArrayList EmojiInfo = (ArrayList) method.invoke(instance);
            return EmojiInfo.size();
        } catch (Throwable e) {
            XposedBridge.log(e);
        }
        return 0;
    }

    private void setRandom(int value) {
        XposedBridge.hookMethod(getIntRandom, new RandomStickers(value));
    }

    @Override
    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
        param.setResult(value);
        XposedBridge.unhookMethod(param.method, this);
    }
}
