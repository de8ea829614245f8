package Hook.JiuWu.Xp.plugin.Mods.Weixin.setting;

import Hook.JiuWu.Xp.R;
import Hook.JiuWu.Xp.plugin.Mods.Weixin.Config;
import Hook.JiuWu.Xp.tools.XUtil;
import Hook.JiuWu.Xp.tools.mConfig;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

/**
 * The module's settings screen, opened from WeChat's settings page by InjectionSettings.
 */
public class ModuleSettingsActivity extends Activity {
    public View Emoji_Download_Item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The dialogs find their title three parents up from their content: the Holo dialog layout.
        setTheme(android.R.style.Theme_Holo_Light);
        super.onCreate(savedInstanceState);
        // Runs inside the host process: the module's layout and ids come from the module's context.
        View view = LayoutInflater.from(XUtil.ModuleContext).inflate(R.layout.wx_module_settings, null);
        setContentView(view);
        SwitchItem(view, R.id.wx_set_ShowMsgTime, "ShowMsgTime");
        SwitchItem(view, R.id.wx_set_MsgRepeat, "MsgRepeat");
        SwitchItem(view, R.id.wx_set_EmojiGame, "EmojiGame");
        SwitchItem(view, R.id.wx_set_Debug, "Debug");
        view.findViewById(R.id.wx_set_time).setOnClickListener(v -> new TimeSetDialog(this, this).show());
        view.findViewById(R.id.wx_set_money).setOnClickListener(v -> new MoneySetDialog(this, this).show());
        Emoji_Download_Item = view.findViewById(R.id.wx_set_emoji);
        ((TextView) Emoji_Download_Item.findViewById(R.id.fun_msg)).setText("长按表情包可找到保存的选项\n长按可设置保存路径\n当前路径：" + mConfig.getString(Config.Config_Set, "Emoji_Download_Path", "/storage/emulated/0/Download/"));
        Emoji_Download_Item.setOnLongClickListener(v -> {
            new PathSetDialog(this, this).show();
            return true;
        });
    }

    private void SwitchItem(View view, int id, String key) {
        Switch item = view.findViewById(id);
        item.setChecked(mConfig.getBoolean(Config.Config_Set, key, false));
        item.setOnCheckedChangeListener((button, isChecked) -> mConfig.setBoolean(Config.Config_Set, key, isChecked));
    }
}
