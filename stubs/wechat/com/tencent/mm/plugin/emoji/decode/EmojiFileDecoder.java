// Stand-in for WeChat's sticker file reader: gives the stored data of a sticker (as stored: GIF or wxgf).
package com.tencent.mm.plugin.emoji.decode;

import com.tencent.mm.plugin.emoji.model.EmojiStorage;
import com.tencent.mm.storage.emotion.EmojiInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class EmojiFileDecoder {
    private static final EmojiFileDecoder instance = new EmojiFileDecoder();

    public static EmojiFileDecoder getInstance() {
        return instance;
    }

    public byte[] readData(EmojiInfo info) throws IOException {
        return Files.readAllBytes(new File(EmojiStorage.dir(), info.getMd5()).toPath());
    }
}
