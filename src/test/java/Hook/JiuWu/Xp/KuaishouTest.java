/*
 * Tests the module's Kuaishou share-panel hook end to end against the parse server that
 * KuaishouExample.start launches, with a new temporary download folder for each test. Each test
 * builds a panel from share text, taps one of the module's items by its label, and then checks the
 * latest dialog, toast, clipboard, Xposed log or the files saved in the folder. Background loads
 * and downloads are waited for through await and saved, which idle the main looper between real
 * sleeps and fail after about 10 s.
 */
package Hook.JiuWu.Xp;

import static Hook.JiuWu.Xp.KuaishouExample.*;
import static org.junit.Assert.*;

import Hook.JiuWu.Xp.plugin.Mods.Kuaishou.dialog.DownloadSetDialog;
import Hook.JiuWu.Xp.plugin.Mods.Kuaishou.dialog.Pictures;
import Hook.JiuWu.Xp.plugin.Mods.Kuaishou.dialog.Video;
import Hook.JiuWu.Xp.tools.mConfig;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubs.parse.ParseServer;

@RunWith(RobolectricTestRunner.class)
public class KuaishouTest {
    /**
     * GONE is a link for which the server's reply is expected to be the NOT_FOUND text, toasted as
     * it stands.
     */
    static final String PARSE = "解析视频/图集", GONE = "https://v.kuaishou.com/gone", NOT_FOUND = "解析失败：未找到该作品";
    /**
     * TemporaryFolder gives each test its own empty tree, so the file counts in saved start from
     * zero.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    File dir;
    ParseServer server;

    @Before
    public void start() throws Throwable {
        dir = tmp.newFolder();
        // start writes Api, Key, Iv and Download_Path (dir plus a trailing slash) into the module
        // config; the settings test checks that this value survives a failed save.
        server = KuaishouExample.start(dir);
    }

    @After
    public void stop() {
        // @After runs even when a test fails, so the server from start is always stopped.
        server.stop();
    }

    /**
     * Matches whole messages under the "Xposed" tag, which is how the tests read the url the hook
     * picked, such as "url>>>null".
     */
    static boolean logged(String text) {
        return ShadowLog.getLogsForTag("Xposed").stream().anyMatch(log -> log.msg.equals(text));
    }

    @Test
    public void rowIsAddedOnceOverLayoutPasses() throws Throwable {
        ViewGroup panel = panel("https://v.kuaishou.com/demoVideo");
        AtomicInteger passes = new AtomicInteger();
        // Counts global layout passes, so the test can show that layout really ran again and did
        // not just get skipped.
        panel.getViewTreeObserver().addOnGlobalLayoutListener(passes::incrementAndGet);
        // Each requestLayout followed by idle forces one more pass; the hook must not add a second
        // row on any of them.
        for (int i = 0; i < 3; i++) {
            panel.requestLayout();
            idle();
        }
        // The row sits inside the sheet at child 0 of the panel's child 1, so the count below only
        // looks at the sheet's direct children.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) panel.getChildAt(1)).getChildAt(0);
        int rows = 0;
        // Counting by id instead of calling findViewById, which would stop at the first match, is
        // what catches a duplicate row.
        for (int i = 0; i < sheet.getChildCount(); i++) if (sheet.getChildAt(i).getId() == 0x20230102) rows++;
        assertTrue(passes.get() >= 3);
        assertEquals(1, rows);
        ViewGroup row = sheet.findViewById(0x20230102);
        // In each item the label is child 1, the same child tap reads; the parse item comes first
        // and "设置" second.
        assertEquals(PARSE, ((TextView) ((ViewGroup) row.getChildAt(0)).getChildAt(1)).getText());
        assertEquals("设置", ((TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(1)).getText());
    }

    @Test
    public void settingsSavesOnlyAWritableFolder() throws Throwable {
        tap(panel("https://v.kuaishou.com/demoVideo"), "设置");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DownloadSetDialog);
        EditText input = dialog.findViewById(R.id.ks_set_download_path_Input);
        File file = tmp.newFile();
        // A path under a regular file can never be created, so saving is refused and the config
        // keeps dir + "/" from start.
        input.setText(file + "/sub");
        dialog.findViewById(R.id.ks_set_download_path_confirm).performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("保存失败 当前路径不可读写"));
        assertEquals(dir + "/", mConfig.getString("Ks_Hook_Set_Config", "Download_Path", null));
        // dir/ks does not exist yet; the save succeeds, and the stored value and the toast both
        // gain a trailing slash.
        input.setText(dir + "/ks");
        dialog.findViewById(R.id.ks_set_download_path_confirm).performClick();
        idle();
        assertEquals(dir + "/ks/", mConfig.getString("Ks_Hook_Set_Config", "Download_Path", null));
        assertEquals("保存成功~\n当前路径：" + dir + "/ks/", ShadowToast.getTextOfLatestToast());
        // Only a successful save dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void videoPostIsShownAndSaved() throws Throwable {
        ViewGroup panel = panel("傍晚的江边 https://v.kuaishou.com/demoVideo 复制此消息，打开【快手】直接观看！");
        tap(panel, PARSE);
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video instanceof Video);
        // The share text only holds "傍晚的江边"; the hashtag comes from the server's parse result.
        assertEquals("傍晚的江边 #日落", ((TextView) video.findViewById(R.id.msg)).getText().toString());
        // The cover loads in the background; await idles the looper until it is set, before the
        // buttons are used.
        await(() -> ((ImageView) video.findViewById(R.id.videoView)).getDrawable() != null);
        for (int id : new int[]{R.id.saveCoverButton, R.id.copyTextButton, R.id.saveVideoButton})
            video.findViewById(id).performClick();
        // saved waits for exactly one file with this suffix, whose length equals the served
        // file's, so a partial download does not count.
        saved(dir, ".png", 1, "picture.png");
        saved(dir, ".mp4", 1, "clip.mp4");
        // copyTextButton copies the dialog's msg text, not the share text.
        ClipboardManager clipboard = (ClipboardManager) panel.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("傍晚的江边 #日落", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aVideoTheServerLacksIsNotSaved() throws Throwable {
        tap(panel("https://v.kuaishou.com/demoNoVideo"), PARSE);
        Dialog video = ShadowDialog.getLatestDialog();
        video.findViewById(R.id.saveVideoButton).performClick();
        // downloads run one after another: once the cover is saved, the video's 404 has come
        video.findViewById(R.id.saveCoverButton).performClick();
        saved(dir, ".png", 1, "picture.png");
        // Checked only after the png appears, which the comment above shows is after the video
        // request has ended.
        assertEquals(0, dir.listFiles((d, name) -> name.endsWith(".mp4")).length);
    }

    @Test
    public void aFailedParseIsToastedAndLeavesCopyingTheLinkAlone() throws Throwable {
        // the Video dialog cannot show a post without a title: the hook's handling fails
        String link = "https://v.kuaishou.com/demoNoTitle";
        tap(panel(link), PARSE);
        // Only that some toast appeared is checked; its text is not fixed.
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // A fresh panel for the same link: the host's own "复制链接" item, found by tag, must still
        // copy the link after the hook's failure.
        ViewGroup panel = panel(link);
        panel.findViewWithTag("复制链接").performClick();
        ClipboardManager clipboard = (ClipboardManager) panel.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void picturePostIsShownAndSaved() throws Throwable {
        tap(panel("周末随手拍 https://v.kuaishou.com/demoPics"), PARSE);
        Dialog pictures = ShadowDialog.getLatestDialog();
        assertTrue(pictures instanceof Pictures);
        ViewGroup pics = pictures.findViewById(R.id.picsView);
        // One child per picture in the post; here the post has two.
        assertEquals(2, pics.getChildCount());
        await(() -> ((ImageView) pics.getChildAt(0)).getDrawable() != null && ((ImageView) pics.getChildAt(1)).getDrawable() != null);
        pictures.findViewById(R.id.savePicsButton).performClick();
        // Both downloads must be complete, each as long as picture.png.
        saved(dir, ".png", 2, "picture.png");
    }

    @Test
    public void unknownLinkToastsTheMessage() throws Throwable {
        tap(panel("看看 " + GONE), PARSE);
        // The server's message is toasted unchanged, and no dialog is created.
        assertEquals(NOT_FOUND, ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void textWithoutLinkParsesNothing() throws Throwable {
        tap(panel("今天天气不错"), PARSE);
        // With no link in the text the hook logs a null url and neither toasts nor opens a dialog.
        assertTrue(logged("url>>>null"));
        assertNull(ShadowToast.getLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void firstLinkWinsElseKuaishouTextIsUsedWhole() throws Throwable {
        // The first link in the text is used even though a Kuaishou link follows it; text with no
        // link but mentioning kuaishou is used whole, as the logged urls show.
        tap(panel("先看 http://example.com/first 再看 https://v.kuaishou.com/demoVideo"), PARSE);
        tap(panel("kuaishou口令 ABC123"), PARSE);
        assertTrue(logged("url>>>http://example.com/first"));
        assertTrue(logged("url>>>kuaishou口令 ABC123"));
    }
}
