package Hook.JiuWu.Xp.plugin.Mods.Weixin.messages;

import Hook.JiuWu.Xp.tools.XRandom;

import android.content.ContentValues;

public class Un_Message {
    public Un_Message(String wz, ContentValues content) {
        if (wz.equals("嗯") || wz.equals("哦") || wz.equals("奥") || wz.equals("行") || wz.equals("好")) {
            String in = null;
            switch (XRandom.randomInt(0, 9)) {
                case 0:
                    in = "好呐";
                    break;
                case 1:
                    in = "好勒";
                    break;
                case 2:
                    in = "好捏宝宝";
                    break;
                case 3:
                    in = "芜湖";
                    break;
                case 4:
                    in = "[坏笑]";
                    break;
                case 5:
                    in = "知道啦~";
                    break;
                case 6:
                    in = "好~[爱心]";
                    break;
                case 7:
                    in = "嗯捏[坏笑]";
                    break;
                case 8:
                    in = "嗯嘛嘛";
                    break;
                case 9:
                    in = "好哇";
                    break;
            }
            content.put("content", in);
        }
    }
}
