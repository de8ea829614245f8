// Stand-in for WeChat's emoji storage: saved stickers are files named by their MD5 in the app's emoji folder.
package com.tencent.mm.plugin.emoji.model;

import com.tencent.mm.app.MMApplication;
import com.tencent.mm.plugin.emoji.api.IEmojiStorage;
import com.tencent.mm.storage.emotion.EmojiInfo;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EmojiStorage implements IEmojiStorage {

    public static File dir() {
        File dir = new File(MMApplication.instance.getFilesDir(), "emoji");
        dir.mkdirs();
        return dir;
    }

    /** Saves a sticker's data under its MD5 and returns its info. */
    public static EmojiInfo save(byte[] data) throws IOException, NoSuchAlgorithmException {
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        Files.write(new File(dir(), md5).toPath(), data);
        return new EmojiInfo(md5);
    }

    /** The saved sticker with this MD5, or null. */
    @Override
    public EmojiInfo getEmojiInfo(String md5) {
        return new File(dir(), md5).exists() ? new EmojiInfo(md5) : null;
    }
}
