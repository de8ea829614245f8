// Stand-in for WeChat's VASCommonFragment: the settings list (a PullDownListView) under two section labels in the
// app's language. Like many fragments it keeps its root view and returns it again when its view is re-created.
package com.tencent.mm.ui.vas;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.ui.widget.listview.PullDownListView;

public class VASCommonFragment {
    private View root;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (root != null) return root;
        Context context = inflater.getContext();
        boolean zh = context.getResources().getConfiguration().getLocales().get(0).getLanguage().equals("zh");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (String label : zh ? new String[]{"朋友权限", "个人信息与权限"} : new String[]{"Friends' Permissions", "My Information & Authorizations"}) {
            TextView text = new TextView(context);
            text.setText(label);
            layout.addView(text);
        }
        PullDownListView list = new PullDownListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                zh ? new String[]{"通用", "关于微信"} : new String[]{"General", "About WeChat"}));
        layout.addView(list);
        return root = layout;
    }
}
