/*
 * Debounces taps: isFastClick reports whether at least one second has passed since the previous
 * call, and when it has not, shows a toast picked by how many taps have been rejected so far. The
 * toast text is built at runtime by decode, which XORs each character with the shared key array
 * and with masks taken from its integer arguments and the character's position.
 */
package Hook.JiuWu.Xp.UI.Menu;

import Hook.JiuWu.Xp.UI.Tool.mToast;

import android.app.Activity;

public class Utils {
    /**
     * Minimum gap in milliseconds; a call that comes sooner than this after the previous call is
     * rejected.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Time of the previous call, updated on every call, rejected ones included, so a run of fast
     * taps keeps extending the lockout.
     */
    private static long lastClickTime;
    static char[] key = "".toCharArray();
    // Unmasks the key with a repeating 7-byte pattern.
    static {
        char[] chars = key;
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ ((i % 7) == 0 ? 19 : (i % 7) == 1 ? 74 : (i % 7) == 2 ? 14 : (i % 7) == 3 ? 58 : (i % 7) == 4 ? 44 : (i % 7) == 5 ? 100 : 78));
        }
        key = new String(chars).intern().toCharArray();
    }
    /**
     * Counts rejected taps for the whole process and is never reset, so after six rejections every
     * later one shows the final message.
     */
    private static int times = 0;

    public static boolean isFastClick(Activity mContext) {
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick;
        // Example: calls at 5000 ms and 5600 ms are 600 ms apart, below 1000, so the second call
        // returns false.
        if (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            isAllowClick = false;
            if (times == 0) {
                mToast.showToast(mContext, decode(-1487870923, -1705400529, "", 1820772789, 1673360962));
            } else if (times == 1) {
                mToast.showToast(mContext, decode(-1503312111, -879420375, "", 2036178506, 1330980095));
            } else if (times == 2) {
                mToast.showToast(mContext, decode(1733436616, 1786192570, "", 1836330080, 431489651));
            } else if (times == 3) {
                mToast.showToast(mContext, decode(853769396, -585707508, "", 111946173, -326847376));
            } else if (times == 4) {
                mToast.showToast(mContext, decode(-201936400, -776537712, "", -1480472213, 666695929));
            } else if (times == 5) {
                mToast.showToast(mContext, decode(1792987141, -276262344, "", -1428377243, -286391227));
            } else {
                mToast.showToast(mContext, decode(574015493, -854892333, "", 1005946556, -2068044390));
            }
            times++;
        } else {
            isAllowClick = true;
        }
        lastClickTime = currentTime;
        return isAllowClick;
    }

    // XOR-decodes a string with the key and index-dependent masks.
    private static String decode(int indexSalt, int outerMask, String encoded, int indexOffset, int finalMask) {
        StringBuilder sb = new StringBuilder();
        char[] chars = encoded.toCharArray();
        int index = 0;
        for (char c : chars) {
            // Java's + binds tighter than ^, so indexOffset is added to the position before the
            // sum is XORed with indexSalt.
            sb.append((char) (c
                    ^ key[index % key.length]
                    ^ (indexOffset + index ^ indexSalt) ^ outerMask ^ finalMask));
            index++;
        }
        return sb.toString();
    }
}
