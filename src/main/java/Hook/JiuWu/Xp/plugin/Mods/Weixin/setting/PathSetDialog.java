/*
 * Lets the user choose the folder where saved emoji go, stored as Emoji_Download_Path in the
 * Wx_Hook_Set_Config config. onCreate inflates the layout, binds the title, input and buttons, and
 * then calls initView, which fills the input with the stored path or the default Download folder.
 * Confirm makes the path end with "/" and checks that it is writable by writing a probe file. It
 * then saves the path, updates the summary text of the emoji item on the owning
 * ModuleSettingsActivity, deletes the probe and closes the dialog. If the probe write throws, the
 * save is skipped and a toast shows the error.
 */
package Hook.JiuWu.Xp.plugin.Mods.Weixin.setting;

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
import android.widget.TextView;

import java.io.File;

public class PathSetDialog extends Dialog {
    Context context;
    EditText Input;
    Button cancel,confirm;
    ModuleSettingsActivity ModuleSettings;
    public  PathSetDialog(Context context, ModuleSettingsActivity ModuleSettings){
        super(context);
        this.context=context;
        this.ModuleSettings=ModuleSettings;

    }

    private void initView(){
        // The default path is shown only when nothing has been stored under this key yet.
        Input.setText(mConfig.getString("Wx_Hook_Set_Config","Emoji_Download_Path","/storage/emulated/0/Download/"));
        cancel.setOnClickListener(new PathSetDialog.cancel_click());
        confirm.setOnClickListener(new PathSetDialog.confirm_click());
    }
    public Dialog getDialog(){
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The module's context is used because R.layout belongs to the module's resources, not the
        // host app's.
        ViewGroup dialog = (ViewGroup)LayoutInflater.from(XUtil.ModuleContext).inflate(R.layout.wx_set_emoji_path_dialog,null);
        this.setContentView(dialog);
        setCanceledOnTouchOutside(false);
        // Depends on the dialog window's view tree: three parents above the content is a group
        // whose first child is the title TextView. A different window layout breaks this cast or
        // lookup.
        TextView Title = (TextView) ((ViewGroup)dialog.getParent().getParent().getParent()).getChildAt(0);
        Title.setText("设置表情包保存路径");
        Input=dialog.findViewById(R.id.wx_set_emoji_path_Input);
        cancel=dialog.findViewById(R.id.wx_set_emoji_path_cancel);
        confirm=dialog.findViewById(R.id.wx_set_emoji_path_confirm);
        // Must run after the three views are bound, since initView uses all of them.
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
                String Path = Input.getText().toString();
                // Adds a trailing slash, e.g. "/sdcard/Pics" becomes "/sdcard/Pics/". Empty input
                // makes substring(-1) throw, which lands in the catch below as a save failure.
                if(!Path.substring(Path.length()-1).equals("/")){
                    Path= Path + "/";
                }
                // 写入临时文件以检查路径是否可写，随后删除
                XFiles.write(Path,"write_test","当前时间戳>"+System.currentTimeMillis());
                // Saving happens only after the probe write returned without throwing.
                mConfig.setString("Wx_Hook_Set_Config","Emoji_Download_Path",Path);
                XToast.show("保存成功~\n当前路径："+Path);
                TextView Emoji_Download_Item_Msg=(TextView)ModuleSettings.Emoji_Download_Item.findViewById(R.id.fun_msg);
                // The summary is rebuilt from the config just written, so it shows what was
                // actually stored.
                Emoji_Download_Item_Msg.setText("长按表情包可找到保存的选项\n长按可设置保存路径\n当前路径："+mConfig.getString("Wx_Hook_Set_Config","Emoji_Download_Path","/storage/emulated/0/Download/"));
                // This name must match the probe written above. The result of delete is not
                // checked.
                File delFile = new File(Path+"write_test");
                delFile.delete();
                getDialog().dismiss();
            } catch (Throwable e) {
                // Catches every Throwable, including the empty-input case, and keeps the dialog
                // open.
                Debugs.Print("保存失败",XLog.getStackTrace(e));
                XToast.show("保存失败 当前路径不可读写\n"+e.getMessage());
            }
        }
    }
}
