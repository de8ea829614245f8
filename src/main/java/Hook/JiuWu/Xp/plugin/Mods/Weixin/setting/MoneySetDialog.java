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
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class MoneySetDialog extends Dialog {
    Button cancel;
    Button confirm;
    EditText Input;
    Context context;
     ModuleSettingsActivity ModuleSettings;

    public MoneySetDialog(Context context, ModuleSettingsActivity Settings) {
        super(context);
        this.context = context;
        this.ModuleSettings = Settings;
    }

    private void initView() {
        Input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        Input.setText(mConfig.getString("Wx_Hook_Set_Config", "Moneys", ""));
        cancel.setOnClickListener(new cancel_click());
        confirm.setOnClickListener(new confirm_click());
    }

    public Dialog getDialog() {
        return this;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(XUtil.ModuleContext);
        ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.wx_set_emoji_path_dialog, null);
        setContentView(contentView);
        setCanceledOnTouchOutside(false);
        ViewGroup titleparent = (ViewGroup) contentView.getParent().getParent().getParent();
        TextView title = (TextView) titleparent.getChildAt(0);
        title.setText("设置余额");
        this.Input = contentView.findViewById(R.id.wx_set_emoji_path_Input);
        this.cancel = contentView.findViewById(R.id.wx_set_emoji_path_cancel);
        this.confirm = contentView.findViewById(R.id.wx_set_emoji_path_confirm);
        initView();
    }

    class cancel_click implements View.OnClickListener {
        public void onClick(View view) {
            MoneySetDialog.this.getDialog().dismiss();
        }
    }

    class confirm_click implements View.OnClickListener {
        public void onClick(View view) {
            try {
                String money = MoneySetDialog.this.Input.getText().toString();
                if (money.equals("")) {
                    XToast.show("请输入正确数值");
                } else {
                    mConfig.setString("Wx_Hook_Set_Config", "Moneys", money);
                    MoneySetDialog.this.getDialog().dismiss();
                }
            } catch (Throwable e) {
                Debugs.Print("保存失败", XLog.getStackTrace(e));
            }
        }
    }
}
