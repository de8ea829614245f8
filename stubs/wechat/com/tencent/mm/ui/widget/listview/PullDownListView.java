// Stand-in for WeChat's PullDownListView: the ListView of the settings page.
package com.tencent.mm.ui.widget.listview;

import android.content.Context;
import android.widget.ListView;

public class PullDownListView extends ListView {
    public PullDownListView(Context context) {
        super(context);
    }
}
