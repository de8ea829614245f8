/*
 * An about screen. On creation it goes full-screen and shows the about layout. It empties the
 * app's cache directory, then has Glide load four images from strings built by decode(). It tints
 * the status bar with MainActivity.titleColor and makes the left title button finish the activity.
 * It also clears the title bar's background and title view. The on(View) handler copies one
 * decoded string to the clipboard and shows another as a toast.
 */
package Hook.JiuWu.Xp.UI.Menu;

import Hook.JiuWu.Xp.R;
import Hook.JiuWu.Xp.UI.MainActivity;
import Hook.JiuWu.Xp.UI.Tool.ClipboardOperation;
import Hook.JiuWu.Xp.UI.Tool.mToast;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.io.File;

public class AboutActivity extends Activity {

    private ImageView azuImage;
    private ImageView linJiangImage;
    private ImageView jiuWuImage;
    private ImageView xiaoHuaImage;
    /**
     * Key table read by decode() for every character; it is filled once by the static block below,
     * before any instance exists, so decode() always sees it ready.
     */
    static char[] secret;

    // Key table for decode(), unmasked with a repeating 7-value XOR pattern
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 23;
                    break;
                case 1:
                    mask = 48;
                    break;
                case 2:
                    mask = 69;
                    break;
                case 3:
                    mask = 117;
                    break;
                case 4:
                    mask = 47;
                    break;
                case 5:
                    mask = 33;
                    break;
                default:
                    mask = 125;
                    break;
            }
            chars[i] = (char) (mask ^ chars[i]);
        }
        secret = new String(chars).intern().toCharArray();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusBar(this);
        setContentView(R.layout.about);

        azuImage = findViewById(R.id.Azu);
        linJiangImage = findViewById(R.id.LinJiang);
        jiuWuImage = findViewById(R.id.JiuWu);
        xiaoHuaImage = findViewById(R.id.XiaoHua);

        // Clears the cache directory before the Glide loads below, so cached files from earlier
        // runs are deleted first.
        deleteFolder(this.getCacheDir());

        // Each image gets its own argument set; decode() mixes them per character, for example
        // with k2 = 3, k1 = 5 at index 1 the position term is (3 + 1) ^ 5 = 1, because + binds
        // tighter than ^.
        Glide.with(this).load(decode(1063496060, -1800989272, "", -633379746, 1879675900)).into(azuImage);
        Glide.with(this).load(decode(-332517633, -1836329845, "", 770728670, -1026858469)).into(linJiangImage);
        Glide.with(this).load(decode(245053740, -1851185556, "", -634639693, -172264643)).into(jiuWuImage);
        Glide.with(this).load(decode(-1808533225, 562266877, "", 1046334794, 1393525832)).into(xiaoHuaImage);

        // Reuses the colour MainActivity keeps in a static field, so this bar matches whatever
        // value that field holds at this moment.
        getWindow().setStatusBarColor(MainActivity.titleColor);

        Button leftButton = findViewById(R.id.LeftButton);
        leftButton.setBackground(getResources().getDrawable(R.drawable.back));
        leftButton.setOnClickListener(new BackButtonListener());

        RelativeLayout titleLayout = findViewById(R.id.Titlelayout);
        titleLayout.setBackground(null);
        // Removes the title text view from the reused title bar; the back button stays in the
        // layout.
        titleLayout.removeView(titleLayout.findViewById(R.id.title));

    }
    /**
     * Depth-first: children go before their parent, because File.delete() fails on a non-empty
     * directory. A missing path is a no-op, and failed deletes are not reported.
     */
    public void deleteFolder(File filePath) {
        if (filePath.exists()) {
            if (filePath.isDirectory()) {
                File[] files = filePath.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFolder(files[i]);
                }
            }
            filePath.delete();
        }
    }

    /**
     * Does nothing when the activity or its window is null.
     */
    public static void hideStatusBar(final Activity activity) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // FLAG_FULLSCREEN and the system UI flags together hide the status bar and let the
                // layout use its space.
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(uiOptions);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Display cutout modes exist only from API 28, so older devices skip this step.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
                // The changed attributes must be written back for the cutout mode to take effect.
                window.setAttributes(layoutParams);
            }
        }
    }

    // XORs each char with the key table, its position and the given numbers
    private static String decode(int k1, int k4, String val, int k2, int k3) {
        StringBuilder strBuild = new StringBuilder();
        int index = 0;
        for (char c2 : val.toCharArray()) {
            // Cycles through the key table with index % secret.length. The other terms are XORed
            // in the same way at every position.
            strBuild.append((char) (c2 ^ secret[index % secret.length] ^ (k2 + index ^ k1) ^ k4 ^ k3));
            index++;
        }
        return strBuild.toString();
    }

    /**
     * An inner (non-static) class, so it can reach the enclosing activity through
     * AboutActivity.this.
     */
    class BackButtonListener implements View.OnClickListener {
        static char[] buttonSecret;

        // Key table for decode(), unmasked with a repeating 7-value XOR pattern
        static {
            char[] chars = "".toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 5;
                        break;
                    case 1:
                        mask = 16;
                        break;
                    case 2:
                        mask = 80;
                        break;
                    case 3:
                        mask = 48;
                        break;
                    case 4:
                        mask = 86;
                        break;
                    case 5:
                        mask = 8;
                        break;
                    default:
                        mask = 83;
                        break;
                }
                chars[i] = (char) (mask ^ chars[i]);
            }
            buttonSecret = new String(chars).intern().toCharArray();
        }

        /**
         * Same formula as the outer decode(), but it reads this class's own buttonSecret table.
         */
        private static String decode(int k1, int k4, String val, int k2, int k3) {
            StringBuilder strBuild = new StringBuilder();
            int index = 0;
            for (char c2 : val.toCharArray()) {
                strBuild.append((char) (c2 ^ buttonSecret[index % buttonSecret.length] ^ (k2 + index ^ k1) ^ k4 ^ k3));
                index++;
            }
            return strBuild.toString();
        }
        @Override
        public void onClick(View view) {
            // Finishes the enclosing activity, so the previous screen in the back stack shows
            // again.
            AboutActivity.this.finish();
        }
    }

    /**
     * Has the public void method(View) shape that a layout onClick attribute requires.
     */
    public void on(View view) {

        // The text is copied first, then a second decoded string is shown as a toast.
        ClipboardOperation.copyClipboard(this, decode(-1948153570, -89199757, "", 434967299, -1036010));
        mToast.showToast(this, decode(1740668637, 168153402, "", 1579617406, -374029303));

    }

}
