/*
 * Shows text as a short toast on the given context; call it from a thread with a Looper, usually
 * the main thread.
 */
package Hook.JiuWu.Xp.UI.Tool;

import android.content.Context;
import android.widget.Toast;

public class mToast {
    // Activity 也是 Context
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
