/*
 * Holds two transforms: AES/CBC/PKCS5 encryption to single-line Base64, which Decrytion.AES undoes
 * with the same key and iv, and a SHA-256 digest written as hex.
 */
package Hook.JiuWu.Xp.plugin.Mods.Kuaishou;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Encryption {

    /**
     * 解析请求加密
     */

    //AES/CBC/PKCS5Padding 加密 返回Base64
    public static String AES(String text, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        // NO_WRAP keeps the Base64 on one line, unlike DEFAULT, which breaks lines every 76
        // characters.
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    //SHA-256 摘要 返回十六进制
    public static String SHA_256(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // %02x keeps leading zeros and maps negative bytes to two digits, so byte 0x05 gives
            // "05" and the result is 64 lowercase characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

}
