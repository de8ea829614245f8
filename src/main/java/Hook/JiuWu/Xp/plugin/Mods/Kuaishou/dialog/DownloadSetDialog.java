/*
 * Lets the user pick the folder where downloads are saved. onCreate inflates the layout, looks up
 * the input and the two buttons, and only then calls initView, which fills the input with the
 * stored path or a default and wires the buttons. Confirm makes the path end in "/", checks that
 * it is writable by writing a test file, and only then stores it. Any failure keeps the old value
 * and reports the error.
 */
package Hook.JiuWu.Xp.plugin.Mods.Kuaishou.dialog;

import Hook.JiuWu.Xp.R;
import Hook.JiuWu.Xp.plugin.Mods.Weixin.Debugs;
import Hook.JiuWu.Xp.tools.XFiles;
import Hook.JiuWu.Xp.tools.XLog;
import Hook.JiuWu.Xp.tools.XToast;
import Hook.JiuWu.Xp.tools.XUtil;
import Hook.JiuWu.Xp.tools.mConfig;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import java.io.File;

public class DownloadSetDialog extends Dialog {

    Context context;
    EditText Input;
    Button cancel;
    Button confirm;

    public DownloadSetDialog(Context context) {
        super(context);
        this.context = context;
    }

    private void initView() {
        String path = mConfig.getString("Ks_Hook_Set_Config", "Download_Path", "/storage/emulated/0/Download/");
        Input.setText(path);
        cancel.setOnClickListener(new cancel_click());
        confirm.setOnClickListener(new confirm_click());
    }

    public Dialog getDialog() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from this package's R, so it is inflated through XUtil.ModuleContext
        // rather than the dialog's own context.
        ViewGroup myCardView = (ViewGroup) LayoutInflater.from(XUtil.ModuleContext).inflate(R.layout.ks_set_download_path_dialog, null);
        setContentView(myCardView);
        // Taps outside the dialog do not close it, so it closes through the buttons or the back
        // key.
        setCanceledOnTouchOutside(false);
        Input = myCardView.findViewById(R.id.ks_set_download_path_Input);
        cancel = myCardView.findViewById(R.id.ks_set_download_path_cancel);
        confirm = myCardView.findViewById(R.id.ks_set_download_path_confirm);

        initView();
    }

    class cancel_click implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            getDialog().dismiss();
        }
    }

    class confirm_click implements View.OnClickListener {

        @Override
        public void onClick(View v) {


            try {
                String path = Input.getText().toString();
                // This appends "/" when it is missing, so "/sdcard/Dl" becomes "/sdcard/Dl/". An
                // empty input makes substring throw, which the catch reports as a save failure.
                if (!path.substring(path.length() - 1).equals("/")) {
                    path = path + "/";
                }
                //写入测试文件以检查路径是否可写
                XFiles.write(path, "write_test", "当前时间戳>" + System.currentTimeMillis());
                // The path is stored only after the test write above succeeds, so an unwritable
                // folder never replaces the saved one.
                mConfig.setString("Ks_Hook_Set_Config", "Download_Path", path);
                XToast.show("保存成功~\n当前路径：" + path);
                // The test file is removed after saving; the result of delete is not checked.
                new File(path + "write_test").delete();
                getDialog().dismiss();
            } catch (Throwable e) {
                Debugs.Print("保存失败", XLog.getStackTrace(e));
                XToast.show("保存失败 当前路径不可读写\n" + e.getMessage());
            }
        }

    }
}
