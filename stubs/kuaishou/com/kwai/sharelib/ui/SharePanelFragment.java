// Stand-in for Kuaishou's share panel (com.kwai.sharelib.ui.SharePanelFragment): the sheet a post's share
// button opens, a row of places to share to and a row of actions; "复制链接" hands the post's share text to KwaiToken.
package com.kwai.sharelib.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yxcorp.plugin.kwaitoken.KwaiToken;

import de.robv.android.xposed.XposedBridge;

public class SharePanelFragment {
    private final String shareText;
    private View panel;

    public SharePanelFragment(String shareText) {
        this.shareText = shareText;
    }

    /** Panel: [title, frame > sheet > [handle, menu > [friends section, actions section]]]; a section: [label, divider, row of items]. */
    public View onCreateView(Context context) {
        LinearLayout menu = box(context, LinearLayout.VERTICAL);
        menu.addView(section(context, "分享给好友", "微信好友", "朋友圈", "QQ好友"));
        menu.addView(section(context, "更多操作", "复制链接", "举报", "不感兴趣"));
        LinearLayout sheet = box(context, LinearLayout.VERTICAL);
        sheet.addView(new View(context), new LinearLayout.LayoutParams(-1, 8));
        sheet.addView(menu);
        FrameLayout frame = new FrameLayout(context);
        frame.addView(sheet);
        LinearLayout root = box(context, LinearLayout.VERTICAL);
        root.addView(label(context, "分享至"));
        root.addView(frame);
        return panel = root;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        KwaiToken token = new KwaiToken(view.getContext());
        view.findViewWithTag("复制链接").setOnClickListener(v -> {
            try {
                XposedBridge.callHooked(KwaiToken.class.getMethod("copy", CharSequence.class), token, shareText);
            } catch (Throwable e) {
                XposedBridge.log(e);
            }
            dismiss();
        });
    }

    /** Closes the panel (the class's only no-argument void method). */
    public void dismiss() {
        if (panel.getParent() != null) ((ViewGroup) panel.getParent()).removeView(panel);
    }

    private static LinearLayout section(Context context, String name, String... items) {
        LinearLayout row = box(context, LinearLayout.HORIZONTAL);
        for (String item : items) {
            LinearLayout cell = box(context, LinearLayout.VERTICAL);
            cell.setTag(item);
            cell.setPadding(0, 16, 0, 16);
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(new ColorDrawable(Color.GRAY));
            cell.addView(icon, new LinearLayout.LayoutParams(96, 96));
            cell.addView(label(context, item));
            row.addView(cell, new LinearLayout.LayoutParams(0, -2, 1f));
        }
        LinearLayout section = box(context, LinearLayout.VERTICAL);
        section.addView(label(context, name));
        section.addView(new View(context), new LinearLayout.LayoutParams(-1, 1));
        section.addView(row);
        return section;
    }

    private static LinearLayout box(Context context, int orientation) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(orientation);
        return box;
    }

    private static TextView label(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        return label;
    }
}
