/*
 * AsyncTask that streams the url's body through OkHttp into the file in 8 KB chunks, after
 * creating the file's parent folders. doInBackground returns true only after the whole body is
 * written. Errors are logged and give false.
 */
package Hook.JiuWu.Xp.tools;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads url into the file at path in the background; an answer that is not a success writes no file.
 */
public class ImageDownloader extends AsyncTask<Void, Void, Boolean> {
    String url;
    String path;

    public ImageDownloader(String url, String path) {
        this.url = url;
        this.path = path;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        File file = new File(path);
        // Parent folders are made before the request, so they exist even when the download later
        // fails.
        file.getParentFile().mkdirs();
        // try-with-resources closes the response, releasing the connection, on every return path.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful())
                return false;
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1)
                    out.write(buffer, 0, len);
                return true;
            }
        } catch (Throwable e) {
            XLog.LogThrowable(e);
            return false;
        }
    }
}
