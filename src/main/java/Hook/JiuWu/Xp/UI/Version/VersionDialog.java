/*
 * Shows an update notice as a custom dialog, filling its text from the new version fields in
 * Statics when the dialog is built. The Dialogshow method inflates the layout, sizes the window to
 * a fraction of the display and shows it. The No button gets a DismissClickListener, which shows a
 * toast and closes the dialog. The Yes button gets a ConfirmClickListener, which starts an
 * activity from an Intent whose action and data URI are produced by decrypt. The outer class and
 * each listener fill their own static key array in a static initializer, and only their own
 * decrypt reads it.
 */
package Hook.JiuWu.Xp.UI.Version;

import Hook.JiuWu.Xp.R;
import Hook.JiuWu.Xp.UI.Statics;
import Hook.JiuWu.Xp.UI.Tool.mToast;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class VersionDialog {
    /**
     * Filled once by the static block below when the class loads, then read cyclically by the
     * outer decrypt.
     */
    static char[] key;

    // 用循环异或表生成解密密钥
    static {
        char[] cs = "".toCharArray();
        // Each character is XORed with one of seven masks chosen by its index modulo 7; for
        // example, index 8 uses the case-1 mask, as index 1 does.
        for (int i = 0; i < cs.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 15; break;
                case 1: mask = 84; break;
                case 2: mask = 79; break;
                case 3: mask = 103; break;
                case 4: mask = 105; break;
                case 5: mask = 78; break;
                default: mask = 36; break;
            }
            cs[i] = (char) (mask ^ cs[i]);
        }
        // The result is taken from the interned string as a char array, so key is a fresh array
        // holding the transformed characters.
        key = new String(cs).intern().toCharArray();
    }

    /**
     * Version text and name are read from Statics on each call, so a dialog built later reflects
     * whatever those fields hold by then.
     */
    public static void Dialogshow(Context context) {
        final Dialog mdialog = new Dialog(context, R.style.CustomDialog);
        LayoutInflater inflater = mdialog.getLayoutInflater();
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.versionlayout, null); // 获取自定义布局
        ((TextView) layout.findViewById(R.id.UpdateInformation)).setText(Statics.newVersionInfo); // 设置消息内容
        ((TextView) layout.findViewById(R.id.VersionName)).setText(Statics.newVersionName); // 设置版本名称
        Button Dis = layout.findViewById(R.id.No);
        Dis.setOnClickListener(new DismissClickListener(context, mdialog));
        Button link = layout.findViewById(R.id.Yes);
        link.setOnClickListener(new ConfirmClickListener(context));
        mdialog.setContentView(layout); // 设置布局
        // Size is applied before show, so the dialog appears at 80% of the display width and 70%
        // of its height.
        setDialogSize(mdialog, 0.8f, 0.7f); // 调整Dialog大小
        mdialog.show(); // 显示对话框
    }

    /**
     * Multiplies the display's width and height by the given fractions and truncates; on a
     * 1080x2340 display, 0.8 and 0.7 give 864x1638 pixels.
     */
    public static void setDialogSize(Dialog dialog, float widthPercent, float heightPercent) {
        Display display = dialog.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕尺寸
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); // 获取窗口参数

        params.width = (int) (display.getWidth() * widthPercent); // 设置宽度
        params.height = (int) (display.getHeight() * heightPercent); // 设置高度

        dialog.getWindow().setAttributes(params); // 应用窗口参数
        }
        /**
         * Builds the output one char per input char by XORing it with the key char at i modulo the
         * key length, with (offset + i) XOR indexMask, and with both masks. Because every step is
         * XOR, running the output back through with the same arguments returns the input.
         */
        private static String decrypt(int indexMask, int mask1, String ciphertext, int offset, int mask2) {
        StringBuilder sb = new StringBuilder();
        char[] arrayOfChar = ciphertext.toCharArray();
        for (int i = 0; i < arrayOfChar.length; i++) {
        char cc = arrayOfChar[i];
        sb.append((char) (cc ^ key[i % key.length] ^ ((offset + i) ^ indexMask) ^ mask1 ^ mask2));
        }
        return sb.toString();
        }
    /**
     * Holds the context for the toast and the dialog it closes; its key and decrypt are separate
     * from the outer class's.
     */
    static class DismissClickListener implements View.OnClickListener {
        /**
         * Hides the outer key, so this class's decrypt only sees the array built in its own static
         * block.
         */
        static char[] key;
        private final Context context;
        private final Dialog dialog;

        // 用循环异或表生成解密密钥
        static {
            char[] cs = "".toCharArray();
            for (int i = 0; i < cs.length; i++) {
                int mask;
                switch (i % 7) {
                    case 0: mask = 40; break;
                    case 1: mask = 58; break;
                    case 2: mask = 99; break;
                    case 3: mask = 79; break;
                    case 4: mask = 113; break;
                    case 5: mask = 36; break;
                    default: mask = 12; break;
                }
                cs[i] = (char) (mask ^ cs[i]);
            }
            key = new String(cs).intern().toCharArray();
        }

        DismissClickListener(Context context, Dialog dialog) {
            this.context = context;
            this.dialog = dialog;
        }

        private static String decrypt(int indexMask, int mask1, String ciphertext, int offset, int mask2) {
            StringBuilder sb = new StringBuilder();
            char[] arrayOfChar = ciphertext.toCharArray();
            for (int i = 0; i < arrayOfChar.length; i++) {
                char cc = arrayOfChar[i];
                sb.append((char) (cc ^ key[i % key.length] ^ ((offset + i) ^ indexMask) ^ mask1 ^ mask2));
            }
            return sb.toString();
        }

        @Override
        public void onClick(View view) {
            // 点击“取消”按钮，显示提示框并关闭对话框
            mToast.showToast(context, decrypt(-1601156776, 1453157788, "", 9298170, 230664767));
            // The toast is shown before dismiss, and the same context is used for it.
            dialog.dismiss();
        }
    }

    /**
     * Keeps only the context, which is used to launch the activity; the dialog stays open after
     * the click.
     */
    static class ConfirmClickListener implements View.OnClickListener {
        static char[] key;
        private final Context context;

        // 用循环异或表生成解密密钥
        static {
            char[] cs = "".toCharArray();
            for (int i = 0; i < cs.length; i++) {
                int mask;
                switch (i % 7) {
                    case 0: mask = 28; break;
                    case 1: mask = 107; break;
                    case 2: mask = 29; break;
                    case 3: mask = 73; break;
                    case 4: mask = 79; break;
                    case 5: mask = 4; break;
                    default: mask = 29; break;
                }
                cs[i] = (char) (mask ^ cs[i]);
            }
            key = new String(cs).intern().toCharArray();
        }

        ConfirmClickListener(Context context) {
            this.context = context;
        }

        private static String decrypt(int indexMask, int mask1, String ciphertext, int offset, int mask2) {
            StringBuilder sb = new StringBuilder();
            char[] arrayOfChar = ciphertext.toCharArray();
            for (int i = 0; i < arrayOfChar.length; i++) {
                char cc = arrayOfChar[i];
                sb.append((char) (cc ^ key[i % key.length] ^ ((offset + i) ^ indexMask) ^ mask1 ^ mask2));
            }
            return sb.toString();
        }

        @Override
        public void onClick(View view) {
            // 点击“确定”按钮，以解密出的动作和URI启动Intent
            Intent intent = new Intent();
            // Action and URI each come from decrypt with their own arguments, so each is produced
            // separately on every click.
            intent.setAction(decrypt(-2036564984, 1529978716, "", 340072441, -881869817));
            intent.setData(Uri.parse(decrypt(-2014176259, -1648395070, "", 1885799235, 1186640899)));
            context.startActivity(intent);
        }
    }
}
