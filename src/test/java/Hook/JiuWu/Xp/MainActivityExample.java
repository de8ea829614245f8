/*
 * Prints, rather than asserts, what the main screen does under three update-server settings, then
 * walks its buttons on the last one. mainScreen stores the UpdateServer address through XShared,
 * creates the splash so it fills Statics, then opens MainActivity with the splash's intent and
 * reports the app rows, background, versions and whether a new dialog appeared. screen, click and
 * group reuse MainActivityTest's tap, which sleeps past the fast-click guard, so each tap costs
 * over a second. screen and click catch and print any Throwable, so one failing screen does not
 * stop the walk.
 */
package Hook.JiuWu.Xp;

import static org.robolectric.Shadows.shadowOf;

import Hook.JiuWu.Xp.UI.MainActivity;
import Hook.JiuWu.Xp.UI.MainActivityTest;
import Hook.JiuWu.Xp.UI.StartLayout;
import Hook.JiuWu.Xp.UI.Statics;
import Hook.JiuWu.Xp.tools.XShared;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.update.UpdateServer;

// Opens the main screen as the splash would hand off to it: without the update server (address unset,
// then the server stopped), then with the update-server stand-in; then opens each screen from it.
@RunWith(RobolectricTestRunner.class)
public class MainActivityExample {
    @Test
    public void run() throws Exception {
        UpdateServer stopped = new UpdateServer();
        // Creating a server and stopping it at once gives a real address with nothing serving it.
        stopped.stop();
        mainScreen("address unset", "");
        mainScreen("server stopped", stopped.address());

        UpdateServer server = new UpdateServer();
        MainActivity main = mainScreen("update-server stand-in", server.address());
        // Taken straight after the main screen opens, before later taps show other dialogs; its No
        // button is used at the end.
        Dialog version = ShadowDialog.getLatestDialog();

        screen(main, R.id.main_about, "About");
        screen(main, R.id.main_help, "Help");
        screen(main, R.id.main_settings, "Settings");
        click(main, R.id.main_icon, "icon dialog");
        click(main, R.id.main_updatelog, "update log");
        group(main);

        version.findViewById(R.id.No).performClick();
        System.out.println("VersionDialog No: toast \"" + ShadowToast.getTextOfLatestToast() + "\", dialog showing: " + version.isShowing());
        server.stop();
    }

    static MainActivity mainScreen(String title, String address) throws Exception {
        System.out.println("== " + title + ": setting UpdateServer = \"" + address + "\"");
        new XShared(RuntimeEnvironment.getApplication()).setContent("UpdateServer", address);
        // New dialogs are found by the shown count growing, because the latest dialog could still
        // be one from an earlier run.
        int shown = ShadowDialog.getShownDialogs().size();
        StartLayout splash = Robolectric.buildActivity(StartLayout.class).create().get();
        // The intent from the splash to MainActivity is the same one the splash's hand-off would
        // send.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(splash, MainActivity.class)).setup().get();
        LinearLayout apps = main.findViewById(R.id.main_apps);
        for (int i = 0; i < apps.getChildCount(); i++) {
            System.out.println("app: " + ((TextView) apps.getChildAt(i).findViewById(R.id.mitem_text)).getText().toString().replace("\n", " | "));
        }
        ImageView background = main.findViewById(R.id.main_background);
        // Waits at most 100 × 20 ms and stops early once the drawable is set, or at once if the
        // splash picked no background address.
        for (int i = 0; i < 100 && background.getDrawable() == null && Statics.BackgroundPicUrl != null; i++) {
            Thread.sleep(20);
            shadowOf(main.getMainLooper()).idle();
        }
        System.out.println("background addresses " + Statics.BackgroundPicUrl + " -> the image view holds " + background.getDrawable());
        System.out.println("installed version " + Statics.BenVersion + ", server's newest " + Statics.newVersionCode);
        if (ShadowDialog.getShownDialogs().size() > shown) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            System.out.println("version dialog: \"" + ((TextView) dialog.findViewById(R.id.VersionName)).getText()
                    + "\" \"" + ((TextView) dialog.findViewById(R.id.UpdateInformation)).getText() + "\"");
        } else {
            System.out.println("no version dialog");
        }
        // Only the two runs without a working server show the group dialog here; the last run
        // shows it after the other screens in run.
        if (address.isEmpty() || title.contains("stopped")) {
            group(main);
        }
        return main;
    }

    static void screen(MainActivity main, int id, String name) throws Exception {
        MainActivityTest.tap(main, id);
        // The intent the tap started; its component class is then built for real with that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        System.out.println(name + ": started " + intent.getComponent().getShortClassName());
        try {
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // LeftButton is the back button these screens share; pressing it should leave the
            // screen finishing.
            screen.findViewById(R.id.LeftButton).performClick();
            System.out.println(name + ": back pressed, finishing: " + screen.isFinishing());
        } catch (Throwable e) {
            System.out.println(name + ": " + e);
        }
    }

    static void click(MainActivity main, int id, String name) throws Exception {
        try {
            MainActivityTest.tap(main, id);
            System.out.println(name + ": shown " + ShadowDialog.getLatestDialog().isShowing());
        } catch (Throwable e) {
            System.out.println(name + ": " + e);
        }
    }

    static void group(MainActivity main) throws Exception {
        int shown = ShadowDialog.getShownDialogs().size();
        MainActivityTest.tap(main, R.id.main_group);
        // awaitDialog polls because the group dialog is posted from another thread.
        Dialog dialog = MainActivityTest.awaitDialog(shown);
        System.out.println("join group: dialog showing " + dialog.isShowing() + ", group buttons "
                + MainActivityTest.buttons(dialog.getWindow().getDecorView(), new ArrayList<>()));
    }
}
