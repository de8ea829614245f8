/*
 * Sends one link to a remote parsing service and fills a Data object from the reply. The
 * constructor runs the whole flow synchronously. Start wraps the link as JSON between fixed
 * markers, AES-encrypts that text into params and SHA-256 hashes the same text into sign. It then
 * runs Data on a new thread and joins it, so the caller blocks until the request ends. Data posts
 * params with sign as a header, decrypts the reply with the same key and IV, and copies matching
 * keys into its own fields by reflection. The API address, key and IV come from stored config,
 * with defaults.
 */
package Hook.JiuWu.Xp.plugin.Mods.Kuaishou;

import Hook.JiuWu.Xp.tools.XJSONObject;
import Hook.JiuWu.Xp.tools.XLog;
import Hook.JiuWu.Xp.tools.XToast;
import Hook.JiuWu.Xp.tools.mConfig;

import de.robv.android.xposed.XposedBridge;

import java.lang.reflect.Field;
import java.util.Iterator;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParsingTool {

    /**
     * 快手视频解析类
     */

    //待解析的链接
    String url;
    //api地址
    private String Api = mConfig.getString("Ks_Hook_Set_Config", "Api", "http://parse.example:3008/qsy/hshqsy");
    //AES加密密钥及偏移
    private String Key = mConfig.getString("Ks_Hook_Set_Config", "Key", "YOUR_AES_KEY");
    private String Iv = mConfig.getString("Ks_Hook_Set_Config", "Iv", "YOUR_AES_IV");
    //构建请求参数变量
    private String params;
    /**
     * Written by Start before the worker thread starts and read by Data.run on that thread.
     * Thread.start orders these writes before the reads.
     */
    private String sign;
    //解析完会把内容保存到这个类 你可以使用成员函数成员变量等等
    public Data data = new Data();

    public ParsingTool(String url) {
        this.url = url;
        Start();
    }

    //发送POST请求
    private String sendPost(String url, String sign, String params) throws Throwable {
        //构建请求媒体
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        //构建请求内容
        JSONObject Json = new JSONObject().put("params", params);
        // The body is {"params": "<ciphertext>"}; the sign travels only in the header.
        RequestBody requestBody = RequestBody.create(mediaType, Json.toString());
        //构建客户端
        OkHttpClient client = new OkHttpClient();
        //构建请求
        Request request = new Request.Builder().url(url).addHeader("sign", sign).post(requestBody).build();
        //发送请求
        try (Response response = client.newCall(request).execute()) {
            //返回结果
            return response.body().string();
        }
    }

    //构建请求参数
    public void Start() {
        // Any failure here, including an interrupted join, is only logged, so data keeps its
        // default values (zero and null).
        try {
            String payload = "SIGN_PREFIX" + new JSONObject().put("url", url).toString() + "SIGN_SUFFIX";
            payload = payload.replace("\\", "");
            params = Encryption.AES(payload, Key, Iv);
            sign = Encryption.SHA_256(payload);
            XposedBridge.log(params);
            XposedBridge.log(sign);
            //构建子线程
            Thread kwaiParse = new Thread(data);
            //子线程开始运行
            kwaiParse.start();
            //子线程加入
            kwaiParse.join();
        } catch (Throwable e) {
            //错误日志输出
            XLog.LogThrowable(e);
        }
    }

    //数据类
    public class Data implements Runnable {
        //解析返回的状态
        public int status;
        //解析后的数据
        public String cover_url;
        public String video_url;
        public String title;
        public int type;
        public JSONArray pics;
        //返回给错误消息
        public String message;

        @Override
        public void run() {
            try {
                XposedBridge.log("成功");
                String body = sendPost(Api, sign, params);
                // The reply is treated as a quoted string. Every double quote is removed before
                // decrypting, so a body of "xyz" is decrypted as xyz.
                XposedBridge.log(body);
                //解密
                body = Decrytion.AES(body.replace("\"", ""), Key, Iv);
                try {
                    XposedBridge.log(body);
                    JSONObject result = new JSONObject(body);
                    //保存解析结果
                    status = result.getInt("status");
                    // On 200 only the data object's keys are copied. On any other status only
                    // message is set, and every result field stays null or zero.
                    if (status == 200) {
                        JSONObject main = result.getJSONObject("data");
                        Class<?> thisClass = Data.class;
                        Iterator<String> keys = new XJSONObject(main).getkeyslist().iterator();
                        //通过反射自动赋值
                        while (keys.hasNext()) {
                            String key = keys.next();
                            Field field;
                            try {
                                // Keys with no field of the same name in Data are skipped without
                                // error.
                                field = thisClass.getDeclaredField(key);
                            } catch (NoSuchFieldException e) {
                                continue;
                            }
                            //空值不赋值，字段保持默认
                            if (main.isNull(key)) continue;
                            field.setAccessible(true);
                            // main.get returns the raw JSON value, so it must fit the field's
                            // type: a number for status and type, a string for the URLs and title,
                            // an array for pics. A mismatch throws, and the inner catch shows a
                            // toast and skips the remaining keys.
                            field.set(Data.this, main.get(key));
                            XposedBridge.log(field.getName() + ">>>" + field.get(Data.this));
                        }
                    } else {
                        message = result.getString("message");
                        XToast.show(message);
                    }
                } catch (Throwable e) {
                    // Inner failures (bad JSON, a missing status, a failed assignment) are shown
                    // as a toast. Network and decryption failures reach the outer catch and are
                    // only logged.
                    XToast.show(e.getMessage());
                }

            } catch (Throwable e) {
                XLog.LogThrowable(e);
            }
        }
    }

}
