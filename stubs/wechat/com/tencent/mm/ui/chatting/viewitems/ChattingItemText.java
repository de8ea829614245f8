// Stand-in for WeChat's text chat item: builds the item's views (root: check box, mask, time divider, unread
// divider, then the avatar + bubble row; one's own message: the marks + bubble + avatar row) and fills them with a message.
package com.tencent.mm.ui.chatting.viewitems;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.storage.MsgInfo;

import de.robv.android.xposed.XposedBridge;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChattingItemText {
    static final int ID_TIME = 0x7f0b0001, ID_USER = 0x7f0b0002, ID_CONTENT = 0x7f0b0003;

    public View inflate(Context context, boolean send) throws Throwable {
        RelativeLayout root = new RelativeLayout(context);
        root.addView(new CheckBox(context));
        root.addView(new View(context));
        TextView time = new TextView(context);
        time.setId(ID_TIME);
        root.addView(time);
        TextView unread = new TextView(context);
        unread.setVisibility(View.GONE);
        root.addView(unread);
        LinearLayout row = new LinearLayout(context);
        LinearLayout bubble = new LinearLayout(context);
        bubble.setOrientation(LinearLayout.VERTICAL);
        TextView user = new TextView(context);
        user.setId(ID_USER);
        bubble.addView(user);
        FrameLayout frame = new FrameLayout(context);
        TextView content = new TextView(context);
        content.setId(ID_CONTENT);
        frame.addView(content);
        if (send) {
            // one's own message, on the right: the row's and the bubble line's hidden sending, failed and read marks
            // come before the bubble, the avatar after it
            row.setGravity(Gravity.END);
            LinearLayout line = new LinearLayout(context);
            hiddenMarks(row);
            hiddenMarks(line);
            line.addView(frame);
            bubble.addView(line);
            row.addView(bubble);
            row.addView(new ImageView(context));
        } else {
            row.addView(new ImageView(context));
            bubble.addView(frame);
            row.addView(bubble);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, ID_TIME);
        root.addView(row, params);
        ChattingItemHolder holder = new ChattingItemHolder();
        XposedBridge.callHooked(ChattingItemHolder.class.getDeclaredMethod("create", View.class), holder, root);
        root.setTag(holder);
        return root;
    }

    private static void hiddenMarks(ViewGroup parent) {
        for (int i = 0; i < 3; i++) {
            View mark = new View(parent.getContext());
            mark.setVisibility(View.GONE);
            parent.addView(mark);
        }
    }

    /** The time divider shows above the first message of the list; group messages show their sender. */
    public void filling(ChattingItemHolder holder, int position, MsgInfo msg) {
        holder.timeTv.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.timeTv.setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date(msg.field_createTime)));
        String content = msg.field_content;
        String user = "";
        if (msg.field_talker.endsWith("@chatroom") && msg.field_isSend == 0 && content.indexOf(":\n") > 0) {
            user = content.substring(0, content.indexOf(":\n"));
            content = content.substring(content.indexOf(":\n") + 2);
        } else if (msg.field_talker.endsWith("@kefu.openim")) {
            Log.i("MicroMsg.ChattingItem", "fillingUsername:need getKfInfo");
        }
        holder.userTv.setText(user);
        holder.contentTv.setText(content);
    }
}
