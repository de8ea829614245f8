/*
 * Adds a per-message time label and a repeat button to chat list items by hooking two methods with
 * one shared hook object. The first method is found by a string search, and the second is the
 * method named create on the type of the first method's first parameter. Both names are cached in
 * config under the app version code, so the search runs only when no cache exists for that
 * version. afterHookedMethod tells the two calls apart by their argument count. Calls with one
 * argument add the hidden views to a new item, and calls with more arguments fill in those views
 * for a message according to the config flags.
 */
package Hook.JiuWu.Xp.plugin.Mods.Weixin.messages;

import Hook.JiuWu.Xp.R;
import Hook.JiuWu.Xp.plugin.Mods.Weixin.Config;
import Hook.JiuWu.Xp.plugin.Mods.Weixin.setting.InjectionSettings;
import Hook.JiuWu.Xp.plugin.Mods.Weixin.tools.Utils;
import Hook.JiuWu.Xp.tools.Dexkit;
import Hook.JiuWu.Xp.tools.XMethod;
import Hook.JiuWu.Xp.tools.XToast;
import Hook.JiuWu.Xp.tools.XUtil;
import Hook.JiuWu.Xp.tools.mConfig;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MsgViewGroup extends XC_MethodHook {
    Method InjectMethod,addMethod;
    String key = "Wx_MsgViewGroup_Config";
    public static ArrayList MsgRepeatViewlist,MsgOnTimelist;
    String MethodData;

    public MsgViewGroup(){
        try {
            // The cache key is the app version code, so an updated app finds no entry and triggers
            // a fresh search.
            MethodData = mConfig.getString(key,String.valueOf(XUtil.AppVersionCode),null);
            if (MethodData == null) {
                InjectMethod = Dexkit.FindMethodbyStr("MicroMsg.ChattingItem","fillingUsername:need getKfInfo")
                        .getMethodInstance(XUtil.LoadParam.classLoader);
                addMethod = XMethod.clz(InjectMethod.getParameterTypes()[0]).name("create").ignoreParam().get();
                // Stored as class-method-class-method. The split below relies on none of these
                // names containing '-'.
                mConfig.setString(key,String.valueOf(XUtil.AppVersionCode),
                        InjectMethod.getDeclaringClass().getName()+'-'+InjectMethod.getName()
                                +'-'+addMethod.getDeclaringClass().getName()+'-'+addMethod.getName());
            }
            else{
                String[] datas = MethodData.split("-");
                InjectMethod = XMethod.clz(datas[0]).name(datas[1]).ignoreParam().get();
                addMethod = XMethod.clz(datas[2]).name(datas[3]).ignoreParam().get();
            }
            Start();
        } catch (Throwable e) {
            XToast.show(e.getMessage());
            XposedBridge.log(e);
        }
    }

    private void Start(){
        // The static lists are replaced on each construction, so they only hold views seen since
        // the last one.
        MsgRepeatViewlist = new ArrayList();
        MsgOnTimelist = new ArrayList();
        XposedBridge.hookMethod(InjectMethod,this);
        XposedBridge.hookMethod(addMethod,this);
    }

    private void addItemRepeatMsg(ViewGroup vg, boolean isSend, int isType, Object obj, String wxid, String content){
        ViewGroup item = (ViewGroup) vg.getChildAt(4);
        // The button is looked up by its fixed id anywhere under the item. A missing button is
        // recorded once in the list as null before the early return.
        View view = vg.findViewById(0x01238800);
        if (!MsgRepeatViewlist.contains(view))
            MsgRepeatViewlist.add(view);
        if (view == null) return;
        ViewGroup pv = (ViewGroup) view.getParent();
        pv.setVisibility(View.VISIBLE);
        if (isType == 1){
            // The MsgRepeat flag is read again at click time; if it is off, the click shows a
            // toast and hides the container instead of sending.
            view.setOnClickListener(v->{
                if (mConfig.getBoolean(Config.Config_Set, "MsgRepeat", false)) {
                    String text = content;
                    // In a chatroom, content that starts with "wxid_" carries a sender line, so
                    // only the text after the first newline is sent: "wxid_a:\nhi" becomes "hi".
                    // With no newline, indexOf returns -1 and substring(0) keeps the whole text.
                    if (wxid.endsWith("@chatroom") && content.startsWith("wxid_")) {
                        int ItemStart = content.indexOf("\n");
                        text = content.substring(ItemStart + 1);
                    }
                    Utils.SendMsg(wxid, text);
                }
                else{
                    XToast.show("\u8bf7\u91cd\u542f\u5fae\u4fe1");
                    pv.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Uses the system display density: 10 dp at density 3.0 gives (int)(30 + 0.5) = 30 px.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    private void onMsgTime(ViewGroup vg,int isSend,long Time){
        TextView view = vg.findViewById(0x20231011);
        if (!MsgOnTimelist.contains(view))
            MsgOnTimelist.add(view);
        if (view == null) return;
        view.setVisibility(View.VISIBLE);
        if (isSend == 1) view.setGravity(Gravity.RIGHT);
        // If child 2 is visible, the time label goes below it; otherwise item child 4 is placed
        // below the label.
        if (vg.getChildAt(2).getVisibility() == View.VISIBLE)
            ((RelativeLayout.LayoutParams)view.getLayoutParams()).addRule(RelativeLayout.BELOW, vg.getChildAt(2).getId()); // 需要在第三个子 View 下面
        else
            ((RelativeLayout.LayoutParams)(vg.getChildAt(4)).getLayoutParams()).addRule(RelativeLayout.BELOW, view.getId()); // item 需要在textView 下面
        view.setTextColor(InjectionSettings.getTextColor());
        // The pattern comes from config with HH:mm:ss as the default, and Time is milliseconds
        // since the epoch.
        view.setText(new SimpleDateFormat(mConfig.getString(Config.Config_Set,"ShowMsgTime_Config","HH:mm:ss")).format(new Date(Time)));
    }

    @Override
    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
        super.afterHookedMethod(param);
        if (param.args.length > 1) {
            // The message object is the third argument, and its fields are read by name through
            // reflection.
            Object msg = param.args[2];
            if (msg == null) return;
            String content = (String) XposedHelpers.getObjectField(msg, "field_content");
            long createTime = (long) XposedHelpers.getObjectField(msg, "field_createTime");
            int isSend = XposedHelpers.getIntField(msg, "field_isSend");
            String talker = (String) XposedHelpers.getObjectField(msg, "field_talker");
            int isType = XposedHelpers.getIntField(msg,"field_type");
            // Three fixed message types get neither a time label nor a repeat button.
            if (isType == 10000 || isType == 10002 || isType == 922746929) return;
            try {
                // The item's root view is taken from the convertView field of the first argument.
                ViewGroup vg = (ViewGroup) XposedHelpers.getObjectField(param.args[0], "convertView");
                if (mConfig.getBoolean(Config.Config_Set, "ShowMsgTime", false))
                    onMsgTime(vg,isSend,createTime);
                // The repeat button is shown only for message type 1, so isType is always 1 inside
                // addItemRepeatMsg.
                if (mConfig.getBoolean(Config.Config_Set, "MsgRepeat", false) && isType == 1)
                    addItemRepeatMsg(vg,isSend == 1,isType,msg,talker,content);
            } catch (Throwable e) {
                XposedBridge.log(e);
            }
        }
        else {
            // args[0] is the item root. The id lookups make each view get added only once per
            // item.
            TextView tv = ((ViewGroup) param.args[0]).findViewById(0x20231011);
            ViewGroup pv = ((ViewGroup) param.args[0]).findViewById(0x12310118);
            ViewGroup vg = (ViewGroup) ((ViewGroup) param.args[0]).getChildAt(4);
            if (tv == null) {
                // The time label spans the full width with 10 dp side margins and stays hidden
                // until onMsgTime shows it.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(dpToPx(10),0,dpToPx(10),0);

                tv = new TextView(((View)param.args[0]).getContext());
                tv.setLayoutParams(layoutParams);
                tv.setGravity(Gravity.LEFT);
                tv.setTextSize(10f);
                tv.setTextColor(Color.BLACK);
                tv.setId(0x20231011);
                tv.setVisibility(View.GONE);
                ((ViewGroup)param.args[0]).addView(tv);
            }
            // The container is 30 dp wide and full height. It is inserted at index 2 of child 4,
            // which shifts that view's later children one place along.
            if (pv == null) {
                RelativeLayout rv = new RelativeLayout(((View)param.args[0]).getContext());
                rv.setId(0x12310118);
                rv.setLayoutParams(new RelativeLayout.LayoutParams(dpToPx(30),ViewGroup.LayoutParams.MATCH_PARENT));
                rv.setPadding(5,5,5,5);
                ImageButton btn = new ImageButton(((ViewGroup)param.args[0]).getContext());
                btn.setId(0x01238800);
                // An icon file in the external files dir overrides the bundled icon. A file that
                // can't be read leaves the button without a background.
                File imgfile = new File(XUtil.MContext.getExternalFilesDir(null).getAbsolutePath()+"/HookVip/repeat/icon.png");
                if (imgfile.exists()) {
                    try (FileInputStream icon = new FileInputStream(imgfile)) {
                        btn.setBackground(Drawable.createFromStream(icon,null));
                    } catch (IOException e) {
                    }
                }
                else btn.setBackground(XUtil.ModuleContext.getResources().getDrawable(R.drawable.repeat));
                // The 24 dp button is centred vertically, and its container stays hidden until
                // addItemRepeatMsg makes it visible.
                rv.addView(btn,new RelativeLayout.LayoutParams(dpToPx(24),dpToPx(24)));
                rv.setGravity(Gravity.CENTER_VERTICAL);
                rv.setVisibility(View.GONE);
                vg.addView(rv,2);
            }
        }
    }
}
