/*
 * Constants for the WeChat hooks: the preference file name for their settings, and maps from
 * WeChat version code to the host class and method names each hook needs. Only version 2580 has
 * entries, so a lookup with any other code returns null.
 */
package Hook.JiuWu.Xp.plugin.Mods.Weixin;

import java.util.HashMap;

public class Config {

    /**
     * 微信Hook配置
     */

    //设置项保存的配置名
    public static final String Config_Set = "Wx_Hook_Set_Config";
    //已适配的微信版本号
    public static final int WeChat_2580 = 2580;

    //以下按微信版本号保存类名和方法名
    //文本消息对象
    public static HashMap<Integer, String> Msg_obj_cls = new HashMap<>();
    //消息发送队列
    public static HashMap<Integer, String> Msg_send_cls = new HashMap<>();
    //服务获取类、方法和表情服务接口
    public static HashMap<Integer, String> Emoji_Service_clz = new HashMap<>();
    public static HashMap<Integer, String> Emoji_Service_m = new HashMap<>();
    public static HashMap<Integer, String> Emoji_Service_param = new HashMap<>();
    //表情文件解码类
    public static HashMap<Integer, String> Emoji_decoder_clz = new HashMap<>();

    static {
        // The static block runs when Config is first used, so the maps are filled before any hook
        // reads them.
        Msg_obj_cls.put(WeChat_2580, "com.tencent.mm.modelmulti.NetSceneSendMsg");
        Msg_send_cls.put(WeChat_2580, "com.tencent.mm.modelbase.NetSceneQueue");
        Emoji_Service_clz.put(WeChat_2580, "com.tencent.mm.kernel.MMKernel");
        Emoji_Service_m.put(WeChat_2580, "service");
        Emoji_Service_param.put(WeChat_2580, "com.tencent.mm.plugin.emoji.api.IEmojiStorage");
        Emoji_decoder_clz.put(WeChat_2580, "com.tencent.mm.plugin.emoji.decode.EmojiFileDecoder");
    }
}
