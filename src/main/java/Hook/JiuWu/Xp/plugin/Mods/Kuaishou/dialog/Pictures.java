/*
 * Dialog over Kuaishou for a parsed picture post: a title with the module's app name, the post
 * text, a row of thumbnails each loaded by its own LoadImageTask, and a save button. Layout and
 * ids come from the module's context, while the thumbnails are built on the host context passed
 * in. The save handler queues every download, shows a toast at once and closes the dialog without
 * waiting for any download to finish.
 */
package Hook.JiuWu.Xp.plugin.Mods.Kuaishou.dialog;

import Hook.JiuWu.Xp.R;
import Hook.JiuWu.Xp.plugin.Mods.Kuaishou.LoadImageTask;
import Hook.JiuWu.Xp.plugin.Mods.Kuaishou.ParsingTool;
import Hook.JiuWu.Xp.tools.ImageDownloader;
import Hook.JiuWu.Xp.tools.XToast;
import Hook.JiuWu.Xp.tools.XUtil;
import Hook.JiuWu.Xp.tools.mConfig;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONArray;

public class Pictures extends Dialog {

    Context context;
    ParsingTool.Data data;
    private TextView title;
    private TextView msg;
    private LinearLayout picsView;
    private Button savePicsButton;

    public Pictures(Context context, ParsingTool.Data data) {

        super(context);
        this.context = context;
        this.data = data;

    }

    //DP转换方法
    private static int convertDpToPx(int dp) {
        // 将dp转换为px
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, XUtil.MContext.getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 从布局文件加载 ViewGroup
        ViewGroup myCardView = (ViewGroup) LayoutInflater.from(XUtil.ModuleContext).inflate(R.layout.ks_pictures_dialog, null);

        // 将自定义 View 设置为对话框的内容视图
        setContentView(myCardView);

        RelativeLayout KsPicturesCard = findViewById(R.id.KsPicturesCard);

        // Padding is in raw pixels, unlike the thumbnail sizes converted by convertDpToPx.
        KsPicturesCard.setPadding(10, 10, 10, 10);

        GradientDrawable shape = new GradientDrawable();

        shape.setCornerRadius(300);

        KsPicturesCard.setBackground(shape);

        title = findViewById(R.id.title);
        msg = findViewById(R.id.msg);
        picsView = findViewById(R.id.picsView);
        savePicsButton = findViewById(R.id.savePicsButton);

        title.setText(XUtil.GetAppName(XUtil.ModuleContext));
        // Text of 80 characters or more is replaced whole by a notice: 79 characters show, 80 do
        // not.
        msg.setText(data.title.length() < 80 ? data.title : "内容过长已省略......");

        // 每张图片一个 ImageView 后台加载
        for (int i = 0; i < data.pics.length(); i++) {
            ImageView pic = new ImageView(context);
            // 120 by 160 dp at the host's density, for example 360 by 480 px at density 3.
            pic.setLayoutParams(new LinearLayout.LayoutParams(convertDpToPx(120), convertDpToPx(160)));
            pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pic.setPadding(5, 0, 5, 0);
            picsView.addView(pic);
            // execute uses AsyncTask's default serial executor, so thumbnails load one after
            // another in list order.
            new LoadImageTask(pic).execute(data.pics.optString(i));
        }

        // 设置按钮点击事件处理程序
        savePicsButton.setOnClickListener(new savePics(data.pics, this));

    }

    class savePics implements View.OnClickListener {

        private JSONArray Pics;
        private Dialog dialog;

        public savePics(JSONArray Pics, Dialog dialog) {
            this.Pics = Pics;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {

            // File names are appended directly, so a stored path must end in a slash, as the
            // default does.
            String path = mConfig.getString("Ks_Hook_Set_Config", "Download_Path", "/storage/emulated/0/Download/");

            // One timestamp for the batch plus the index gives pics_<time>_0.png,
            // pics_<time>_1.png and so on.
            long time = System.currentTimeMillis();

            for (int i = 0; i < Pics.length(); i++) {

                ImageDownloader savePic = new ImageDownloader(Pics.optString(i), path + "pics_" + time + "_" + i + ".png");

                savePic.execute();

            }

            // Shown before any download finishes, so the count is of downloads started, not of
            // files saved.
            XToast.show("下载成功~\n共" + Pics.length() + "张 文件夹：" + path);

            dialog.dismiss();

        }

    }

}
