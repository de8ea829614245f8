// Stand-in for WeChat's chat screen: its message list binds chat items (create, then filling) and its smiley
// panel (the game stickers, then the stickers saved in the emoji storage) sends a tapped sticker.
package com.tencent.mm.ui.chatting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.mm.plugin.emoji.model.EmojiStorage;
import com.tencent.mm.storage.MsgInfo;
import com.tencent.mm.storage.emotion.EmojiInfo;
import com.tencent.mm.ui.chatting.viewitems.ChattingItemHolder;
import com.tencent.mm.ui.chatting.viewitems.ChattingItemText;
import com.tencent.mm.view.EmojiPanelClickListener;
import com.tencent.mm.view.SmileyItem;

import de.robv.android.xposed.XposedBridge;

import java.util.ArrayList;
import java.util.List;

public class ChattingUI extends Activity {
    private LinearLayout list;
    private final ChattingItemText itemText = new ChattingItemText();
    private final EmojiPanelClickListener panelListener = new EmojiPanelClickListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        setContentView(list);
    }

    public View showMsg(MsgInfo msg) throws Throwable {
        View item = itemText.inflate(this, msg.field_isSend == 1);
        XposedBridge.callHooked(ChattingItemText.class.getDeclaredMethod("filling", ChattingItemHolder.class, int.class, MsgInfo.class),
                itemText, item.getTag(), list.getChildCount(), msg);
        list.addView(item);
        return item;
    }

    public Object tapSmiley(int position) throws Throwable {
        List<SmileyItem> smileys = new ArrayList<>();
        smileys.add(new SmileyItem(new EmojiInfo("08f223fa83f1ca34e143d1e580252c7c"), "1", "2", "3", "4", "5", "6"));
        smileys.add(new SmileyItem(new EmojiInfo("9ba6cb22f37c294d0d4ba43b550ddc4d"), "剪刀", "石头", "布"));
        String[] saved = EmojiStorage.dir().list();
        java.util.Arrays.sort(saved);
        for (String md5 : saved) smileys.add(new SmileyItem(new EmojiInfo(md5)));
        return XposedBridge.callHooked(EmojiPanelClickListener.class.getDeclaredMethod("onClick", View.class, int.class, String.class, SmileyItem.class),
                panelListener, list, position, getIntent().getStringExtra("Chat_User"), smileys.get(position));
    }
}
