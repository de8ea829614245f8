/*
 * Sends a JSON object holding the wxid and a second fixed key set to msg back to wxid through
 * Utils.SendMsg. The work happens in the constructor, and ids that end with "@chatroom" or start
 * with "gh_" are skipped.
 */
package Hook.JiuWu.Xp.plugin.Mods.Weixin.messages;

import Hook.JiuWu.Xp.plugin.Mods.Weixin.tools.Utils;

import org.json.JSONObject;

public class Auto_reply {
    public Auto_reply(String wxid,String msg) throws Throwable {
        if (!wxid.endsWith("@chatroom") && !wxid.startsWith("gh_")){
            JSONObject object = new JSONObject();
            object.put("wxid",wxid).put("\u6d88\u606f\u5185\u5bb9",msg);
            Utils.SendMsg(wxid, object.toString());
        }
    }
}
