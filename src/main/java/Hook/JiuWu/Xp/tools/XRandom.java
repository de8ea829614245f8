/*
 * randomInt(1, 6) calls nextInt(6), giving 0 to 5, then adds 1. max below min throws.
 */
package Hook.JiuWu.Xp.tools;

import java.util.Random;

public class XRandom {
    //min 到 max 之间的随机数，两端都包含
    public static int randomInt(int min, int max) {
        return new Random().nextInt(max - min + 1) + min;
    }
}
