/*
 * Posts a short toast on XUtil.MContext to the main looper; MContext must be set before the posted
 * task runs.
 */
package Hook.JiuWu.Xp.tools;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class XToast {
    //投递到主线程显示，任何线程都可调用
    public static void show(String text) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(XUtil.MContext, text, Toast.LENGTH_SHORT).show());
    }
}
