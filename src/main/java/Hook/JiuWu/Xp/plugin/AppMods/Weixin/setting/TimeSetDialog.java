/*
 * A dialog that cannot be closed with the back key or an outside tap. It inflates a layout, puts
 * text on a view found above it, and locates an input field and two buttons. It then fills the
 * input from a stored setting. Confirm writes the entered text back to settings and closes the
 * dialog, but when the text equals the default-like value it shows a message and stays open.
 * Cancel only closes the dialog. Config names, keys, the title and messages come from slices of
 * the two short arrays, each read by a helper given an offset, a length and a number.
 */
package Hook.JiuWu.Xp.plugin.AppMods.Weixin.setting;

import Hook.JiuWu.Xp.main.SettingsWriter;
import Hook.JiuWu.Xp.plugin.AppMods.Weixin.ViewTree;
import Hook.JiuWu.Xp.tools.ToolBox;
import Hook.JiuWu.Xp.ui.ViewLookup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.graphics.drawable._u6e8u6e4u6e7u6e2;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity._u6dfu6e7u6dfu6e0u6e0;
import androidx.emoji2.text._u6e7u6dfu6e3u6e6;
import androidx.lifecycle._u6e2u6e8u6e2;
import androidx.startup._u6dfu6e5u6e8u6e0u6e2;

import appcontext.ContextHolder;

import binding.ViewBinder;

import com.bumptech.glide._u6dfu6dfu6e0u6dfu6e8;
import com.google.android.material.checkbox.u6e5u6dfu6e7u6e8;
import com.google.android.material.theme.u6e6u6dfu6e7u6e6;
import com.google.android.material.timepicker._u6e3u6e7u6e7u6e3;

import content.ContentViews;

import dialogs.Dialogs;

import flags.DialogFlags;

import g.u6e5u6e7u6dfu6e3;

import inflate.LayoutInflaters;

import kotlinx.coroutines.scheduling._u6dfu6e1u6e4u6e4;

import layout.ViewGroups;

import loader.ResourceLoader;

import notice.Messages;

import resource.ResourceHelper;

import settings.SettingsReader;

import task.TaskProbe;

import views.Views;

public class TimeSetDialog extends Dialog {
    /**
     * Slices used here: 0–17 is the config name, 18–35 the key, 36–43 the fallback input text and
     * 44–49 the title.
     */
    private static final short[] TEXT_DATA = {2979, 2956, 2987, 3004, 2971, 2971, 2975, 2987, 2983, 2961, 2944, 2987, 2999,
            2971, 2970, 2962, 2973, 2963, 1588, 1551, 1544, 1552, 1578, 1556, 1536, 1587, 1550, 1546, 1538, 1592, 1572,
            1544, 1545, 1537, 1550, 1536, 2416, 2416, 2306, 2389, 2389, 2306, 2379, 2379, -32686, 29826, 28186, -25064,
            25552, 21731};
    Context context;
    /**
     * Input, cancel and confirm stay null until onCreate assigns them, so initView and the static
     * getters only work after that.
     */
    EditText Input;
    Button cancel;
    Button confirm;
    ModuleSettingsActivity ModuleSettings;

    public TimeSetDialog(Context context, ModuleSettingsActivity activity) {
        super(context);
        this.context = context;
        ModuleSettings = activity;
    }

    private void initView() {
        //读取已保存的值并回填
        String configName = _u6dfu6e7u6dfu6e0u6e0._ۡ۠ۡ۠(getTextData(), 0, 18, 3060);
        String configKey = u6e6u6dfu6e7u6e6._ۣۧۧۦ(getTextData(), 18, 18, 1639);
        String defaultValue = u6e5u6e7u6dfu6e3._۟ۧ۠ۥۦ();
        String value = SettingsReader.readString(configName, configKey, defaultValue);
        // When the stored value equals the default passed to readString, the input gets the
        // fallback text from slice 36–43 instead.
        if (_u6e7u6dfu6e3u6e6._۟۠ۢۥۦ(value, defaultValue)) {
            _u6e2u6e8u6e2._ۣ۟۟ۨ۟(getInput(this), _u6e8u6e4u6e7u6e2._۟ۥۣۧۨ(getTextData(), 36, 8, 2360));
        } else {
            _u6dfu6dfu6e0u6dfu6e8._ۣۣۧۧ(getInput(this), value);
        }
        ViewBinder.setOnClickListener(getCancel(this), new cancel_click());
        ViewBinder.setOnClickListener(getConfirm(this), new confirm_click());
    }

    /**
     * The static helpers cast their argument, so passing anything other than a TimeSetDialog
     * throws ClassCastException.
     */
    public static void callInitView(Object o) {
        ((TimeSetDialog) o).initView();
    }

    public static short[] getTextData() {
        return TEXT_DATA;
    }

    public static Button getConfirm(Object o) {
        return ((TimeSetDialog) o).confirm;
    }

    public static Button getCancel(Object o) {
        return ((TimeSetDialog) o).cancel;
    }

    public static EditText getInput(Object o) {
        return ((TimeSetDialog) o).Input;
    }

    public Dialog getDialog() {
        return this;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is inflated with a null root, so it has no parent until setContentView
        // attaches it.
        ViewGroup group = (ViewGroup) _u6e7u6dfu6e3u6e6.ۦۢ۟ۤ(LayoutInflaters.from(ContextHolder.getContext()),
                _u6e3u6e7u6e7u6e3._۟۟ۨۦۢ(), null);
        ContentViews.setContentView(this, group);
        // With cancel disabled, only the two buttons can close the dialog.
        DialogFlags.setCancelable(this, false);
        //改个标题
        _u6dfu6dfu6e0u6dfu6e8._ۣۣۧۧ((TextView) ViewGroups.getChildAt(
                (ViewGroup) ViewLookup.parentOf(ViewLookup.parentOf(ViewTree.parentOf(group))), 0),
                TaskProbe.decode(getTextData(), 44, 6, 3052));
        Input = (EditText) Views.findViewById(group, _u6e2u6e8u6e2.ۦۢۥۧ());
        cancel = (Button) Views.findViewById(group, ViewLookup.cancelId());
        confirm = (Button) Views.findViewById(group, _u6e8u6e4u6e7u6e2._ۨۦۣۤ());
        // This must run after the three lookups above, or initView would work on null views.
        callInitView(this);
    }

    public class cancel_click implements View.OnClickListener {
        final TimeSetDialog owner = TimeSetDialog.this;

        public static TimeSetDialog ownerOfCancel(Object o) {
            return ((cancel_click) o).owner;
        }

        @Override
        public void onClick(View view) {
            Dialogs.dismiss(u6e6u6dfu6e7u6e6._ۣ۟۠ۧۢ(ownerOfCancel(this)));
        }
    }

    public class confirm_click implements View.OnClickListener {
        /**
         * Slices used here: 0–6 is the toast text, 7–24 the config name, 25–42 the key and 43–46
         * the log tag.
         */
        private static final short[] CLICK_TEXT_DATA = {-30800, -31788, 23842, 26404, 29737, 26935, 23675, 2999, 2968,
                3007, 2984, 2959, 2959, 2955, 3007, 2995, 2949, 2964, 3007, 2979, 2959, 2958, 2950, 2953, 2951, 849, 874,
                877, 885, 847, 881, 869, 854, 875, 879, 871, 861, 833, 877, 876, 868, 875, 869, 17217, 22468, 21933,
                -32327};
        final TimeSetDialog owner = TimeSetDialog.this;

        /**
         * The argument is the owning dialog, not the listener; onClick passes
         * ownerOfConfirm(this).
         */
        public static EditText inputOf(Object o) {
            return ((TimeSetDialog) o).Input;
        }

        public static short[] getClickTextData() {
            return CLICK_TEXT_DATA;
        }

        public static TimeSetDialog ownerOfConfirm(Object o) {
            return ((confirm_click) o).owner;
        }

        @Override
        public void onClick(View view) {
            try {
                String value = _u6dfu6e1u6e4u6e4._ۣ۟ۥ۟(ToolBox.getText(inputOf(ownerOfConfirm(this))));
                // When the entered value equals the default-like value, the toast is shown and the
                // dialog stays open.
                if (_u6e7u6dfu6e3u6e6._۟۠ۢۥۦ(value, u6e5u6e7u6dfu6e3._۟ۧ۠ۥۦ())) {
                    Messages.showToast(ResourceLoader.decode(getClickTextData(), 0, 7, 3143));
                    return;
                }
                //保存输入的值
                SettingsWriter.writeString(ToolBox.decode(getClickTextData(), 7, 18, 3040),
                        Messages.decode(getClickTextData(), 25, 18, 770), value);
                Dialogs.dismiss(u6e6u6dfu6e7u6e6._ۣ۟۠ۧۢ(ownerOfConfirm(this)));
            } catch (Throwable e) {
                ResourceHelper.log(_u6dfu6e5u6e8u6e0u6e2._ۣ۟ۧۧ۟(getClickTextData(), 43, 4, 3228),
                        u6e5u6dfu6e7u6e8._ۣ۟ۡۢۦ(e));
            }
        }
    }
}
