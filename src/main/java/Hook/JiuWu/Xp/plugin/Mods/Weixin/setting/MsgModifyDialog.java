package Hook.JiuWu.Xp.plugin.Mods.Weixin.setting;

import Hook.JiuWu.Xp.R;
import Hook.JiuWu.Xp.tools.XUtil;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.robv.android.xposed.XposedHelpers;

public class MsgModifyDialog extends Dialog {
    Button cancel;
    Button confirm;
    EditText Input;
    Context context;
    Object rootobj;
    Object msgobj;
    int isSend;

    public MsgModifyDialog(Context context, Object root, Object msg) {
        super(context);
        this.context = context;
        this.rootobj = root;
        this.msgobj = msg;
        this.isSend = XposedHelpers.getIntField(msg, "field_isSend");
    }

    private void initView() {
        String content = (String) XposedHelpers.getObjectField(this.msgobj, "field_content");
        if (((String) XposedHelpers.getObjectField(this.msgobj, "field_talker")).endsWith("@chatroom") || ((String) XposedHelpers.getObjectField(this.msgobj, "field_talker")).endsWith("@openim")) {
            if (content.startsWith("wxid_") || content.contains("@openim")) {
                content = content.substring(content.indexOf("\n") + 1);
            }
        }
        this.Input.setText(content);
        this.cancel.setOnClickListener(new cancel_click());
        this.confirm.setOnClickListener(new confirm_click());
    }

    public Dialog getDialog() {
        return this;
    }

    public View getView() {
        return new confirm_click().getView();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(XUtil.ModuleContext).inflate(R.layout.wx_msg_modifi, null);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(25.0f);
        getDialog().getWindow().setBackgroundDrawable(drawable);
        this.Input = contentView.findViewById(R.id.wx_msg_ModifyBox);
        this.cancel = contentView.findViewById(R.id.wx_msg_cancelBox);
        this.confirm = contentView.findViewById(R.id.wx_msg_confirmBox);
        initView();
    }

    public EditText put() {
        return this.Input;
    }

    class cancel_click implements View.OnClickListener {
        public void onClick(View view) {
            disdialog();
        }

        public void disdialog() {
            MsgModifyDialog.this.getDialog().dismiss();
        }
    }

    class confirm_click implements View.OnClickListener {
        public void onClick(View view) {
            ((TextView) getView()).setText(getText());
            disdialog();
        }

        public String getText() {
            return MsgModifyDialog.this.put().getText().toString();
        }

        public void disdialog() {
            MsgModifyDialog.this.getDialog().dismiss();
        }

        public View getView() {
            if (MsgModifyDialog.this.isSend == 1) {
                return ((ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) MsgModifyDialog.this.rootobj).getChildAt(4)).getChildAt(4)).getChildAt(1)).getChildAt(3)).getChildAt(0);
            }
            if (MsgModifyDialog.this.isSend == 0) {
                return ((ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) MsgModifyDialog.this.rootobj).getChildAt(4)).getChildAt(1)).getChildAt(1)).getChildAt(0);
            }
            return null;
        }

        public Object getMsgobj() {
            return MsgModifyDialog.this.msgobj;
        }
    }
}
