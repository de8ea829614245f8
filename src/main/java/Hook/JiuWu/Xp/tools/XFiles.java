package Hook.JiuWu.Xp.tools;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes text to a file, replacing any earlier content. FileWriter uses the platform default
 * charset, which is UTF-8 on Android.
 */
public class XFiles {
    //写入 dir/name，目录不存在时创建；不能写入时抛出异常
    public static void write(String dir, String name, String text) throws IOException {
        new File(dir).mkdirs();
        try (FileWriter writer = new FileWriter(new File(dir, name))) {
            writer.write(text);
        }
    }
}
