/*
 * Checks MainActivity and holds helpers that the examples and other tests reuse: open, splash,
 * tap, awaitDialog and buttons. Each test stores an update-server address, runs only the splash's
 * create so Statics is filled, then builds the main screen. A server a test starts goes in the
 * server field, and stop shuts it after the test.
 */
package Hook.JiuWu.Xp.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Hook.JiuWu.Xp.R;
import Hook.JiuWu.Xp.UI.Menu.AboutActivity;
import Hook.JiuWu.Xp.UI.Menu.HelpActivity;
import Hook.JiuWu.Xp.UI.Menu.SettingActivity;
import Hook.JiuWu.Xp.tools.XShared;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.update.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    UpdateServer server;
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    // the splash (which fetches Statics) and the main screen it hands off to; address null: unset
    public static MainActivity open(String address) {
        splash(address);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void splash(String address) {
        // An unset address is stored as an empty string, not null.
        new XShared(RuntimeEnvironment.getApplication()).setContent("UpdateServer", address == null ? "" : address);
        // Statics fields are static, so this clears a background address left by an earlier open
        // before the splash picks again.
        Statics.BackgroundPicUrl = null;
        Robolectric.buildActivity(StartLayout.class).create();
    }

    // Utils.isFastClick refuses taps within a second of the last one
    public static void tap(Activity activity, int id) throws InterruptedException {
        // 1100 ms clears the one-second window with some margin; it must be a real sleep, as the
        // guard reads system time.
        Thread.sleep(1100);
        activity.findViewById(id).performClick();
    }

    // JoinGroup posts its dialog from its own thread
    public static Dialog awaitDialog(int shownBefore) throws InterruptedException {
        // Polls at most 200 × 10 ms; on timeout it still returns the latest dialog, which is then
        // an older one or null.
        for (int i = 0; i < 200 && ShadowDialog.getShownDialogs().size() == shownBefore; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first, in child order, adding the text of each Button found; the list passed in is
     * filled and returned.
     */
    public static List<String> buttons(View view, List<String> found) {
        if (view instanceof Button) {
            found.add(((Button) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                buttons(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void listsTheAppsAndOpensTheScreens() throws Exception {
        MainActivity main = open(null);
        LinearLayout apps = main.findViewById(R.id.main_apps);
        // With no address, the list holds the two supported apps in this order.
        assertEquals(2, apps.getChildCount());
        assertTrue(((TextView) apps.getChildAt(0).findViewById(R.id.mitem_text)).getText().toString().contains("com.tencent.mm"));
        assertTrue(((TextView) apps.getChildAt(1).findViewById(R.id.mitem_text)).getText().toString().contains("com.smile.gifmaker"));
        Class<?>[] screens = {AboutActivity.class, HelpActivity.class, SettingActivity.class};
        int[] ids = {R.id.main_about, R.id.main_help, R.id.main_settings};
        for (int i = 0; i < ids.length; i++) {
            tap(main, ids[i]);
            // Each tap must start its own screen; the intent's class name is compared, since the
            // activity is not built.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aNewerVersionShowsTheDialogTheSameOneDoesNot() throws Exception {
        server = new UpdateServer();
        open(server.address());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The server offers version "2.0", newer than the installed one, so the dialog shows.
        assertEquals("2.0", ((TextView) dialog.findViewById(R.id.VersionName)).getText().toString());

        // Raising the installed versionCode to 2 should stop the next open from showing the
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("Hook.JiuWu.Xp").versionCode = 2;
        int shown = ShadowDialog.getShownDialogs().size();
        open(server.address());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void joinGroupListsAButtonPerGroup() throws Exception {
        server = new UpdateServer();
        MainActivity main = open(server.address());
        int shown = ShadowDialog.getShownDialogs().size();
        tap(main, R.id.main_group);
        // One button per group, in the order the server lists them.
        assertEquals(List.of("交流一群", "交流二群"), buttons(awaitDialog(shown).getWindow().getDecorView(), new ArrayList<>()));
    }

    @Test
    public void anEmptyBackgroundListOpensBothScreensWithoutBackground() throws Exception {
        // An update file with an empty background list and blank version fields, served from the
        // temporary folder.
        Files.writeString(tmp.newFile("update.json").toPath(), "{\"background\": [], \"groups\": {}, \"versionCode\": 0, \"versionName\": \"\", \"versionInfo\": \"\"}");
        server = new UpdateServer(tmp.getRoot());
        MainActivity main = open(server.address());
        // The splash's pick from an empty list leaves an empty string, and the main screen loads
        // nothing.
        assertEquals(0, Statics.BackgroundPicUrl.length());
        assertNull(((ImageView) main.findViewById(R.id.main_background)).getDrawable());
    }

    @Test
    public void theMainScreenShowsTheSplashsPick() throws Exception {
        server = new UpdateServer();
        splash(server.address());
        // a second pick would take this address, which the server does not have
        Statics.BackgroundPicUrl = new JSONArray().put(server.address() + "/none.png");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView background = main.findViewById(R.id.main_background);
        // Waits at most 250 × 20 ms = 5 s for the image to load from the address the splash
        // picked.
        for (int i = 0; i < 250 && background.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(background.getDrawable());
    }
}
