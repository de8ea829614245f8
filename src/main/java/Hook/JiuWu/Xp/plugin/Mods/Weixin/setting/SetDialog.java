/*
 * A general single-value text dialog: the caller passes the title, the config key inside
 * Wx_Hook_Set_Config, and a hint. It reuses the emoji path layout and gives the window a white
 * rounded background. initView shows the stored value, or the hint when nothing is stored. Confirm
 * saves the text as typed, with no checks, and closes the dialog.
 */
package Hook.JiuWu.Xp.plugin.Mods.Weixin.setting;

import Hook.JiuWu.Xp.R;
import Hook.JiuWu.Xp.plugin.Mods.Weixin.Debugs;
import Hook.JiuWu.Xp.tools.XLog;
import Hook.JiuWu.Xp.tools.XUtil;
import Hook.JiuWu.Xp.tools.mConfig;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class SetDialog extends Dialog {
    Context context;
    EditText Input;
    Button cancel,confirm;
    String title,key,hint;
    public SetDialog(Context context, String title, String key, String hint){
        super(context);
        this.context = context;

        this.title = title;
        this.key = key;
        this.hint = hint;

    }
    private void initView(){
        // An empty string counts as "not set", so the hint is shown instead of an empty field.
        String config = mConfig.getString("Wx_Hook_Set_Config", key,"");
        if(config.isEmpty()){
            Input.setHint(hint);
        }else{
            Input.setText(config);
        }

        cancel.setOnClickListener(new SetDialog.cancel_click());
        confirm.setOnClickListener(new SetDialog.confirm_click());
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
        // The window background is replaced by a white drawable with a corner radius of 25 pixels,
        // not dp.
        GradientDrawable gd = new GradientDrawable(); 
        gd.setColor(Color.WHITE); // 背景颜色
        gd.setCornerRadius(25); // 背景圆角
        getDialog().getWindow().setBackgroundDrawable(gd);
        // Uses the same walk up the window's view tree as the other dialogs to find the title
        // TextView.
        TextView Title = (TextView) ((ViewGroup)dialog.getParent().getParent().getParent()).getChildAt(0);
        Title.setText(title);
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
                String text = Input.getText().toString();
                // Empty input is saved as well. The next time the dialog opens, initView treats it
                // as unset and shows the hint.
                mConfig.setString("Wx_Hook_Set_Config", key,text);
                getDialog().dismiss();
            } catch (Throwable e) {
                // A failure is only logged, so the dialog stays open without a toast.
                Debugs.Print("保存失败",XLog.getStackTrace(e));
            }
        }
    }

}
