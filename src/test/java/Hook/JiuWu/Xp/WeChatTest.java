/*
 * Runs the module's WeChat hooks under Robolectric against host classes loaded from the folder or
 * jar named by the wechat.classes system property, then drives those classes the way the app
 * would. Hosts.start installs the hooks and returns the class loader, and every host class is
 * reached through it with XposedHelpers reflection. The tests check settings that dialogs save
 * through mConfig, views the hooks add to chat items, toasts, log lines, and the messages
 * collected in the NetSceneQueue "sent" list. Because the hooks are installed in start(),
 * activities and host calls must come after it, and a test that changes the version cache calls
 * start() again.
 */
package Hook.JiuWu.Xp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import Hook.JiuWu.Xp.plugin.Mods.Weixin.Config;
import Hook.JiuWu.Xp.plugin.Mods.Weixin.Debugs;
import Hook.JiuWu.Xp.plugin.Mods.Weixin.messages.Auto_reply;
import Hook.JiuWu.Xp.plugin.Mods.Weixin.messages.Un_Message;
import Hook.JiuWu.Xp.plugin.Mods.Weixin.setting.ModuleSettingsActivity;
import Hook.JiuWu.Xp.plugin.Mods.Weixin.setting.MsgModifyDialog;
import Hook.JiuWu.Xp.plugin.Mods.Weixin.setting.SetDialog;
import Hook.JiuWu.Xp.plugin.Mods.Weixin.tools.FileUtils;
import Hook.JiuWu.Xp.plugin.Mods.Weixin.tools.Utils;
import Hook.JiuWu.Xp.tools.mConfig;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The WeChat hooks started by MainHook on the WeChat stand-in, driven as WeChat would (see WeChatExample). */
@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
    /**
     * SET names the mConfig store that module settings go in; KEY is the version code as text, the
     * key under which found class and method names are cached per version.
     */
    static final String SET = Config.Config_Set, KEY = String.valueOf(Config.WeChat_2580);
    /**
     * Every message carries this timestamp, so the expected time text is formatted from the same
     * value with the same default time zone the hooks use.
     */
    static final long TIME = 1765888496000L;
    /**
     * Host classes must be loaded through this loader so the hooks installed on it apply to them.
     */
    ClassLoader wx;
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void start() throws Throwable {
        // Runs before each test, so every test starts with the hooks freshly installed for version
        // WeChat_2580.
        wx = Hosts.start("com.tencent.mm", System.getProperty("wechat.classes"), Config.WeChat_2580, "微信");
    }

    static void idle(long ms) {
        // Moves the main looper clock forward and runs each task due by then; idle(0) runs only
        // what is already due, such as a posted toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The fourth constructor argument is 0 here; editingAnOwnMessageChangesItsText passes 1 for
     * the message it treats as its own.
     */
    Object msg(String talker, String content, int type) throws Exception {
        return XposedHelpers.newInstance(wx.loadClass("com.tencent.mm.storage.MsgInfo"), talker, content, type, 0, TIME);
    }

    Activity chat(String talker) throws Exception {
        Class<Activity> ui = (Class<Activity>) wx.loadClass("com.tencent.mm.ui.chatting.ChattingUI");
        // setup() runs create, start and resume, so hooks on the chat page's lifecycle fire before
        // the test shows a message.
        return Robolectric.buildActivity(ui, new Intent().putExtra("Chat_User", talker)).setup().get();
    }

    List<?> sent() throws Exception {
        // Messages the hooks send end up in the "sent" field of the queue returned by the static
        // e(); each prints as "to <talker> (type N): <content>", as the assertion in
        // chatItemTimeAndRepeat shows.
        return (List<?>) XposedHelpers.getObjectField(XposedHelpers.callStaticMethod(wx.loadClass("com.tencent.mm.modelbase.NetSceneQueue"), "e"), "sent");
    }

    View show(Activity chat, Object msg) {
        // The returned item is where the hooks add their views: 0x20231011 is the time text and
        // 0x01238800 the repeat button, whose parent's visibility shows whether the button row is
        // visible.
        return (View) XposedHelpers.callMethod(chat, "showMsg", msg);
    }

    Object host(String cls, String method, Object... args) throws Exception {
        return XposedHelpers.callStaticMethod(wx.loadClass(cls), method, args);
    }

    String save(byte[] sticker) throws Exception {
        // The md5 of the stored sticker is what Utils.decodeGif looks up and what a sent sticker
        // message ends with.
        return (String) XposedHelpers.callMethod(host("com.tencent.mm.plugin.emoji.model.EmojiStorage", "save", sticker), "getMd5");
    }

    static void type(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.wx_set_emoji_path_Input)).setText(text);
        // The time, path, money and SetDialog dialogs all use these same input and confirm ids, so
        // one helper types into any of them.
        dialog.findViewById(R.id.wx_set_emoji_path_confirm).performClick();
        // Lets a toast posted from the confirm handler be shown before the test reads it.
        idle(0);
    }

    String lastSent() throws Exception {
        // Gives null when nothing has been sent; otherwise the text of the newest entry.
        return sent().isEmpty() ? null : sent().get(sent().size() - 1).toString();
    }

    /** The framework creates SettingsUI (onCreate through the hooks); WeChat then shows its fragment. */
    ActivityController<Activity> settingsPage() throws Throwable {
        Class<Activity> ui = (Class<Activity>) wx.loadClass("com.tencent.mm.plugin.setting.ui.setting.SettingsUI");
        ActivityController<Activity> page = Robolectric.buildActivity(ui);
        // buildActivity alone does not call onCreate; calling it through XposedBridge.callHooked
        // with a null Bundle runs the hooks around it, and the controller's own create step is
        // skipped.
        XposedBridge.callHooked(ui.getDeclaredMethod("onCreate", Bundle.class), page.get(), (Object) null);
        page.start().resume().visible();
        // Gives the page time to show its fragment, which the hooked row is added to.
        idle(100);
        return page;
    }

    @Test
    public void settingsRowInBothLanguagesOncePerListOpensModuleSettings() throws Throwable {
        for (String language : new String[]{"en", "zh"}) {
            // The row must appear whichever language the resources resolve to.
            RuntimeEnvironment.setQualifiers(language);
            ActivityController<Activity> page = settingsPage();
            // The list is the third child of the first view under the content frame.
            ListView list = (ListView) ((ViewGroup) ((ViewGroup) page.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
            assertEquals(language, 3, list.getHeaderViewsCount());
            page.pause().stop().restart().start().resume();
            idle(100);
            // After the page is stopped and resumed the header count is still 3, so the row is not
            // added a second time.
            assertEquals(3, list.getHeaderViewsCount());
            // The module's row is found by its view id, and clicking it must start
            // ModuleSettingsActivity.
            list.findViewById(539164930).performClick();
            Intent next = shadowOf(page.get()).getNextStartedActivity();
            assertEquals(ModuleSettingsActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    /** A dialog of Weixin/setting saves a value the hooks read back with mConfig. */
    @Test
    public void switchesAndTimeDialogDriveTheChatItem() throws Throwable {
        ModuleSettingsActivity settings = Robolectric.buildActivity(ModuleSettingsActivity.class).setup().get();
        settings.findViewById(R.id.wx_set_ShowMsgTime).performClick();
        settings.findViewById(R.id.wx_set_Debug).performClick();
        // A second click turns Debug back off; checking it with a default of true proves false was
        // actually stored.
        settings.findViewById(R.id.wx_set_Debug).performClick();
        assertTrue(mConfig.getBoolean(SET, "ShowMsgTime", false));
        assertFalse(mConfig.getBoolean(SET, "Debug", true));
        settings.findViewById(R.id.wx_set_time).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty value is refused with a toast, and the dialog stays open for another try.
        type(dialog, "");
        assertEquals("请输入正确数值", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // A valid pattern is saved and closes the dialog; the chat item below then formats its
        // time with it.
        type(dialog, "yyyy/MM/dd HH:mm");
        assertFalse(dialog.isShowing());
        View item = show(chat("wxid_friend"), msg("wxid_friend", "hi", 1));
        TextView time = item.findViewById(0x20231011);
        assertEquals(View.VISIBLE, time.getVisibility());
        assertEquals(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(TIME)), time.getText().toString());
        // MsgRepeat is not switched on in this test, so the repeat button row is hidden.
        assertEquals(View.GONE, ((View) item.findViewById(0x01238800).getParent()).getVisibility());
    }

    @Test
    public void pathAndMoneyDialogs() throws Throwable {
        ModuleSettingsActivity settings = Robolectric.buildActivity(ModuleSettingsActivity.class).setup().get();
        File file = tmp.newFile(), dir = new File(tmp.getRoot(), "emoji");
        // Both paths fail: an empty one, and one whose parent is a regular file, so no folder can
        // be made there.
        for (String path : new String[]{"", file + "/emoji"}) {
            settings.Emoji_Download_Item.performLongClick();
            type(ShadowDialog.getLatestDialog(), path);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("保存失败"));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
        settings.Emoji_Download_Item.performLongClick();
        // The folder does not exist yet; saving creates it empty, since dir.list() gives an empty
        // array instead of null.
        type(ShadowDialog.getLatestDialog(), dir.getPath());
        // The stored path gets a trailing "/".
        assertEquals(dir + "/", mConfig.getString(SET, "Emoji_Download_Path", null));
        assertTrue(((TextView) settings.findViewById(R.id.fun_msg)).getText().toString().endsWith("当前路径：" + dir + "/"));
        assertArrayEquals(new String[0], dir.list());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        settings.findViewById(R.id.wx_set_money).performClick();
        type(ShadowDialog.getLatestDialog(), "");
        assertEquals("请输入正确数值", ShadowToast.getTextOfLatestToast());
        // The amount is stored as the typed text, not as a number.
        type(ShadowDialog.getLatestDialog(), "88.88");
        assertEquals("88.88", mConfig.getString(SET, "Moneys", null));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void chatItemTimeAndRepeat() throws Throwable {
        mConfig.setBoolean(SET, "ShowMsgTime", true);
        mConfig.setBoolean(SET, "MsgRepeat", true);
        Activity group = chat("123@chatroom");
        View friend = show(chat("wxid_friend"), msg("wxid_friend", "在吗", 1));
        // A group message begins with the sender id and a newline; only the text after them is
        // repeated into the group.
        View member = show(group, msg("123@chatroom", "wxid_abc:\n开会了", 1));
        // Type 10000 is a system message, which gets neither a time nor a repeat button.
        View system = show(group, msg("123@chatroom", "你邀请了老王加入群聊", 10000));
        // No pattern is saved in this test, so the time falls back to HH:mm:ss.
        assertEquals(new SimpleDateFormat("HH:mm:ss").format(new Date(TIME)), ((TextView) friend.findViewById(0x20231011)).getText().toString());
        assertEquals(View.GONE, system.findViewById(0x20231011).getVisibility());
        assertEquals(View.GONE, ((View) system.findViewById(0x01238800).getParent()).getVisibility());
        friend.findViewById(0x01238800).performClick();
        member.findViewById(0x01238800).performClick();
        // Repeats are sent after a delay, so the clock is moved on before checking the queue.
        idle(300);
        assertEquals("[to wxid_friend (type 1): 在吗, to 123@chatroom (type 1): 开会了]", sent().toString());
        mConfig.setBoolean(SET, "MsgRepeat", false);
        // With MsgRepeat off, a click sends nothing, hides the button row and shows "请重启微信".
        friend.findViewById(0x01238800).performClick();
        idle(300);
        assertEquals(2, sent().size());
        assertEquals(View.GONE, ((View) friend.findViewById(0x01238800).getParent()).getVisibility());
        assertEquals("请重启微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hookedNamesAreCachedPerVersion() throws Throwable {
        // Each entry joins class and method names with "-"; start() in the setup step found and
        // stored these.
        assertEquals("com.tencent.mm.ui.chatting.viewitems.ChattingItemText-filling-com.tencent.mm.ui.chatting.viewitems.ChattingItemHolder-create",
                mConfig.getString("Wx_MsgViewGroup_Config", KEY, null));
        assertEquals("com.tencent.mm.view.EmojiPanelClickListener-onClick-com.tencent.mm.modelmulti.NetSceneSendMsg",
                mConfig.getString("Wx_emojiGame_Config", KEY, null));
        mConfig.setBoolean(SET, "ShowMsgTime", true);
        // Restarting with the cache already filled still hooks the chat item.
        start();
        assertNotNull(show(chat("wxid_friend"), msg("wxid_friend", "hi", 1)).findViewById(0x20231011));
        // a cached entry is taken as it is, without a search
        mConfig.setString("Wx_MsgViewGroup_Config", KEY, "com.tencent.mm.Gone-filling-x-create");
        // The cached class cannot be loaded: start() reports its name in a toast, no time view is
        // added, and the bad entry is left unchanged.
        start();
        idle(0);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("com.tencent.mm.Gone"));
        assertNull(show(chat("wxid_friend"), msg("wxid_friend", "hi", 1)).findViewById(0x20231011));
        assertEquals("com.tencent.mm.Gone-filling-x-create", mConfig.getString("Wx_MsgViewGroup_Config", KEY, null));
    }

    @Test
    public void diceAndRockPaperScissorsChooser() throws Throwable {
        Activity chat = chat("wxid_friend");
        String sticker = save("GIF89a;".getBytes());
        // With EmojiGame off the tap goes through as normal and sends a random dice value from 1
        // to 6.
        assertNotNull(XposedHelpers.callMethod(chat, "tapSmiley", 0));
        assertTrue(lastSent().matches(".*08f223fa83f1ca34e143d1e580252c7c:[1-6]"));
        mConfig.setBoolean(SET, "EmojiGame", true);
        // With EmojiGame on the tap is taken over and returns null, and a chooser dialog opens
        // instead.
        assertNull(XposedHelpers.callMethod(chat, "tapSmiley", 0));
        AlertDialog dice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("设置骰子的点数", shadowOf(dice).getTitle().toString());
        // Items are counted from zero, so item 3 sends the value 4.
        shadowOf(dice).clickOnItem(3);
        assertTrue(lastSent().endsWith("08f223fa83f1ca34e143d1e580252c7c:4"));
        // the pick applied to one draw
        assertNotEquals(3, XposedBridge.callHooked(wx.loadClass("com.tencent.mm.sdk.platformtools.Util").getDeclaredMethod("getIntRandom", int.class, int.class), null, 1 << 30, 0));
        assertNull(XposedHelpers.callMethod(chat, "tapSmiley", 1));
        AlertDialog rockPaperScissors = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("设置猜拳的内容", shadowOf(rockPaperScissors).getTitle().toString());
        // The negative button sends a random result, one of the three choices.
        rockPaperScissors.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(lastSent().matches(".*9ba6cb22f37c294d0d4ba43b550ddc4d:(剪刀|石头|布)"));
        // Index 2 is an ordinary sticker: it is not taken over, no new dialog opens, and the saved
        // sticker's md5 is sent.
        assertNotNull(XposedHelpers.callMethod(chat, "tapSmiley", 2));
        assertSame(rockPaperScissors, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(lastSent().endsWith("): " + sticker));
    }

    @Test
    public void autoReplyAndUnMessage() throws Throwable {
        // Only one message is sent for the three ids, and it is the one for wxid_friend; the
        // chatroom and gh_ ids get no reply.
        for (String wxid : new String[]{"wxid_friend", "123@chatroom", "gh_news"}) new Auto_reply(wxid, "在吗");
        idle(300);
        assertEquals(1, sent().size());
        // The reply content is a JSON object holding the sender id and the received text.
        JSONObject reply = new JSONObject(lastSent().substring(lastSent().indexOf(": ") + 2));
        assertEquals("wxid_friend", reply.getString("wxid"));
        assertEquals("在吗", reply.getString("消息内容"));
        ContentValues ok = new ContentValues(), other = new ContentValues();
        // Un_Message puts a "content" value into the ContentValues for "嗯" and leaves them empty
        // for "明天见".
        new Un_Message("嗯", ok);
        new Un_Message("明天见", other);
        assertNotNull(ok.getAsString("content"));
        assertEquals(0, other.size());
    }

    @Test
    public void decodeGifAndFileUtils() throws Throwable {
        // ISO_8859_1 keeps each character as one byte, so the escapes become raw bytes.
        byte[] gif = "GIF89a\1\0\1\0;".getBytes(StandardCharsets.ISO_8859_1);
        String wxgf = save("wxgf9\1\0\1\0;".getBytes(StandardCharsets.ISO_8859_1)), plain = save(gif);
        // The wxgf form and a plain GIF both decode to the same GIF bytes.
        assertArrayEquals(gif, Utils.decodeGif(wxgf));
        assertArrayEquals(gif, Utils.decodeGif(plain));
        // An md5 with no saved sticker gives null and a toast beginning "Can't decode gif".
        assertNull(Utils.decodeGif("00000000000000000000000000000000"));
        idle(0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Can't decode gif"));
        File dir = tmp.getRoot();
        // Missing parent folders are created for the file.
        FileUtils.writeToFile(dir + "/a/b.gif", gif);
        // A null array writes nothing, not even the parent folder.
        FileUtils.writeToFile(dir + "/c/d.gif", null);
        assertArrayEquals(gif, Files.readAllBytes(new File(dir, "a/b.gif").toPath()));
        assertFalse(new File(dir, "c").exists());
        // the cover cache is WeChat's own folder (/data/user/0/com.tencent.mm/...): not there, nothing is copied
        assertThrows(IOException.class, () -> FileUtils.copyFile(plain, dir + "/"));
        assertFalse(new File(dir, plain + ".png").exists());
    }

    @Test
    public void accountAndContactLookups() throws Throwable {
        // Before any account is set, the name and avatar both come back as "未知".
        assertEquals("未知", Utils.getMName());
        assertEquals("未知", Utils.getMHeaer());
        host("com.tencent.mm.model.ConfigStorageLogic", "setUserInfo", "wxid_me", "小九");
        host("com.tencent.mm.storage.ContactStorage", "add", "wxid_me", "小九", "https://img.example/me");
        host("com.tencent.mm.storage.ContactStorage", "add", "wxid_friend", "老王", "https://img.example/wang");
        assertEquals("小九", Utils.getMName());
        assertEquals("https://img.example/me", Utils.getMHeaer());
        assertEquals("https://img.example/wang", Utils.getHeader("wxid_friend"));
        assertEquals("老王", Utils.getName("wxid_friend"));
        // An id with no contact gives "未知" for both the avatar and the name.
        assertEquals("未知", Utils.getHeader("wxid_nobody"));
        assertEquals("未知", Utils.getName("wxid_nobody"));
    }

    @Test
    public void msgModifyAndSetDialogs() throws Throwable {
        Activity group = chat("123@chatroom");
        Object msg = msg("123@chatroom", "wxid_abc:\n开会了", 1);
        View item = show(group, msg);
        for (int button : new int[]{R.id.wx_msg_cancelBox, R.id.wx_msg_confirmBox}) {
            MsgModifyDialog dialog = new MsgModifyDialog(group, item, msg);
            dialog.show();
            // The dialog shows the group text without the sender prefix.
            assertEquals("开会了", dialog.put().getText().toString());
            dialog.put().setText("改好了");
            // Cancel runs first and leaves the item as it was; confirm then writes the edited text
            // into the item's text view.
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals("改好了", ((TextView) item.findViewById(0x7f0b0003)).getText().toString());
        ModuleSettingsActivity settings = Robolectric.buildActivity(ModuleSettingsActivity.class).setup().get();
        for (String text : new String[]{"忙，晚点回", ""}) {
            new SetDialog(settings, "自动回复", "Reply_Text", "回复内容").show();
            EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.wx_set_emoji_path_Input);
            // On the first round nothing is saved yet, so the input is empty with a hint; on the
            // second round it is filled with the saved reply and has no hint.
            assertEquals(text.isEmpty() ? "忙，晚点回" : "", input.getText().toString());
            assertEquals(text.isEmpty(), input.getHint() == null);
            type(ShadowDialog.getLatestDialog(), text);
            // An empty reply is stored as an empty string, not removed.
            assertEquals(text, mConfig.getString(SET, "Reply_Text", null));
        }
    }

    @Test
    public void editingAnOwnMessageChangesItsText() throws Throwable {
        mConfig.setBoolean(SET, "ShowMsgTime", true);
        mConfig.setBoolean(SET, "MsgRepeat", true);
        Activity chat = chat("wxid_friend");
        // The fourth argument 1 marks the message as the account's own; such an item still gets
        // both a time and a repeat button.
        Object own = XposedHelpers.newInstance(wx.loadClass("com.tencent.mm.storage.MsgInfo"), "wxid_friend", "好的", 1, 1, TIME);
        View item = show(chat, own);
        assertEquals(View.VISIBLE, item.findViewById(0x20231011).getVisibility());
        assertEquals(View.VISIBLE, ((View) item.findViewById(0x01238800).getParent()).getVisibility());
        MsgModifyDialog dialog = new MsgModifyDialog(chat, item, own);
        dialog.show();
        dialog.put().setText("马上到");
        dialog.findViewById(R.id.wx_msg_confirmBox).performClick();
        assertEquals("马上到", ((TextView) item.findViewById(0x7f0b0003)).getText().toString());
    }

    @Test
    public void debugPrintAndCallTrace() throws Throwable {
        // Logged while Debug is off, so it must not appear in the log.
        Debugs.Print("off");
        mConfig.setBoolean(SET, "Debug", true);
        Debugs.Print("on");
        // Creating this object sets up the call trace that the dispatch below writes to the log.
        new Hook.JiuWu.Xp.plugin.Mods.Weixin.Test();
        assertEquals("getA8Key({}) done", host("cm.j", "dispatch", "getA8Key", "{}"));
        String log = ShadowLog.getLogsForTag("Xposed").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
        assertFalse(log.contains("[Wx_Debug] off"));
        assertTrue(log.contains("[Wx_Debug] on"));
        // Each traced call logs "[diaoyong]" and the method signature, followed by a stack trace
        // starting with java.lang.Throwable.
        assertTrue(log.contains("[diaoyong] public s74.f(java.lang.String,java.lang.String)\njava.lang.Throwable"));
        assertTrue(log.contains("[diaoyong] public java.lang.String cm.j.call(s74.f)\njava.lang.Throwable"));
    }
}
