/*
 * Loads WeChat's classes with the module attached through Hosts.start, then drives three hooked
 * places and prints what each did. The settings page gains a row that starts
 * ModuleSettingsActivity, where three switches are clicked before the chat screen is built. A chat
 * message item then gets a time label and a repeat button, and tapping the first sticker on the
 * smiley panel opens a chooser. Nothing is asserted, so a missing view shows up as an exception.
 */
package Hook.JiuWu.Xp;

import static org.robolectric.Shadows.shadowOf;

import Hook.JiuWu.Xp.plugin.Mods.Weixin.Config;
import Hook.JiuWu.Xp.plugin.Mods.Weixin.setting.ModuleSettingsActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** mvn test -Dtest=WeChatExample: the framework's and WeChat's part, printing what the hooks did. */
@RunWith(RobolectricTestRunner.class)
public class WeChatExample {

    @Test
    public void run() throws Throwable {
        ClassLoader wx = Hosts.start("com.tencent.mm", System.getProperty("wechat.classes"), Config.WeChat_2580, "微信");
        System.out.println("== WeChat stand-in " + Config.WeChat_2580 + " started, the module's MainHook attached");

        // The framework creates WeChat's settings page (its onCreate goes through the hooks); WeChat shows its fragment.
        Class<Activity> settingsUI = (Class<Activity>) wx.loadClass("com.tencent.mm.plugin.setting.ui.setting.SettingsUI");
        ActivityController<Activity> page = Robolectric.buildActivity(settingsUI);
        // Calling onCreate through callHooked runs the module's hooks on it, with the controller's
        // activity as this, before start and resume.
        XposedBridge.callHooked(settingsUI.getDeclaredMethod("onCreate", Bundle.class), page.get(), (Object) null);
        Activity settings = page.start().resume().visible().get();
        // Idling 100 ms lets the posted fragment work and the hook's row insertion run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = settings.findViewById(539164930);
        System.out.println("settings page: row \"" + ((TextView) ((android.view.ViewGroup) row).getChildAt(1)).getText() + "\" added");
        row.performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        System.out.println("tap on the row starts " + intent.getComponent().getClassName());

        // Built from the intent the row started, so the module screen gets the same extras.
        ModuleSettingsActivity module = Robolectric.buildActivity(ModuleSettingsActivity.class, intent).setup().get();
        for (int id : new int[]{R.id.wx_set_ShowMsgTime, R.id.wx_set_MsgRepeat, R.id.wx_set_EmojiGame}) {
            module.findViewById(id).performClick();
            System.out.println("switch \"" + ((TextView) module.findViewById(id)).getText() + "\" turned on");
        }

        // WeChat's chat screen shows a message from a friend (create, then filling, through the hooks).
        Class<Activity> chattingUI = (Class<Activity>) wx.loadClass("com.tencent.mm.ui.chatting.ChattingUI");
        // The Chat_User extra names the same friend that the message below comes from.
        Activity chat = Robolectric.buildActivity(chattingUI, new Intent().putExtra("Chat_User", "wxid_friend")).setup().get();
        Object msg = XposedHelpers.newInstance(wx.loadClass("com.tencent.mm.storage.MsgInfo"), "wxid_friend", "晚上一起吃饭？", 1, 0, 1765888496000L);
        View item = (View) XposedHelpers.callMethod(chat, "showMsg", msg);
        System.out.println("chat item: time \"" + ((TextView) item.findViewById(0x20231011)).getText() + "\", repeat button "
                + (((View) item.findViewById(0x01238800).getParent()).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        System.out.println("tap on the repeat button:");
        item.findViewById(0x01238800).performClick();
        // Runs, on the main looper, whatever work the repeat click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // The dice sticker on the smiley panel.
        Object sent = XposedHelpers.callMethod(chat, "tapSmiley", 0);
        // A null return is read as the hook having held back WeChat's own send.
        System.out.println("tap on the dice sticker: " + (sent == null ? "the hook holds WeChat's send back" : "sent " + sent));
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("chooser \"" + shadowOf(chooser).getTitle() + "\" offers " + java.util.Arrays.toString(shadowOf(chooser).getItems()) + "; picking 4:");
        // Index 3 is the fourth item, which the line above announces as picking 4.
        shadowOf(chooser).clickOnItem(3);
    }
}
