/*
 * Copies text to the Android clipboard. A static initializer transforms the key characters once at
 * class load. decode then combines that key with numeric arguments to build the service name that
 * copyClipboard looks up before calling setText.
 */
package Hook.JiuWu.Xp.UI.Tool;

import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardOperation {

    /**
     * The static block rewrites this before decode can run, because static initialization finishes
     * before any static method is called.
     */
    static char[] key = "".toCharArray();

    static {

        char[] chars = key;
        int i = chars.length, j = 0;

        for (; i > j; j++) {
            char ch = key[j];
            // The mask repeats every seven positions, so position 7 uses the same mask as position
            // 0.
            int I = j % 7;
            int mask;
            switch (I) {
                case 0:
                    mask = 79;
                    break;
                case 1:
                    mask = 25;
                    break;
                case 2:
                    mask = 89;
                    break;
                case 3:
                    mask = 56;
                    break;
                case 4:
                    mask = 42;
                    break;
                case 5:
                    mask = 101;
                    break;
                default:
                    mask = 6;
                    break;
            }
            chars[j] = (char) (mask ^ ch);
        }

        key = new String(chars).intern().toCharArray();
    }

    // XORs each char with the key and a position-dependent value derived from the arguments
    private static String decode(int seed, int mask, String encoded, int offset, int salt) {

        StringBuilder builder = new StringBuilder();

        char[] ch = encoded.toCharArray();
        int k = 0;

        for (char c : ch) {
            // This value depends on k, so the same input character decodes differently at
            // different positions.
            int ro = ((offset + k) ^ seed) ^ mask ^ salt;
            // The key index wraps with k modulo the key length, so the key is reused for longer
            // inputs.
            builder.append((char) (c ^ key[k % key.length] ^ ro));
            k++;
        }

        return builder.toString();
    }

    public static void copyClipboard(Context context, String copy) {
        // Any exception, including a failed cast or a null service, is caught, so the method
        // returns without reporting it.
        try {
            ClipboardManager clipboard = ((ClipboardManager) context.getSystemService(decode(546899991, 2112705111, "", 260146241, 523337222)));
            clipboard.setText(copy);
        } catch (Exception e) {
        }
    }

}
