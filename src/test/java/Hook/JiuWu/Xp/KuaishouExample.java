package Hook.JiuWu.Xp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Hook.JiuWu.Xp.tools.XUtil;
import Hook.JiuWu.Xp.tools.mConfig;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.robv.android.xposed.XposedBridge;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.parse.ParseServer;

/** Kuaishou's share panel parses a video post with the module, on the stand-ins. mvn test -Dtest=KuaishouExample */
@RunWith(RobolectricTestRunner.class)
public class KuaishouExample {
    static final String KEY = "0123456789abcdef", IV = "fedcba9876543210";
    static final File MEDIA = new File(System.getProperty("stubs.dir"), "servers/stubs/parse/data");

    /** Starts the parse stand-in and Kuaishou with the module; its settings point at the stand-in, downloads go to dir. */
    static ParseServer start(File dir) throws Throwable {
        ParseServer server = ParseServer.start(KEY, IV);
        Hosts.start("com.smile.gifmaker", System.getProperty("kuaishou.classes"), 1, "快手");
        mConfig.setString("Ks_Hook_Set_Config", "Api", server.api());
        mConfig.setString("Ks_Hook_Set_Config", "Key", KEY);
        mConfig.setString("Ks_Hook_Set_Config", "Iv", IV);
        mConfig.setString("Ks_Hook_Set_Config", "Download_Path", dir + "/");
        return server;
    }

    /** Kuaishou opens a post's share panel on a screen: the fragment's view, onViewCreated through the framework, layout. */
    static ViewGroup panel(String shareText) throws Throwable {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Class<?> fragment = XUtil.MClassLoader.loadClass("com.kwai.sharelib.ui.SharePanelFragment");
        Object panel = fragment.getConstructor(String.class).newInstance(shareText);
        View root = (View) fragment.getMethod("onCreateView", Context.class).invoke(panel, screen);
        screen.setContentView(root);
        XposedBridge.callHooked(fragment.getMethod("onViewCreated", View.class, Bundle.class), panel, root, null);
        idle();
        return (ViewGroup) root;
    }

    /** Taps the module's item with this label. */
    static void tap(ViewGroup panel, String label) {
        ViewGroup row = panel.findViewById(0x20230102);
        for (int i = 0; i < row.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) row.getChildAt(i);
            if (((TextView) item.getChildAt(1)).getText().equals(label)) item.performClick();
        }
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done (background loads and downloads), at most 10 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The files in dir ending with suffix, once there are count of them, each as long as the stand-in's file served. */
    static File[] saved(File dir, String suffix, int count, String served) throws InterruptedException {
        long size = new File(MEDIA, served).length();
        BooleanSupplier done = () -> {
            File[] files = dir.listFiles((d, name) -> name.endsWith(suffix));
            if (files.length != count) return false;
            for (File file : files) if (file.length() != size) return false;
            return true;
        };
        await(done);
        return dir.listFiles((d, name) -> name.endsWith(suffix));
    }

    @Test
    public void run() throws Throwable {
        File dir = Files.createTempDirectory("ks-download").toFile();
        ParseServer server = start(dir);
        ViewGroup panel = panel("傍晚的江边 https://v.kuaishou.com/demoVideo 复制此消息，打开【快手】直接观看！");
        tap(panel, "解析视频/图集");
        Dialog video = ShadowDialog.getLatestDialog();
        ImageView cover = video.findViewById(R.id.videoView);
        await(() -> cover.getDrawable() != null);
        System.out.println("Video dialog: " + ((TextView) video.findViewById(R.id.title)).getText()
                + " | title: " + ((TextView) video.findViewById(R.id.msg)).getText());
        System.out.println("cover: " + ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth() + "x"
                + ((BitmapDrawable) cover.getDrawable()).getBitmap().getHeight() + " px");
        video.findViewById(R.id.saveVideoButton).performClick();
        File mp4 = saved(dir, ".mp4", 1, "clip.mp4")[0];
        System.out.println("保存视频 wrote " + mp4 + ": " + mp4.length() + " bytes");
        server.stop();
    }
}
