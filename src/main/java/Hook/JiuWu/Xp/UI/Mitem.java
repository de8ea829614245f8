/*
 * Holds the display data for one app entry: an icon and six text fields, all set once by the
 * constructor and read back through two getters. GetMiem returns the text fields as a new list in
 * a fixed order. A static key array is built once at class load and is used by a private XOR
 * routine.
 */
package Hook.JiuWu.Xp.UI;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

 public  class  Mitem {

     public Mitem(String appName, String appVersion, Drawable icon, String packageName, String hookFunction, String supportedVersions, String about){
         this.appName =appName;
         this.appVersion =appVersion;
         this.icon =icon;
         this.packageName =packageName;
         this.hookFunction =hookFunction;
         this.supportedVersions =supportedVersions;
         this.About=about;
     }

    private String appName;
    private String appVersion;

    private Drawable icon;

    private String packageName;
    private String hookFunction;

    private String supportedVersions;

    private String About;

    /**
     * Filled once by the static initializer; decode reads it cyclically by character index.
     */
    static char[] key;

    // XORs each char with the key (cycled) and with a value mixed from the position and the given seeds
    private static String decode(int seed, int salt, String text, int offset, int mask) {
        StringBuilder stringBuilder = new StringBuilder();
        char[] charArray = text.toCharArray();
        int length = charArray.length;
        int i2 = 0;
        while (i2 < length) {
            // Each output char is the input char XOR key[i2 mod key length] XOR (seed XOR (offset
            // + i2)) XOR salt XOR mask; for seed 1, offset 2, salt 0, mask 0 at index 3 the
            // position term is 1 XOR 5 = 4. XOR undoes itself, so the same arguments reverse the
            // result.
            stringBuilder.append((char) (((char) (charArray[i2] ^ key[i2 % key.length])) ^ ((seed ^ (offset + i2)) ^ salt) ^ mask));
            i2++;
        }
        return stringBuilder.toString();
    }

    static {
        // key chars are XORed with a repeating 7-value pattern
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            char c = chars[i];
            int pattern;
            // The pattern cycles every seven indices, so index 7 reuses the value 93 of index 0.
            switch (i % 7) {
                case 0:
                    pattern = 93;
                    break;
                case 1:
                    pattern = 110;
                    break;
                case 2:
                    pattern = 20;
                    break;
                case 3:
                    pattern = 16;
                    break;
                case 4:
                    pattern = 106;
                    break;
                case 5:
                    pattern = 96;
                    break;
                default:
                    pattern = 9;
                    break;
            }
            chars[i] = (char) (pattern ^ c);
        }
        key = new String(chars).intern().toCharArray();
    }


     public Drawable GetItemDrawable() {
        return this.icon;
    }



    public  List<String> GetMiem() {

         // A new list is built on each call, in the order name, version, package, hook function,
         // supported versions, about; anything reading it by position depends on that order.
         List<String> texts =new ArrayList<String>();

         texts.add(appName);

         texts.add(appVersion);

         texts.add(packageName);

         texts.add(hookFunction);

         texts.add(supportedVersions);
         texts.add(About);

         return texts;
    }
}
