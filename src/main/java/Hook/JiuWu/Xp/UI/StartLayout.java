/*
 * A splash activity that goes fullscreen, shows its layout and a countdown, then opens another
 * activity whose class name comes from decode or timerDecode. onCreate hides the status bar before
 * setting the content view and loads the background list only if Statics.BackgroundPicUrl is still
 * null. It then stores a random image in BG, starts a 4000 ms SplashTimer and records the version
 * code in Statics.BenVersion. The target activity opens when the timer finishes or when l is
 * invoked, and l also cancels the timer. decode and timerDecode mix each input character with a
 * key table built in a static initializer and with values taken from their int arguments.
 */
package Hook.JiuWu.Xp.UI;

import Hook.JiuWu.Xp.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class StartLayout extends Activity {
    /**
     * Created in onCreate and cancelled in l, so l relies on onCreate having run first.
     */
    CountDownTimer timer;
    /**
     * Static, so other classes can read it without an instance; each onCreate overwrites it with a
     * fresh pick from MainActivity.getRandomImage().
     */
    public static String BG;
    LinearLayout layout;
    /**
     * Looks up this context's own package; if the lookup throws NameNotFoundException, the initial
     * 0 is returned.
     */
    public static int getLocalVersion(Context ctx) {
        int localVersion = 0;
        try {
            PackageInfo packageInfo = ctx.getApplicationContext().getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }
    public static String getLocalVersionName(Context ctx) {
        // This decoded default is returned only when the package lookup fails; otherwise the
        // result is versionName.
        String localVersion = decode(-1305151551, 781270466, "", -679480980, 258039776);
        try {
            PackageInfo packageInfo = ctx.getApplicationContext().getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;
            return localVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }
    /**
     * Blocks the calling thread until the whole response is read, and returns null if any
     * exception occurs while connecting or reading.
     */
    public static String getWebsiteContent(String address) {
        InputStream is = null;
        BufferedReader br;
        String line = null;
        StringBuilder sb = new StringBuilder();
        try {
            URL url = new URL(address);
            URLConnection conn = url.openConnection();
            is = conn.getInputStream();
            // With no charset argument, InputStreamReader uses the platform default encoding.
            br = new BufferedReader(new InputStreamReader(is));
            while ((line = br.readLine()) != null) {
                // readLine strips line terminators, so a decoded separator is appended after every
                // line, including the last.
                sb.append(line + decode(-652603693, -875795280, "", 1474182388, -388967372));
            }
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The raw stream is closed in finally so it is released on both the success and the
            // exception path.
            try {
                if (is != null) is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
    /**
     * Does nothing if the activity or its window is null. setAttributes is needed because the
     * LayoutParams changes only take effect once written back.
     */
    public static void hideStatusBar(Activity activity) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
                WindowManager.LayoutParams lp = window.getAttributes();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // On API 28 and above, content can extend into short-edge display cutouts
                    // instead of being letterboxed.
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
                window.setAttributes(lp);
            }
        }
    }
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Called before setContentView so the fullscreen flags are in place when the layout is
        // attached.
        hideStatusBar(StartLayout.this);
        setContentView(R.layout.startlayout);
        if (Statics.BackgroundPicUrl == null) {
            Statics.BackgroundPic();
        }
        BG = MainActivity.getRandomImage();

        TextView countdown = findViewById(R.id.mainTextView1);
        // 1400 * 2 + 1200 = 4000 ms in total. The 1 ms interval asks for onTick as often as the
        // main looper allows.
        timer = new SplashTimer(1400 * 2 + 1200, 1, countdown);
        timer.start();
        Statics.BenVersion = getLocalVersion(StartLayout.this);

    }
    /**
     * Takes a View so it can serve as a click handler. A ClassNotFoundException is rethrown as
     * NoClassDefFoundError.
     */
    public void l(View view) {
        Class<?> forName;
        try {
            forName = Class.forName(decode(-1335746945, -445126097, "", -282280578, -1916250223));
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        startActivity(new Intent(this, forName));
        finish();
        // Cancelling stops onFinish from starting the target activity a second time.
        timer.cancel();
    }
    /**
     * A non-static inner class, so onFinish can call startActivity and finish on the enclosing
     * activity.
     */
    class SplashTimer extends CountDownTimer {
        static char[] timerKey;
        private final TextView textView;

        static {
            char[] o = "".toCharArray();
            int len = o.length;
            int i = 0;
            // Each character is XORed with one of seven masks chosen by i % 7, so index 8 uses the
            // case-1 mask. The result is interned and copied into timerKey once per class load.
            while (len > i) {
                int mask;
                switch (i % 7) {
                    case 0: {
                        mask = 0x3d;
                    }
                    break;
                    case 1: {
                        mask = 0x1a;
                    }
                    break;
                    case 2: {
                        mask = 0x7c;
                    }
                    break;
                    case 3: {
                        mask = 0x25;
                    }
                    break;
                    case 4: {
                        mask = 0x14;
                    }
                    break;
                    case 5: {
                        mask = 0x11;
                    }
                    break;
                    default: {
                        mask = 0x71;
                    }
                }
                o[i] = (char)(o[i] ^ mask);
                i++;
            }
            timerKey = new String(o).intern().toCharArray();
        }

        SplashTimer(long millisInFuture, long countDownInterval, TextView tv) {
            super(millisInFuture, countDownInterval);
            this.textView = tv;
        }

        // XOR-decodes an embedded string using this class's key table
        private static String timerDecode(int z, int o, String obf, int offset, int xorSeed) {
            StringBuilder deobf = new StringBuilder();
            char[] obfm = obf.toCharArray();
            int di = 0;
            for (char c : obfm) {
                // Because + binds tighter than ^, the middle term is (offset + di) ^ z. For
                // example, offset 5, di 2 and z 3 give 7 ^ 3 = 4. The key character cycles with di
                // modulo the key length.
                deobf.append((char) (c ^ timerKey[di % timerKey.length] ^ (offset + di ^ z) ^ o ^ xorSeed));
                di += 1;
            }
            return deobf.toString();
        }

        @Override
        public void onFinish() {
            Class<?> forName;
            try {
                // Resolves the same kind of decoded class name as l. No cancel is needed here
                // because the timer has already finished.
                forName = Class.forName(timerDecode(738538706, -1676709705, "", 574326015, -713096187));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            startActivity(new Intent(StartLayout.this, forName));
            StartLayout.this.finish();
        }

        @Override
        public void onTick(long pass) {
            // pass is the time left in ms, and integer division turns it into whole seconds: 3999
            // to 3000 shows 3, and 2500 shows 2.
            textView.setText(timerDecode(-247358885, 2042671554, "", -501466009, -1266362708) + pass / 1000);
        }
    }
    /**
     * The key table used by the outer class's decode, filled once by the static block below.
     */
    static char[] key;
    static {
        char[] o = "".toCharArray();
        int len = o.length;
        int i = 0;
        // Uses the same cyclic i % 7 mask scheme as SplashTimer, but with its own set of seven
        // masks.
        while (len > i) {
            int mask;
            switch (i % 7) {
                case 0: {
                    mask = 0x0d;
                }
                break;
                case 1: {
                    mask = 0x28;
                }
                break;
                case 2: {
                    mask = 0x0e;
                }
                break;
                case 3: {
                    mask = 0x78;
                }
                break;
                case 4: {
                    mask = 0x1b;
                }
                break;
                case 5: {
                    mask = 0x07;
                }
                break;
                default: {
                    mask = 0x45;
                }
            }
            o[i] = (char)(o[i] ^ mask);
            i++;
        }
        key = new String(o).intern().toCharArray();
    }
    // XOR-decodes an embedded string using the class key table
    private static String decode(int z, int o, String obf, int offset, int xorSeed) {
        StringBuilder deobf = new StringBuilder();
        char[] obfm = obf.toCharArray();
        int di = 0;
        for (char c : obfm) {
            // Mixes the values the same way as timerDecode, but reads from key instead of
            // timerKey.
            deobf.append((char) (c ^ key[di % key.length] ^ (offset + di ^ z) ^ o ^ xorSeed));
            di += 1;
        }
        return deobf.toString();
    }
    private static List<String> serverFileList = new ArrayList<String>();
}
