// Stand-in for WeChat's smiley panel click handler: sends the tapped sticker to the chat; a game sticker (dice,
// rock-paper-scissors) first draws its face with the platform's random method.
package com.tencent.mm.view;

import android.util.Log;
import android.view.View;

import com.tencent.mm.modelbase.NetSceneQueue;
import com.tencent.mm.modelmulti.NetSceneSendMsg;
import com.tencent.mm.sdk.platformtools.Util;

import de.robv.android.xposed.XposedBridge;

public class EmojiPanelClickListener {

    public NetSceneSendMsg onClick(View view, int position, String talker, SmileyItem item) throws Throwable {
        Log.i("MicroMsg.EmojiPanelClickListener", "click smiley " + position + " for " + talker);
        String content = item.info.getMd5();
        if (item.faces.length > 0) {
            int face = (int) XposedBridge.callHooked(Util.class.getDeclaredMethod("getIntRandom", int.class, int.class), null, item.faces.length - 1, 0);
            content += ":" + item.faces[face];
        }
        NetSceneSendMsg scene = new NetSceneSendMsg(talker, content, 47, 0, null);
        NetSceneQueue.e().g(scene, 0);
        return scene;
    }
}
