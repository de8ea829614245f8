package Hook.JiuWu.Xp.plugin.Mods.Weixin.tools;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies emoji cover images out of the host app's data directory as .png files.
 */
public class FileUtils {
    //将表情包封面保存到下载目录
    public static void copyFile(String fileName) throws IOException {
        // The source is "<fileName>_cover" in the host's cover cache, readable only if this
        // process can access that directory.
        String s = "/data/user/0/com.tencent.mm/MicroMsg/emoji/cover/";
        File oldPath = new File(s + fileName + "_cover");
        // The target is Download/<fileName>.png on external storage; an existing file is
        // overwritten.
        File newPath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/" + fileName + ".png");
        int len;
        InputStream streamFromUri = null;
        OutputStream fs = null;
        try {
            if (!newPath.getParentFile().exists()) { //如果目标文件所在的目录不存在，则创建父目录

                // The mkdirs result is not checked. If it fails, opening the output stream throws
                // and the exception reaches the caller.
                newPath.getParentFile().mkdirs();
            }
            streamFromUri = new FileInputStream(oldPath); //读入原文件
            fs = new FileOutputStream(newPath); //写入到新的位置
            byte[] buffer = new byte[1024];
            while((len = streamFromUri.read(buffer)) != -1) {
                fs.write(buffer, 0, len);
            }
            fs.flush();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if(fs != null)
                    fs.close();
                if(streamFromUri != null)
                    streamFromUri.close();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
    //自定义保存路径
    public static void copyFile(String fileName, String img) throws IOException {
        // img is used as a raw prefix and must end with a separator, e.g. "/sdcard/Pics/" + "abc"
        // gives "/sdcard/Pics/abc.png".
        String s = "/data/user/0/com.tencent.mm/MicroMsg/emoji/cover/";
        File oldPath = new File(s + fileName + "_cover");
        File newPath = new File(img + fileName + ".png");
        int len;
        InputStream streamFromUri = null;
        OutputStream fs = null;
        try {
            if (!newPath.getParentFile().exists()) { //如果目标文件所在的目录不存在，则创建父目录

                newPath.getParentFile().mkdirs();
            }
            streamFromUri = new FileInputStream(oldPath); //读入原文件
            fs = new FileOutputStream(newPath); //写入到新的位置
            byte[] buffer = new byte[1024];
            while((len = streamFromUri.read(buffer)) != -1) {
                fs.write(buffer, 0, len);
            }
            fs.flush();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if(fs != null)
                    fs.close();
                if(streamFromUri != null)
                    streamFromUri.close();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Null data is a no-op. Otherwise the file is replaced with data, and path must include a
     * parent directory.
     */
    public static void writeToFile(String path, byte[] data) throws Throwable {
        if (data == null) {
            return;
        }
        File clsFile = new File(path);
        
        if (!clsFile.getParentFile().exists()) {
            clsFile.getParentFile().mkdirs();
        }
        FileOutputStream fos = new FileOutputStream(path);
        fos.write(data);
        fos.close();
    }


}
