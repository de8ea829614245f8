/*
 * Edits the ShowMsgTime_Config value, a format text hinted as HH:mm:ss, using the same layout as
 * the emoji path dialog. initView shows the stored value, or the hint if nothing is stored.
 * Confirm rejects empty input with a toast and keeps the dialog open; any other text is stored
 * unchecked and the dialog closes.
 */
package Hook.JiuWu.Xp.plugin.Mods.Weixin.setting;

import Hook.JiuWu.Xp.R;
import Hook.JiuWu.Xp.plugin.Mods.Weixin.Debugs;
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

public class TimeSetDialog extends Dialog {
    Context context;
    EditText Input;
    Button cancel,confirm;
    ModuleSettingsActivity ModuleSettings;
    public  TimeSetDialog(Context context, ModuleSettingsActivity ModuleSettings){
        super(context);
        this.context=context;
        this.ModuleSettings=ModuleSettings;

    }
    private void initView(){
        String ShowMsgTime= mConfig.getString("Wx_Hook_Set_Config","ShowMsgTime_Config","");
        // Because empty input can never be saved here, an empty stored value only means nothing
        // has been set yet.
        if(ShowMsgTime.equals("")){
            Input.setHint("HH:mm:ss");
        }else {
            Input.setText(ShowMsgTime);
        }
        cancel.setOnClickListener(new TimeSetDialog.cancel_click());
        confirm.setOnClickListener(new TimeSetDialog.confirm_click());
    }
    public Dialog getDialog(){
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup dialog = (ViewGroup)LayoutInflater.from(XUtil.ModuleContext).inflate(R.layout.wx_set_emoji_path_dialog,null);
        this.setContentView(dialog);
        setCanceledOnTouchOutside(false);
        TextView Title = (TextView) ((ViewGroup)dialog.getParent().getParent().getParent()).getChildAt(0);
        Title.setText("设置时间格式");
        Input=dialog.findViewById(R.id.wx_set_emoji_path_Input);
        cancel=dialog.findViewById(R.id.wx_set_emoji_path_cancel);
        confirm=dialog.findViewById(R.id.wx_set_emoji_path_confirm);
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
                String time = Input.getText().toString();
                // Only the empty string is refused. Text that is not a valid pattern is still
                // accepted.
                if (time.equals("")){
                    XToast.show("请输入正确数值");
                }
                else {
                    mConfig.setString("Wx_Hook_Set_Config","ShowMsgTime_Config", time);
                    getDialog().dismiss();
                }
            } catch (Throwable e) {
                // An exception is only logged; no toast is shown.
                Debugs.Print("保存失败",XLog.getStackTrace(e));
            }
        }
    }

}
