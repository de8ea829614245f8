// Stand-in for an item of WeChat's smiley panel: a sticker, and for the game stickers the faces it can show.
package com.tencent.mm.view;

import com.tencent.mm.api.IEmojiInfo;

public class SmileyItem {
    public final IEmojiInfo info;
    public final String[] faces;

    public SmileyItem(IEmojiInfo info, String... faces) {
        this.info = info;
        this.faces = faces;
    }
}
