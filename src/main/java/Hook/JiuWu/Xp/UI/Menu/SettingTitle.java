/*
 * A custom LinearLayout that inflates a title layout into itself and sets a background color on
 * its inner RelativeLayout. The color text comes from decode, which XORs each encoded char with a
 * rotating entry of the static key and several integer arguments. The static block runs when the
 * class is first initialized, before any constructor, so key is ready by the time decode needs it.
 */
package Hook.JiuWu.Xp.UI.Menu;

import Hook.JiuWu.Xp.R;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SettingTitle extends LinearLayout {
    /**
     * Filled once by the static block and read by decode, which indexes it modulo its length.
     */
    static char[] key;

    // Builds the XOR key by masking each char with a value chosen by its position modulo 7
    static {
        char[] chars = ""
                .toCharArray();
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            char c = chars[index];
            int mask;
            // The mask cycles every seven positions; index 8 gives 8 % 7 = 1, so mask 23.
            switch (index % 7) {
                case 0:
                    mask = 81;
                    break;
                case 1:
                    mask = 23;
                    break;
                case 2:
                    mask = 87;
                    break;
                case 3:
                    mask = 45;
                    break;
                case 4:
                    mask = 103;
                    break;
                case 5:
                    mask = 17;
                    break;
                default:
                    mask = 44;
                    break;
            }
            chars[index] = (char) (mask ^ c);
        }
        key = new String(chars).intern().toCharArray();
    }

    public SettingTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as root attaches the inflated views here, so findViewById on the next line
        // can reach SetTitlelayout.
        LayoutInflater.
                from(context).inflate(R.layout.settitle, this);
        RelativeLayout SettingTitlelayout = findViewById(R.id.SetTitlelayout);
        // Color.parseColor throws IllegalArgumentException if the decoded text is not a color it
        // recognizes.
        SettingTitlelayout.setBackgroundColor(Color.parseColor(decode(1001261871, -1744187726, "", 1897954833, -273617665)));
    }

    private static String decode(int seed, int mask1, String encoded, int offset, int mask2) {
        StringBuilder builder = new StringBuilder();

        char[] chars = encoded.toCharArray();
        int index = 0;

        for(char c : chars) {
            // Because + binds tighter than ^, the middle term is (offset + index) ^ seed, so it
            // changes with each position.
            builder.append((char)(c ^ key[index % key.length] ^ (offset + index ^ seed) ^ mask1 ^ mask2));
            ++index;
        }

        return builder.toString();
    }
}
