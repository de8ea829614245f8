// Stand-in for Kuaishou's share token helper (com.yxcorp.plugin.kwaitoken.KwaiToken): puts a post's share text on the clipboard.
package com.yxcorp.plugin.kwaitoken;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class KwaiToken {
    private final Context context;

    public KwaiToken(Context context) {
        this.context = context;
    }

    /** Copies the share text; false when there is none. */
    public boolean copy(CharSequence text) {
        if (text == null) return false;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("kwai_token", text));
        return true;
    }
}
