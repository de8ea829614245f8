/*
 * Hooks the share panel's creation method and, once the panel's menu has been laid out, appends a
 * row with a parse cell and a settings cell. Clicking parse first invokes one no-argument void
 * method on the hooked object. It then searches the menu for the item whose label holds a fixed
 * text and clicks it while the token methods are hooked. The share text those methods receive is
 * turned into a URL in Parsing's url field. caseurl then runs ParsingTool on that URL on the UI
 * thread and opens a video or picture dialog depending on the result type, while the settings cell
 * opens the download settings dialog.
 */
package Hook.JiuWu.Xp.plugin.Mods.Kuaishou.mode;

import Hook.JiuWu.Xp.R;
import Hook.JiuWu.Xp.plugin.Mods.Kuaishou.Config;
import Hook.JiuWu.Xp.plugin.Mods.Kuaishou.ParsingTool;
import Hook.JiuWu.Xp.plugin.Mods.Kuaishou.dialog.DownloadSetDialog;
import Hook.JiuWu.Xp.plugin.Mods.Kuaishou.dialog.Pictures;
import Hook.JiuWu.Xp.plugin.Mods.Kuaishou.dialog.Video;
import Hook.JiuWu.Xp.tools.XLog;
import Hook.JiuWu.Xp.tools.XToast;
import Hook.JiuWu.Xp.tools.XUtil;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GifMaker extends XC_MethodHook {
    /**
     * The hook is registered as soon as the object is built, and each new instance adds another
     * registration on the same method.
     */
    public GifMaker() {
        XposedBridge.hookMethod(new Config().SharePanelCreat,this);
    }

    @Override
    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
        Object obj = param.thisObject;
        // The panel view is the hooked method's first argument, and the menu is reached through a
        // fixed child path of index 1, then 0, then 1, so it depends on that exact layout.
        final ViewGroup panelView = (ViewGroup) param.args[0];
        XLog.Log("param", Arrays.toString(param.args));
        final ViewGroup Share_menu = (ViewGroup) ((ViewGroup) ((ViewGroup) panelView.getChildAt(1)).getChildAt(0)).getChildAt(1);
        XLog.Log("Share_menu",Share_menu);
        final ViewTreeObserver observer = Share_menu.getViewTreeObserver();
        // The listener stays registered, so Inject_Start runs on every layout pass of the menu;
        // the id check inside it keeps the row from being added more than once.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Inject_Start(obj,Share_menu);
            }

            // Builds a vertical cell, the full width and half the height of item, with the icon
            // above the label.
            private ViewGroup CreateBox(ViewGroup item, Drawable drawable,String text){
                LinearLayout vg = new LinearLayout(item.getContext());
                // The size is taken from an already measured view, which is why this runs from a
                // layout callback; before layout, width and height would both be 0.
                vg.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(),item.getHeight()/2));
                vg.setPadding(5,item.getPaddingTop()/4,5,item.getPaddingBottom()/2);
                vg.setOrientation(LinearLayout.VERTICAL);
                ImageView imageView = new ImageView(item.getContext());
                imageView.setImageDrawable(drawable);
                //获取设备像素密度并转换dp （用于适配）
                float density = item.getContext().getResources().getDisplayMetrics().density;
                // Converts 36 dp to pixels with rounding; at density 2.75 this gives (int)(99 +
                // 0.5) = 99 px for each side.
                LinearLayout.LayoutParams Img_params = new LinearLayout.LayoutParams(
                        (int)(36.0f * density + 0.5f),
                        (int)(36.0f * density + 0.5f));
                Img_params.gravity = Gravity.CENTER;
                imageView.setLayoutParams(Img_params);

                TextView tv = new TextView(item.getContext());
                tv.setTextColor(Color.BLACK);
                tv.setTextSize(8);
                tv.setText(text);
                LinearLayout.LayoutParams Text_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                Text_params.gravity = Gravity.CENTER;
                Text_params.topMargin = (int)(1 * density + 0.5f);
                tv.setLayoutParams(Text_params);

                vg.addView(imageView);
                vg.addView(tv);
                return vg;
            }

            // TOPM is the third child of the menu's first item. Its left padding aligns the new
            // row, and its first child is the template whose size each new cell copies.
            private void Inject_Start(Object obj,ViewGroup shareMenu){
                ViewGroup shareMenuParent = (ViewGroup) shareMenu.getParent();
                ViewGroup Item0 = (ViewGroup) shareMenu.getChildAt(0);
                ViewGroup TOPM = (ViewGroup) Item0.getChildAt(2);
                // The fixed id marks the injected row. It is searched in the parent because the
                // row is added to the parent, not to shareMenu.
                if (shareMenuParent.findViewById(0x20230102) == null) {
                    LinearLayout vg = new LinearLayout(shareMenu.getContext());
                    vg.setId(0x20230102);
                    // The row is as wide as the first menu item and half its height.
                    vg.setLayoutParams(new LinearLayout.LayoutParams(shareMenu.getChildAt(0).getWidth(),shareMenu.getChildAt(0).getHeight()/2));
                    vg.setPadding(TOPM.getPaddingLeft(),vg.getPaddingTop(),vg.getPaddingRight(),vg.getPaddingBottom());
                    vg.setOrientation(LinearLayout.HORIZONTAL);

                    ViewGroup Parse = CreateBox((ViewGroup)TOPM.getChildAt(0), XUtil.ModuleContext.getResources().getDrawable(R.mipmap.icon),"\u89e3\u6790\u89c6\u9891/\u56fe\u96c6");
                    ViewGroup Setting = CreateBox((ViewGroup)TOPM.getChildAt(0), XUtil.ModuleContext.getResources().getDrawable(R.drawable.icon_8),"\u8bbe\u7f6e");
                    // The parse listener keeps the hooked panel object and the menu so that a
                    // later click can reach both.
                    Parse.setOnClickListener(new Parsing(obj,shareMenu));
                    Setting.setOnClickListener(new Setting());
                    vg.addView(Parse);
                    vg.addView(Setting);
                    shareMenuParent.addView(vg);
                }
            }
        });
    }

    /**
     * The url field is written by the token hook in getUrl and then read when the result is handed
     * to caseurl.
     */
    private class Parsing implements View.OnClickListener {
        String url;
        Object obj;
        ViewGroup sharemenu;
        public Parsing(Object obj,ViewGroup shareMenu){
            this.obj = obj;
            this.sharemenu = shareMenu;
        }

        private void getUrl(ViewGroup item) {
            // Every KwaiToken method is hooked before the click below, so the text produced by
            // that click passes through the hook. The first call removes all of these hooks.
            List<XC_MethodHook.Unhook> tokenHooks = new ArrayList<>();
            // Each method in the configured KwaiToken list is hooked, and every Unhook handle is
            // collected so that the first capture can remove them all.
            for (Method method:new Config().KwaiToken) {
                tokenHooks.add(XposedBridge.hookMethod(method, new XC_MethodHook() {
                    @Override
                    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
                        CharSequence ch = (CharSequence) param.args[0];
                        XposedBridge.log("Charurl>>>" + ch);
                        try {
                            // Takes the first http or https URL in the text. If none is found but
                            // the text contains "kuaishou", the whole text is used. Otherwise url
                            // keeps its previous value, which is null on the first click of this
                            // listener.
                            Pattern pat = Pattern.compile("https?://[\\w/:%#\\$&\\?\\(\\)~\\.\\+\\-]+");
                            Matcher mc = pat.matcher(ch);
                            if (mc.find())
                                url = mc.group();
                            else if (ch.toString().contains("kuaishou"))
                                url = (String) ch;
                            // The original method then receives null instead of the text.
                            param.args[0] = null;
                            // The dialogs that caseurl may open are created from the UI thread.
                            XUtil.getActivity().runOnUiThread(new caseurl(item, url));
                        } catch (Throwable e) {
                            XToast.show(e.getMessage());
                        } finally {
                            // Runs even after an error, so only the first token call is captured.
                            // If the click never reaches a token method, the hooks stay in place
                            // until one is called.
                            for (XC_MethodHook.Unhook hook : tokenHooks) hook.unhook();
                        }
                    }
                }));
            }
            // Triggers the menu item's own handler, which is what passes the share text to the
            // hooked token methods.
            item.performClick();
        }

        @Override
        public void onClick(View view) {
            try {
                // getDeclaredMethods has no defined order, so the method invoked is whichever
                // no-argument void method is listed first.
                for (Method method : obj.getClass().getDeclaredMethods()) {
                    XposedBridge.log("method>>>" + method);
                    if (method.getParameterCount() == 0
                            && method.getReturnType().equals(void.class)) {
                        method.invoke(obj);
                        break;
                    }
                }
            }
            catch (Throwable e) {
                XToast.show(e.getMessage());
            }
            // Walks four levels: menu children, their children, any ViewGroup among those, and
            // finally each item's children, looking for a TextView with the target label.
            try{
                XposedBridge.log("Sharemenu Have " + sharemenu.getChildCount() + " Childs");
                for (int i = 0;i < sharemenu.getChildCount();i++) {
                        ViewGroup FarItem = (ViewGroup) sharemenu.getChildAt(i);
                        for(int n = 0;n < FarItem.getChildCount();n++) {
                            View item = FarItem.getChildAt(n);
                            if (item instanceof ViewGroup) {
                                ViewGroup revitem = (ViewGroup) item;
                                XposedBridge.log("items Have " + revitem.getChildCount() + "childs");
                                for (int a = 0; a < revitem.getChildCount(); a++) {
                                    // Every child at this level is cast to ViewGroup; any other
                                    // view type throws, and the catch below ends the whole walk.
                                    ViewGroup item0 = (ViewGroup) revitem.getChildAt(a);
                                    XposedBridge.log("item"+">>>"+item0);
                                    for (int b = 0; b < item0.getChildCount(); b++) {
                                        View item00 = item0.getChildAt(b);
                                        XposedBridge.log("item child"+">>>"+item00);
                                        if (item00 instanceof TextView) {
                                            XposedBridge.log(item0+">>>"+((TextView) item00).getText());
                                            if (((TextView) item00).getText().toString().contains("\u590d\u5236\u94fe\u63a5")) {
                                                getUrl(item0);
                                                // This break only leaves the innermost loop, so a
                                                // second matching item later in the menu would call
                                                // getUrl again.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                }
            } catch (Throwable e) {
                XLog.LogThrowable(e);
            }
        }
    }

    /**
     * Takes the clicked item view, whose context the dialogs use, and the captured URL.
     */
    private class caseurl implements Runnable {
        View v;
        String url;
        public caseurl(View v,String url){
            this.v = v;
            this.url = url;
            XposedBridge.log("url>>>"+url);
        }
        /**
         * Shows the picture set dialog on a transparent background with 25 px rounded corners.
         */
        private void ImgsDialog(View v,ParsingTool.Data Data){
            Pictures pc = new Pictures(v.getContext(),Data);
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.TRANSPARENT);
            gd.setCornerRadius(25.0F);
            pc.getWindow().setBackgroundDrawable(gd);
            pc.show();
        }
        /**
         * Shows the video dialog with the same transparent rounded background.
         */
        private void VideoDialog(View v,ParsingTool.Data Data){
            Video vc = new Video(v.getContext(),Data);
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.TRANSPARENT);
            gd.setCornerRadius(25.0F);
            vc.getWindow().setBackgroundDrawable(gd);
            vc.show();
        }
        @Override
        public void run() {
            // A null URL does nothing. A status other than 200 only shows the message, type 1
            // opens the video dialog, type 2 opens the picture dialog, and any other type shows
            // nothing.
            if (url != null) {
                ParsingTool.Data Data = new ParsingTool(url).data;
                if (Data.status != 200) XToast.show(Data.message);
                else
                    switch (Data.type){
                        case 1:VideoDialog(v,Data);break;
                        case 2:ImgsDialog(v,Data);break;
                    }
            }
        }
    }

    /**
     * Opens the download settings dialog on a white background with 25 px rounded corners.
     */
    private class Setting implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            DownloadSetDialog dsd = new DownloadSetDialog(v.getContext());
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.WHITE);
            gd.setCornerRadius(25.0F);
            dsd.getWindow().setBackgroundDrawable(gd);
            dsd.show();
        }
    }
}
