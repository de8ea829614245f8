package Hook.JiuWu.Xp.UI.Menu;

import Hook.JiuWu.Xp.R;
import Hook.JiuWu.Xp.UI.IsEnableComponent;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * 图标切换弹窗
 * 点击弹窗在 icon / icon1 / icon2 三个组件之间切换
 */
public class ImageDialog extends Dialog {

    // 字符串解密密钥
    static char[] stringKey;

    Context context;
    IsEnableComponent prefs;

    ComponentName icon;
    ComponentName icon1;
    ComponentName icon2;

    LinearLayout mainLayout;

    static {
        char[] cs = ""
                .toCharArray();
        int length = cs.length;
        for (int i = 0; i < length; i++) {
            char c = cs[i];
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 14;
                    break;
                case 1:
                    mask = 83;
                    break;
                case 2:
                    mask = 63;
                    break;
                case 3:
                    mask = 65;
                    break;
                case 4:
                    mask = 124;
                    break;
                case 5:
                    mask = 44;
                    break;
                default:
                    mask = 78;
                    break;
            }
            cs[i] = (char) (mask ^ c);
        }
        stringKey = new String(cs).intern().toCharArray();
    }

    protected ImageDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;

        // ══════════ 组件引用 ══════════
        icon  = new ComponentName(this.context, decodeString(912096128, 1170537739, "", 150860758, -728443006));
        icon1 = new ComponentName(this.context, decodeString(151710738, -835054687, "", -1803620898, -182688557));
        icon2 = new ComponentName(this.context, decodeString(-232259640, 127769479, "", 2060724498, -225316750));

        mainLayout = new LinearLayout(this.context);       // 根布局（垂直排列）
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        ImageView imageView = new ImageView(this.context);        // 图标显示组件

        prefs = new IsEnableComponent(this.context);

        // ══════════ 根据已保存的设置显示对应图标 ══════════
        if (this.prefs.get(decodeString(1472668008, 2138918602, "", 1461762732, 4783633)) == null) {
            imageView.setImageResource(R.mipmap.icon);

        } else if (this.prefs.get(decodeString(-1487218794, 33306973, "", 166846230, 684977905))
                .equals(decodeString(-1981097583, -877763306, "", -475200059, -1410991904))) {
            imageView.setImageResource(R.mipmap.icon);

        } else if (this.prefs.get(decodeString(-1197465941, 2039434259, "", 704460829, -1859048088))
                .equals(decodeString(1787757759, -1451972200, "", 119265928, -261098665))) {
            imageView.setImageResource(R.mipmap.icon_1);

        } else if (this.prefs.get(decodeString(-1131249476, 431183432, "", -1790697942, 1165565321))
                .equals(decodeString(648101360, -1011905859, "", -771521896, -936644642))) {
            imageView.setImageResource(R.mipmap.icon_2);
        }

        // 图片圆角背景
        Drawable background = this.context.getResources().getDrawable(R.drawable.bitmap_shape);
        imageView.setBackground(background);
        mainLayout.addView(imageView);

        // 图标尺寸 800 × 800 像素
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(800, 800);
        layoutParams.setMargins(8, 10, 8, 10);
        imageView.setLayoutParams(layoutParams);

        mainLayout.setOnClickListener(new ComponentSwitchListener());

        // ══════════ 提示按钮 ══════════
        Button button = new Button(this.context);
        button.setText(decodeString(-1533795662, 729684915, "", 1272940972, 635180633));
        button.setTextSize(20);
        button.setTextColor(Color.parseColor(decodeString(-185963020, -2054755454, "", 1012962908, -1303629261)));
        button.setBackground(null);
        mainLayout.addView(button);

        setContentView(mainLayout);
    }

    // 解密被混淆的字符串
    private static String decodeString(int seed, int mask1, String encoded, int offset, int mask2) {
        StringBuilder builder = new StringBuilder();
        char[] chars = encoded.toCharArray();
        int index = 0;
        for (char c : chars) {
            builder.append((char) (c
                    ^ stringKey[index % stringKey.length]
                    ^ (offset + index ^ seed) ^ mask1 ^ mask2));
            index++;
        }
        return builder.toString();
    }

    // 禁用指定组件（使该图标对用户不可见）
    private void disableComponent(ComponentName component) {
        context.getPackageManager().setComponentEnabledSetting(component,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    // 启用指定组件（使该图标对用户可见）
    private void enableComponent(ComponentName component) {
        context.getPackageManager().setComponentEnabledSetting(component,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    // 结束本应用的所有任务
    private void exitAPP() {
        ActivityManager activityManager = (ActivityManager) this.context.getApplicationContext()
                .getSystemService(decodeString(1744078146, -1863564653, "", -2144218479, 901879547));
        for (ActivityManager.AppTask task : activityManager.getAppTasks()) {
            task.finishAndRemoveTask();
        }
    }

    // ════════════════════════════════════════════════════════════════
    //  ComponentSwitchListener - 图标切换点击监听器
    //  点击弹窗主体区域时切换启用的图标组件
    // ════════════════════════════════════════════════════════════════
    class ComponentSwitchListener implements View.OnClickListener {

        // 字符串解密密钥
        static char[] listenerStringKey;

        static {
            char[] cs = ""
                    .toCharArray();
            int length = cs.length;
            for (int i = 0; i < length; i++) {
                char c = cs[i];
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 124;
                        break;
                    case 1:
                        mask = 87;
                        break;
                    case 2:
                        mask = 116;
                        break;
                    case 3:
                        mask = 122;
                        break;
                    case 4:
                        mask = 37;
                        break;
                    case 5:
                        mask = 26;
                        break;
                    default:
                        mask = 79;
                        break;
                }
                cs[i] = (char) (mask ^ c);
            }
            listenerStringKey = new String(cs).intern().toCharArray();
        }

        public ComponentSwitchListener() {}

        // 解密被混淆的字符串
        private static String decodeListenerString(int seed, int mask1, String encoded, int offset, int mask2) {
            StringBuilder builder = new StringBuilder();
            char[] chars = encoded.toCharArray();
            int index = 0;
            for (char c : chars) {
                builder.append((char) (c
                        ^ listenerStringKey[index % listenerStringKey.length]
                        ^ (offset + index ^ seed) ^ mask1 ^ mask2));
                index++;
            }
            return builder.toString();
        }

        @Override
        public void onClick(View view) {
            Toast.makeText(context, decodeListenerString(87039245, -237053986, "", -1513010733, -659454540), Toast.LENGTH_SHORT).show();

            // ── 尚未保存设置 → 启用 icon1 ──
            if (prefs.get(decodeListenerString(-1402296452, -87949107, "", 249875596, -1431814992)) == null) {
                prefs.put(decodeListenerString(1208262137, 1968393298, "", -931380661, -2080959105),
                        decodeListenerString(-1600801590, -24370648, "", -1154831111, -739728890));
                disableComponent(icon);
                disableComponent(icon2);
                enableComponent(icon1);
            }

            // ── 启用 icon1 ──
            if (prefs.get(decodeListenerString(529490266, 1015130357, "", -979013072, -838725945))
                    .equals(decodeListenerString(1608072676, 374156617, "", 255544536, -1041448443))) {
                prefs.put(decodeListenerString(1364549292, 1346758092, "", -99218576, -1344181846),
                        decodeListenerString(1217995362, 1621588460, "", -1451683852, 1277958335));
                disableComponent(icon);
                disableComponent(icon2);
                enableComponent(icon1);
            }

            // ── 启用 icon2 ──
            else if (prefs.get(decodeListenerString(-885131076, -1272590343, "", 613923170, 487471835))
                    .equals(decodeListenerString(-772254108, 595719897, "", -1992894318, -1359342119))) {
                prefs.put(decodeListenerString(686620542, -1126396025, "", -173410735, -432584811),
                        decodeListenerString(1758528376, 1220280502, "", 417045494, 887212771));
                disableComponent(icon1);
                disableComponent(icon);
                enableComponent(icon2);
            }

            // ── 清除设置，恢复 icon ──
            else if (prefs.get(decodeListenerString(-679246815, 937224266, "", -673164922, -1574794609))
                    .equals(decodeListenerString(1598020127, 1545832718, "", 760373159, -1741549417))) {
                prefs.put(decodeListenerString(-740997351, -162328476, "", -719025296, 1405766658), null);
                disableComponent(icon1);
                disableComponent(icon2);
                enableComponent(icon);
            }
        }
    }
}
