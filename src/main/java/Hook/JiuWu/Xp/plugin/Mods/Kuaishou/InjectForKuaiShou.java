/*
 * Constructing this does nothing except create one initview instance and drop the reference.
 */
package Hook.JiuWu.Xp.plugin.Mods.Kuaishou;

import Hook.JiuWu.Xp.plugin.Mods.Kuaishou.set.initview;

public class InjectForKuaiShou {

    public InjectForKuaiShou() {
        new initview();
    }

}
