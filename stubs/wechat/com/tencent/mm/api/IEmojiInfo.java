// Stand-in for WeChat's sticker info interface.
package com.tencent.mm.api;

public interface IEmojiInfo {
    String getMd5();
}
