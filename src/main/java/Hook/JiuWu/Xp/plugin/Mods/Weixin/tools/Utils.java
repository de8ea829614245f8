/*
 * Helpers that call into the host app's own classes by reflection and DexKit searches. They send a
 * text message on the main thread after a delay, fetch an emoji's bytes by MD5 and convert WXGF
 * data to GIF, and read strings from methods found through their log strings. The send and emoji
 * class names come from Config maps keyed by XUtil.AppVersionCode, so the running host version
 * needs an entry there. The lookup helpers return "未知" on any failure, and decodeGif returns null.
 */
package Hook.JiuWu.Xp.plugin.Mods.Weixin.tools;

import Hook.JiuWu.Xp.plugin.Mods.Weixin.Config;
import Hook.JiuWu.Xp.tools.Dexkit;
import Hook.JiuWu.Xp.tools.XClass;
import Hook.JiuWu.Xp.tools.XMethod;
import Hook.JiuWu.Xp.tools.XToast;
import Hook.JiuWu.Xp.tools.XUtil;

import android.os.Handler;
import android.os.Looper;

import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import org.luckypray.dexkit.query.FindMethod;
import org.luckypray.dexkit.query.matchers.MethodMatcher;
import org.luckypray.dexkit.result.MethodData;

public class Utils {
    public static void SendMsg(String wxid, String text) {
        // Uses a default delay of 300 ms.
        SendMsg(wxid,text,300);
    }

    public static void SendMsg(String wxid, String text,long delay) {
        // Posting to the main looper runs the send on the UI thread, whichever thread called
        // SendMsg. The delay is in milliseconds.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Builds the message object with the constructor that matches these five
                // arguments, including the fixed values 1, 0 and null.
                Object msg = XposedHelpers.newInstance(XClass.loadEx(Config.Msg_obj_cls.get(XUtil.AppVersionCode)), new Object[]{wxid, text, 1, 0, null});
                // Calls static "e" with no arguments on the send class, then calls "g" on its
                // result with the message and 0.
                XposedHelpers.callMethod(XposedHelpers.callStaticMethod(XClass.loadEx(Config.Msg_send_cls.get(XUtil.AppVersionCode)), "e", new Object[0]), "g", new Object[]{msg, 0});
            }
        },delay);
    }

    public static byte[] decodeGif(String MD5) {
        byte[] data;
        try {
            // Gets the emoji service by calling the named static method on Emoji_Service_clz,
            // passing the Class loaded from Emoji_Service_param.
            Object emojiService = XMethod.clz(Config.Emoji_Service_clz.get(XUtil.AppVersionCode)).name(Config.Emoji_Service_m.get(XUtil.AppVersionCode)).param(Class.class).invoke(XClass.loadEx(Config.Emoji_Service_param.get(XUtil.AppVersionCode)));
            // Calls the service method chosen by the parameter filter with the MD5 to get the
            // emoji info object.
            Object emojiInfo = XMethod.obj(emojiService).filter(XMethod.ParamFilter(1,0,String.class)).ignoreParam().invoke(new Object[]{MD5});
            // Gets a decoder instance from a no-argument method on the decoder class that returns
            // that same class.
            Object Decoder = XMethod.clz(Config.Emoji_decoder_clz.get(XUtil.AppVersionCode)).ret(XClass.loadEx(Config.Emoji_decoder_clz.get(XUtil.AppVersionCode))).invoke();
            // Decodes by calling the decoder method that returns byte[] with the emoji info.
            data = (byte[]) XMethod.obj(Decoder).ret(byte[].class).ignoreParam().invoke(emojiInfo);
            // Only WXGF data is converted; any other bytes are returned unchanged.
            if (isWxgf(data)) {
                data = wxgfToGif(data);
            }
            return data;
        } catch (Throwable e) {
            // On any failure this shows a toast, logs the error and returns null.
            XToast.show("Can't decode gif："+e.getMessage());
            XposedBridge.log(e);
            return null;
        }
    }

    public static String getHeader(String Bankcard){
        try {
            // The method is searched for again on every call. It is found from these two strings
            // and invoked as static with the bank card text.
            MethodData md_getname = Dexkit.FindMethodbyStr("MicroMsg.LuckyMoneyUtil", "exception:%s");
            return (String) md_getname.getMethodInstance(XUtil.LoadParam.classLoader).invoke(null, Bankcard);
        } catch (Throwable e) {
            return "未知";
        }

    }
    public static String getMHeaer(){
        try {
            // Finds a class by these strings, then invokes as static its method that returns
            // String.
            String getMHeader_cls = Dexkit.FindClassbyStr("dealWithRealNameVerifyErr call","MicroMsg.LuckyMoneyUtil").getClassName();
            return (String) XMethod.clz(getMHeader_cls).ret(String.class).get().invoke(null);
        } catch (Throwable e) {
            XposedBridge.log(e);
            return "未知";
        }
    }
    public static String getMName(){
        try {
            // Inside the class found by these strings, takes the first method that returns String
            // and uses the number 4. If none matches, get(0) throws and the catch returns "未知".
            MethodData md_getname = Dexkit.Bridge.findMethod(FindMethod.create().searchPackages(Dexkit.FindClassbyStr("mmcore has not ready","MicroMsg.ConfigStorageLogic").getClassName()).matcher(MethodMatcher.create().returnType(String.class.getName()).usingNumbers(4))).get(0);
            return (String) md_getname.getMethodInstance(XUtil.LoadParam.classLoader).invoke(null);
        } catch (Throwable e) {
            return "未知";
        }
    }

    public static String getName(String Wxid){
        try {
            MethodData md_getname_jk = Dexkit.FindMethodbyStr("MicroMsg.LuckyMoneyUtil", "exception:%s");
            //在同一个类中找另一个 String(String) 静态方法，跳过 getHeader 所用的那个
            for (MethodData md_getname :
                    Dexkit.Bridge.findMethod(FindMethod.create().searchPackages(md_getname_jk.getClassName()).matcher(MethodMatcher.create().paramTypes(String.class.getName()).paramCount(1).returnType(String.class.getName())))) {
                    // Skips the method used by getHeader and invokes the first other match in
                    // DexKit's result order. If there is no other match, the code falls through to
                    // "未知".
                    if (!md_getname.getMethodName().equals(md_getname_jk.getMethodName())) {
                        return (String) md_getname.getMethodInstance(XUtil.LoadParam.classLoader).invoke(null, Wxid);
                    }
            }
            return "未知";
        } catch (Throwable e) {
            return "未知";
        }
    }
    public static boolean isWxgf(byte[] data) {
        // Compares the first four bytes with fixed values. data must hold at least four bytes; a
        // null or shorter array throws, which decodeGif catches.
        if (data[0] == 119 && data[1] == 120 && data[2] == 103 && data[3] == 102)
            return true;
        else
            return false;
    }

    static public byte[] wxgfToGif(byte[] wxgf) throws Exception {
        // Runs the host's native converter on the WXGF bytes and returns the bytes it produces.
        return (byte[]) XMethod.clz("com.tencent.mm.plugin.gif.MMWXGFJNI").name("nativeWxamToGif").param(byte[].class).invoke(new Object[]{wxgf});
    }
}
