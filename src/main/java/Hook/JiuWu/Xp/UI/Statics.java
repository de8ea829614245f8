/*
 * Fetches the update document from the configured server on a worker thread and waits for it. It
 * then copies the document's fields into the statics: background addresses, the groups object, and
 * the newest version code, name and notes.
 */
package Hook.JiuWu.Xp.UI;

import Hook.JiuWu.Xp.tools.XShared;

import android.app.ActivityThread;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 更新服务器的数据。服务器地址是设置 "UpdateServer"（XShared 默认文件 "HookVip"），
 * 为空时不请求。请求 地址 + "/update.json"，形如：
 * {"background":["http://.../background.png"],"groups":{"群名":"群号"},
 *  "versionCode":2,"versionName":"2.0","versionInfo":"..."}
 */
public class Statics {
    public static JSONArray BackgroundPicUrl;
    public static int BenVersion;
    /**
     * Empty until a fetch succeeds, so readers get no groups rather than null.
     */
    public static JSONObject json = new JSONObject();
    public static int newVersionCode;
    public static String newVersionName;
    public static String newVersionInfo;

    public static void BackgroundPic() {
        String address = (String) new XShared(ActivityThread.currentApplication()).getContent("UpdateServer", "");
        if (address.isEmpty()) {
            return;
        }
        // Android 不允许在主线程联网
        Fetch fetch = new Fetch(address + "/update.json");
        fetch.start();
        try {
            // join makes the call blocking, so content is read only after run has stored it.
            fetch.join();
            JSONObject update = new JSONObject(fetch.content);
            // Fields are set in order, so a reply missing versionName still updates the
            // background, groups and versionCode before the catch.
            BackgroundPicUrl = update.getJSONArray("background");
            json = update.getJSONObject("groups");
            newVersionCode = update.getInt("versionCode");
            newVersionName = update.getString("versionName");
            newVersionInfo = update.getString("versionInfo");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static class Fetch extends Thread {
        final String url;
        String content;

        Fetch(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            content = StartLayout.getWebsiteContent(url);
        }
    }
}
