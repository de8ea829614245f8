// Stand-in for WeChat's platform Util: the random draw in [min, max] and an HTTP GET that logs its response code.
package com.tencent.mm.sdk.platformtools;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public final class Util {
    private static final Random random = new Random();

    public static int getIntRandom(int max, int min) {
        return random.nextInt(max - min + 1) + min;
    }

    public static int httpGet(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        int code = connection.getResponseCode();
        Log.i("MicroMsg.Util", String.format("http get response code = %d", code));
        connection.disconnect();
        return code;
    }
}
