/*
 * Inherits the whole download from ImageDownloader, including folder creation and the true or
 * false result.
 */
package Hook.JiuWu.Xp.tools;

//视频与图片的下载方式相同
public class VideoDownloader extends ImageDownloader {
    public VideoDownloader(String url, String path) {
        super(url, path);
    }
}
