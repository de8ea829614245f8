/*
 * Shows one parsed result, a cover image and title text, with buttons to save the cover, copy the
 * title or save the video. It reads fields of a ParsingTool.Data filled earlier. cover_url feeds
 * both the image load and the cover save, title feeds the text and the copy, and video_url feeds
 * the video save. Each listener captures its value and the dialog in onCreate, then dismisses the
 * dialog after acting. Save paths join the stored download folder and the current time in
 * milliseconds.
 */
package Hook.JiuWu.Xp.plugin.Mods.Kuaishou.dialog;

import Hook.JiuWu.Xp.R;
import Hook.JiuWu.Xp.plugin.Mods.Kuaishou.LoadImageTask;
import Hook.JiuWu.Xp.plugin.Mods.Kuaishou.ParsingTool;
import Hook.JiuWu.Xp.tools.ImageDownloader;
import Hook.JiuWu.Xp.tools.VideoDownloader;
import Hook.JiuWu.Xp.tools.XToast;
import Hook.JiuWu.Xp.tools.XUtil;
import Hook.JiuWu.Xp.tools.mConfig;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Video extends Dialog {

    Context context;
    ParsingTool.Data data;
    private TextView title;
    private TextView msg;
    private ImageView videoView;
    private Button saveCoverButton;
    private Button copyTextButton;
    private Button saveVideoButton;

    public Video(Context context, ParsingTool.Data data) {

        super(context);
        this.context = context;
        this.data = data;

    }

    /**
     * The clip is labelled "HookVip" and replaces whatever is on the system clipboard.
     */
    private void CopyText(String Text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("HookVip", Text);
        clipboardManager.setPrimaryClip(clipData);
    }

    //DP转换方法
    private static int convertDpToPx(int dp) {
        // 将dp转换为px
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, XUtil.MContext.getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 创建一个 LayoutInflater
        LayoutInflater inflater = LayoutInflater.from(XUtil.ModuleContext);

        // 从布局文件加载 ViewGroup
        ViewGroup myCardView = (ViewGroup) inflater.inflate(R.layout.ks_video_dialog, null);

        // 将自定义 View 设置为对话框的内容视图
        setContentView(myCardView);

        RelativeLayout KsVideoCard = findViewById(R.id.KsVideoCard);

        // These padding values are raw pixels, not dp.
        KsVideoCard.setPadding(10, 10, 10, 10);

        GradientDrawable shape = new GradientDrawable();

        // A radius of 300 pixels, larger than half of most card heights, rounds the short ends
        // into full arcs.
        shape.setCornerRadius(300);

        KsVideoCard.setBackground(shape);

        title = findViewById(R.id.title);
        videoView = findViewById(R.id.videoView);
        msg = findViewById(R.id.msg);


        // The cover image is loaded from cover_url into videoView by LoadImageTask. The same URL
        // is reused by the save-cover button.
        LoadImageTask task = new LoadImageTask(videoView);

        task.execute(data.cover_url);

        saveCoverButton = findViewById(R.id.saveCoverButton);
        copyTextButton = findViewById(R.id.copyTextButton);
        saveVideoButton = findViewById(R.id.saveVideoButton);

        title.setText(XUtil.GetAppName(XUtil.ModuleContext));
        // Titles of 80 characters or more are replaced by a fixed notice, so 79 characters show in
        // full and 80 do not. The copy button still copies the full title.
        msg.setText(data.title.length() < 80 ? data.title : "内容过长已省略......");

        // 设置按钮点击事件处理程序
        saveCoverButton.setOnClickListener(new saveCover(data.cover_url, this));
        copyTextButton.setOnClickListener(new copyText(data.title, this));
        saveVideoButton.setOnClickListener(new saveVideo(data.video_url, this));

    }

    class saveCover implements View.OnClickListener {

        private String Cover_Url;
        private Dialog dialog;

        public saveCover(String Cover_Url, Dialog dialog) {
            this.Cover_Url = Cover_Url;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {

            String path = mConfig.getString("Ks_Hook_Set_Config", "Download_Path", "/storage/emulated/0/Download/");

            // This relies on the stored path ending in "/". The default does, and the settings
            // dialog adds one before saving, giving names like ".../Download/video_<millis>.png".
            String cover_path = path + "video_" + System.currentTimeMillis() + ".png";

            ImageDownloader saveCover = new ImageDownloader(Cover_Url, cover_path);

            saveCover.execute();

            // The toast reports the target path that was handed to the downloader.
            XToast.show("下载成功~\n文件路径：" + cover_path);

            dialog.dismiss();

        }

    }

    class copyText implements View.OnClickListener {

        String msg;
        Dialog dialog;

        public copyText(String msg, Dialog dialog) {
            this.msg = msg;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {

            // If copying throws, the message is shown and the dialog stays open, because dismiss
            // is skipped.
            try {
                CopyText(msg);
                XToast.show("复制成功~");
                dialog.dismiss();
            } catch (Throwable e) {
                XToast.show(e.getMessage());
            }

        }

    }

    class saveVideo implements View.OnClickListener {

        String Video_Url;
        Dialog dialog;

        public saveVideo(String Video_Url, Dialog dialog) {
            this.Video_Url = Video_Url;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {

            String path = mConfig.getString("Ks_Hook_Set_Config", "Download_Path", "/storage/emulated/0/Download/");
            // Video files are named "<millis>.mp4" with no "video_" prefix, unlike covers. The
            // timestamp is the only part that varies between files.
            String video_path = path + System.currentTimeMillis() + ".mp4";

            VideoDownloader downloader = new VideoDownloader(Video_Url, video_path);
            downloader.execute();

            XToast.show("下载成功~\n文件路径：" + video_path);

            dialog.dismiss();

        }

    }

}
