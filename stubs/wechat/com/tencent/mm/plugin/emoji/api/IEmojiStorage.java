// Stand-in for WeChat's emoji storage service interface.
package com.tencent.mm.plugin.emoji.api;

import com.tencent.mm.storage.emotion.EmojiInfo;

public interface IEmojiStorage {
    EmojiInfo getEmojiInfo(String md5);
}
