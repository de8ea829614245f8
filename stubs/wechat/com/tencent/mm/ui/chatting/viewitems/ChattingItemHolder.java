// Stand-in for WeChat's chat item view holder: create(..) binds it to the item's root view (convertView).
package com.tencent.mm.ui.chatting.viewitems;

import android.view.View;
import android.widget.TextView;

public class ChattingItemHolder {
    public View convertView;
    public TextView timeTv, userTv, contentTv;

    public ChattingItemHolder create(View view) {
        convertView = view;
        timeTv = view.findViewById(ChattingItemText.ID_TIME);
        userTv = view.findViewById(ChattingItemText.ID_USER);
        contentTv = view.findViewById(ChattingItemText.ID_CONTENT);
        return this;
    }
}
