package Hook.JiuWu.Xp.plugin.Mods.Weixin.messages;

import Hook.JiuWu.Xp.tools.XRandom;

import android.content.ContentValues;

public class Un_Message {
    public Un_Message(String text, ContentValues content) {
        if (text.equals("嗯") || text.equals("哦") || text.equals("奥") || text.equals("行") || text.equals("好")) {
            String reply = null;
            switch (XRandom.randomInt(0, 9)) {
                case 0:
                    reply = "好呐";
                    break;
                case 1:
                    reply = "好勒";
                    break;
                case 2:
                    reply = "好捏宝宝";
                    break;
                case 3:
                    reply = "芜湖";
                    break;
                case 4:
                    reply = "[坏笑]";
                    break;
                case 5:
                    reply = "知道啦~";
                    break;
                case 6:
                    reply = "好~[爱心]";
                    break;
                case 7:
                    reply = "嗯捏[坏笑]";
                    break;
                case 8:
                    reply = "嗯嘛嘛";
                    break;
                case 9:
                    reply = "好哇";
                    break;
            }
            content.put("content", reply);
        }
    }
}
