/*
 * Reverses AES in CBC mode with PKCS5 padding: the Base64 text is decoded, decrypted with the
 * UTF-8 bytes of key and iv, and read back as UTF-8. The key must be 16, 24 or 32 bytes and the iv
 * 16, or init throws.
 */
package Hook.JiuWu.Xp.plugin.Mods.Kuaishou;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Decrytion {

    /**
     * 解析结果解密
     */

    //Base64 的 AES/CBC/PKCS5Padding 密文 解密为文本
    public static String AES(String base64, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.decode(base64, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

}
