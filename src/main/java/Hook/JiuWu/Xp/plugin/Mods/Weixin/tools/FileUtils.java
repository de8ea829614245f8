/*
 * Copies a cached emoji cover file from the host app's fixed cover folder to a .png file, either
 * in the shared Download folder or in a directory the caller names, and writes byte arrays to a
 * path. Both copyFile overloads create the destination's parent folders, stream the bytes through
 * a 1 KB buffer, and close both streams in finally. They print any exception and rethrow it, so
 * the caller still sees the failure.
 */
package Hook.JiuWu.Xp.plugin.Mods.Weixin.tools;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    //将表情包封面保存到下载目录
    public static void copyFile(String fileName) throws IOException {
        // Source and target names come from fileName, e.g. "abc" is read from
        // ".../cover/abc_cover" and written to ".../Download/abc.png".
        String coverDir = "/data/user/0/com.tencent.mm/MicroMsg/emoji/cover/";
        File oldPath = new File(coverDir + fileName + "_cover");
        File newPath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/" + fileName + ".png");
        int len;
        InputStream input = null;
        OutputStream output = null;
        try {
            if (!newPath.getParentFile().exists()) { //如果目标文件所在的目录不存在，则创建父目录

                // The mkdirs result is not checked. If it fails, opening the output stream throws
                // and the exception reaches the caller.
                newPath.getParentFile().mkdirs();
            }
            input = new FileInputStream(oldPath); //读入原文件
            output = new FileOutputStream(newPath); //写入到新的位置
            byte[] buffer = new byte[1024];
            // read returns -1 at end of file. Writing only len bytes keeps the last, partly filled
            // buffer from adding stale bytes.
            while((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrowing after logging lets the caller react, and the finally block still runs
            // first.
            throw e;
        } finally {
            try {
                if(output != null)
                    output.close();
                if(input != null)
                    input.close();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
    //自定义保存路径
    public static void copyFile(String fileName, String dir) throws IOException {
        // dir is used as a raw prefix and must end with a separator, e.g. "/sdcard/Pics/" + "abc"
        // gives "/sdcard/Pics/abc.png".
        String coverDir = "/data/user/0/com.tencent.mm/MicroMsg/emoji/cover/";
        File oldPath = new File(coverDir + fileName + "_cover");
        File newPath = new File(dir + fileName + ".png");
        int len;
        InputStream input = null;
        OutputStream output = null;
        try {
            // When the folder already exists, nothing is created and the copy goes straight to
            // opening the streams.
            if (!newPath.getParentFile().exists()) { //如果目标文件所在的目录不存在，则创建父目录

                newPath.getParentFile().mkdirs();
            }
            input = new FileInputStream(oldPath); //读入原文件
            output = new FileOutputStream(newPath); //写入到新的位置
            byte[] buffer = new byte[1024];
            // The same copy loop as the Download overload; only the target folder differs.
            while((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if(output != null)
                    output.close();
                if(input != null)
                    input.close();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the whole array to path, replacing any existing file, since FileOutputStream opened
     * this way truncates. It creates missing parent folders first.
     */
    public static void writeToFile(String path, byte[] data) throws Throwable {
        // Null data returns quietly without creating a file, so a failed decodeGif result can be
        // passed in without an error.
        if (data == null) {
            return;
        }
        File file = new File(path);
        
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream fos = new FileOutputStream(path);
        fos.write(data);
        fos.close();
    }


}
