/*
 * Builds the module's main screen: a Glide-loaded background, one row per supported host showing
 * its installed version and icon, six menu entries handled by one listener, and the update dialog
 * when Statics holds a newer version code than BenVersion. onCreate also stores the instance in
 * main, which getmain hands to other classes.
 */
package Hook.JiuWu.Xp.UI;

import Hook.JiuWu.Xp.R;
import Hook.JiuWu.Xp.UI.Menu.AboutActivity;
import Hook.JiuWu.Xp.UI.Menu.HelpActivity;
import Hook.JiuWu.Xp.UI.Menu.ImageDialog;
import Hook.JiuWu.Xp.UI.Menu.JoinGroup;
import Hook.JiuWu.Xp.UI.Menu.SettingActivity;
import Hook.JiuWu.Xp.UI.Menu.UpdateLogDialog;
import Hook.JiuWu.Xp.UI.Menu.Utils;
import Hook.JiuWu.Xp.UI.Version.VersionDialog;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Random;

public class MainActivity extends Activity {
    /**
     * Status bar color read in onCreate; changing it affects only screens created later.
     */
    public static int titleColor = 0xFF3F51B5;
    /**
     * Assigned in onCreate and not cleared in this class, so getmain returns the latest instance,
     * even a destroyed one, or null before any creation.
     */
    private static MainActivity main;

    public static MainActivity getmain() {
        return main;
    }

    // Statics 取到的背景地址之一，没有时为 null
    public static String getRandomImage() {
        // Guards nextInt, which throws on a bound of zero.
        if (Statics.BackgroundPicUrl == null || Statics.BackgroundPicUrl.length() == 0) {
            return null;
        }
        // With three addresses nextInt(3) yields 0, 1 or 2, each equally likely.
        return Statics.BackgroundPicUrl.optString(new Random().nextInt(Statics.BackgroundPicUrl.length()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        main = this;
        setContentView(R.layout.main);
        getWindow().setStatusBarColor(titleColor);
        // Glide loads asynchronously, so the layout appears before the background does.
        Glide.with(this).load(StartLayout.BG).into((ImageView) findViewById(R.id.main_background));

        // 支持的应用
        LinearLayout apps = findViewById(R.id.main_apps);
        Mitem[] items = {
                app("微信", "com.tencent.mm", "消息时间、复读消息、骰子与猜拳", "按版本号适配", "微信设置页 → HookVip"),
                app("快手", "com.smile.gifmaker", "解析视频和图集", "快手", "分享面板 → 解析视频/图集")};
        for (Mitem item : items) {
            View row = getLayoutInflater().inflate(R.layout.mitem, apps, false);
            ((ImageView) row.findViewById(R.id.mitem_icon)).setImageDrawable(item.GetItemDrawable());
            ((TextView) row.findViewById(R.id.mitem_text)).setText(TextUtils.join("\n", item.GetMiem()));
            apps.addView(row);
        }

        MenuClickListener listener = new MenuClickListener();
        // The listener tells the six entries apart by view id.
        for (int id : new int[]{R.id.main_about, R.id.main_help, R.id.main_settings, R.id.main_updatelog, R.id.main_icon, R.id.main_group}) {
            findViewById(id).setOnClickListener(listener);
        }

        // 服务器上有新版本
        if (Statics.newVersionCode > Statics.BenVersion) {
            VersionDialog.Dialogshow(this);
        }
    }

    // 已安装时显示其版本和图标
    private Mitem app(String name, String packageName, String function, String versions, String about) {
        String version = "未安装";
        Drawable icon = getResources().getDrawable(R.mipmap.icon);
        // For an uninstalled host getPackageInfo throws NameNotFoundException and the defaults
        // stay, so the row reads "未安装" with the module icon.
        try {
            version = getPackageManager().getPackageInfo(packageName, 0).versionName;
            icon = getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return new Mitem(name, version, icon, packageName, function, versions, about);
    }

    class MenuClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // When isFastClick returns false the click is dropped.
            if (!Utils.isFastClick(MainActivity.this)) {
                return;
            }
            int id = view.getId();
            if (id == R.id.main_about) {
                startActivity(new Intent(MainActivity.this, AboutActivity.class));
            } else if (id == R.id.main_help) {
                startActivity(new Intent(MainActivity.this, HelpActivity.class));
            } else if (id == R.id.main_settings) {
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
            } else if (id == R.id.main_updatelog) {
                new UpdateLogDialog().Dialogshow();
            } else if (id == R.id.main_icon) {
                // The empty braces create an anonymous subclass of ImageDialog.
                new ImageDialog(MainActivity.this) {}.show();
            } else if (id == R.id.main_group) {
                new JoinGroup(MainActivity.this).start();
            }
        }
    }
}
