/*
 * Each instance created runs GifMaker's constructor once and keeps no state.
 */
package Hook.JiuWu.Xp.plugin.Mods.Kuaishou.set;

import Hook.JiuWu.Xp.plugin.Mods.Kuaishou.mode.GifMaker;

public class initview {

    public initview() {
        //快手主版本 分享面板注入
        new GifMaker();
    }

}
