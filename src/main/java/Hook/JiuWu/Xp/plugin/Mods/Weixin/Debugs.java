/*
 * Logs through XLog only when the Debug flag in the Wx_Hook_Set_Config store is true, reading that
 * flag on every call; the one-argument form uses the title Wx_Debug.
 */
package Hook.JiuWu.Xp.plugin.Mods.Weixin;

import Hook.JiuWu.Xp.tools.XLog;
import Hook.JiuWu.Xp.tools.mConfig;

public class Debugs {

    public static void Print(Object text){
        Debugs.Print("Wx_Debug", text);
    }

    public static void Print(String title,Object text){
        if (mConfig.getBoolean("Wx_Hook_Set_Config","Debug",false))
            XLog.Log(title, text);
    }
}
