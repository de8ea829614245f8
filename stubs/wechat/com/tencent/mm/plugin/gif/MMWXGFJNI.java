// Stand-in for WeChat's native wxgf converter. The stand-in's "wxgf" format is a GIF whose 6-byte signature
// ("GIF89a"/"GIF87a") is replaced by the 4 bytes "wxgf" and one version byte ('7' or '9'); converting puts the
// GIF signature back.
package com.tencent.mm.plugin.gif;

import java.nio.charset.StandardCharsets;

public class MMWXGFJNI {
    public static byte[] nativeWxamToGif(byte[] wxgf) {
        if (wxgf.length < 5 || !new String(wxgf, 0, 4, StandardCharsets.ISO_8859_1).equals("wxgf"))
            throw new IllegalArgumentException("not wxgf data");
        byte[] gif = new byte[wxgf.length + 1];
        System.arraycopy(("GIF8" + (char) wxgf[4] + "a").getBytes(StandardCharsets.ISO_8859_1), 0, gif, 0, 6);
        System.arraycopy(wxgf, 5, gif, 6, wxgf.length - 5);
        return gif;
    }
}
