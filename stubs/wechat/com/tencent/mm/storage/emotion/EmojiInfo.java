// Stand-in for WeChat's sticker record (EmojiInfo): a sticker identified by the MD5 of its data.
package com.tencent.mm.storage.emotion;

import com.tencent.mm.api.IEmojiInfo;

public class EmojiInfo implements IEmojiInfo {
    public final String field_md5;

    public EmojiInfo(String md5) {
        field_md5 = md5;
    }

    @Override
    public String getMd5() {
        return field_md5;
    }
}
