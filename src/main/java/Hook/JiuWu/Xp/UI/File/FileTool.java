/*
 * Reads a text asset from the app's assets into a String, decoding the bytes with a charset name
 * built at runtime by a character-XOR decoder. The decoder's key array is prepared once in the
 * static initializer, which class initialization runs before getFileText can call decrypt. On a
 * read or decode error the method returns a built prefix plus the exception text instead of
 * throwing.
 */
package Hook.JiuWu.Xp.UI.File;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileTool {
    /**
     * Shared by every decrypt call; it is indexed cyclically, so its length sets the repeat period
     * of the key stream.
     */
    static char[] key;
    static {

        char[] mark = "".toCharArray();
        char[] key1 = mark;
        int key1Len = key1.length;
        // key1 aliases mark, so each XOR edits mark in place; the seven constants repeat by
        // position, so i = 8 uses the same constant as i = 1.
        for (int i = 0; key1Len > i; i++)
            switch (i % 7) {
                case 0:
                    key1[i] = (char) (key1[i] ^ 0x4D);
                    break;
                case 1:
                    key1[i] = (char) (key1[i] ^ 0x7C);
                    break;
                case 2:
                    key1[i] = (char) (key1[i] ^ 0x07);
                    break;
                case 3:
                    key1[i] = (char) (key1[i] ^ 0x16);
                    break;
                case 4:
                    key1[i] = (char) (key1[i] ^ 0x10);
                    break;
                case 5:
                    key1[i] = (char) (key1[i] ^ 0x4B);
                    break;
                default:
                    key1[i] = (char) (key1[i] ^ 0x27);
                    break;
            }
        // key gets its own char array built from the transformed mark, separate from mark itself.
        key = new String(mark).intern().toCharArray();

    }

    /*解密*/
    private static String decrypt(int indexMask, int firstMask, String source, int offset, int secondMask) {
        StringBuilder result = new StringBuilder();
        char[] sourceCharArray = source.toCharArray();
        int j = 0;
        for (int length = sourceCharArray.length; j < length; j++) {
            // Since + binds tighter than ^, the index term is (offset + j) ^ indexMask, so at j =
            // 0 the char is XORed with key[0], offset ^ indexMask, firstMask and secondMask.
            result.append((char) (sourceCharArray[j] ^ key[j % key.length] ^ (offset + j ^ indexMask) ^ firstMask ^ secondMask));
        }
        return result.toString();
    }

    public static String getFileText(Context mContext, String fileName) {
        try {
            InputStream inStream = mContext.getAssets().open(fileName);
            BufferedInputStream bis = new BufferedInputStream(inStream);
            // The buffer is sized from available() and filled by a single read call.
            byte[] inByte = new byte[bis.available()];
            bis.read(inByte);
            bis.close();
            inStream.close();
            // An unsupported charset name throws UnsupportedEncodingException, an IOException, so
            // it lands in the catch below.
            String strUTF8 = decrypt(36943701, 1137295905, "", -590562092, -2036693450);
            return new String(inByte, strUTF8);
        } catch (IOException e) {
            e.printStackTrace();
            String errorPrefix = decrypt(-524229722, 1034888517, "", -1483998493, 1155001771);
            return errorPrefix + e;
        }
    }
}
