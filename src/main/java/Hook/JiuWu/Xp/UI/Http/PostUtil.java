/*
 * Sends HTTP requests and returns the response body as text, with the request method, header names
 * and values, response charset and line separator all produced at runtime by decrypt() rather than
 * written out. The static initializer must build the key before decrypt() runs, and class loading
 * guarantees that. postMethod writes a body and returns every response line with a separator after
 * it; getMethod sends nothing and trims one trailing character. Both return null when any step
 * throws.
 */
package Hook.JiuWu.Xp.UI.Http;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PostUtil {

    // XOR key used by decrypt(), itself unmasked once at class load
    static char[] key;

    static {
        // Each character is XORed with a mask that repeats every seven positions; for example, i =
        // 9 gives 9 % 7 = 2 and so mask 64.
        char[] cs = "".toCharArray();
        int length = cs.length;
        for (int i = 0; length > i; i++) {
            char c = cs[i];
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 93;
                    break;
                case 1:
                    mask = 23;
                    break;
                case 2:
                    mask = 64;
                    break;
                case 3:
                    mask = 21;
                    break;
                case 4:
                    mask = 76;
                    break;
                case 5:
                    mask = 15;
                    break;
                default:
                    mask = 122;
                    break;
            }
            cs[i] = (char) (mask ^ c);
        }
        // The decoded characters are copied into a fresh array that decrypt() reads by index.
        key = new String(cs).intern().toCharArray();
    }

    /**
     * Returns null if opening, writing or reading throws, otherwise the response body.
     */
    public static String postMethod(String url,String requestBody) {
        StringBuffer buffer = new StringBuffer();
        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        BufferedReader bufferedReader = null;
        try {
            URL httpurl = new URL(url);
            connection = (HttpURLConnection) httpurl.openConnection();
            // Caching is turned off, so each call reaches the server instead of reusing a stored
            // response.
            connection.setUseCaches(false);
            connection.setDefaultUseCaches(false);
            // Both connect and read time out after 10000 ms, and either timeout ends in the catch
            // and a null result.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(decrypt(-668865996, -1305547803, "", 570866351, 1091749299));
            connection.setRequestProperty(decrypt(1994481796, 229278970, "", -1332107277, -914763037), decrypt(-1220255017, 1648045656, "", -747823213, 235085643));
            connection.setRequestProperty(decrypt(-1116594385, -1466537340, "", 641234171, -1323325213), decrypt(1349288397, 702430586, "", 1954513887, 138346548));
            connection.setRequestProperty(decrypt(-1646884987, 196711667, "", -1653637209, 1475867467), decrypt(-2109232948, 1251914201, "", 205202581, -1911262888));
            connection.setRequestProperty(decrypt(1641133115, -436834703, "", -1882205543, -2066532321), decrypt(-158715240, 2120184917, "", -1170329810, 239384068));
            connection.setDoOutput(true);
            connection.setDoInput(true);//说明从服务器接收数据
            // The request method and headers have to be set before this, since they cannot be
            // changed once the connection is open.
            connection.connect();
            outputStream = connection.getOutputStream();
            //发送请求数据
            outputStream.write(requestBody.getBytes());
            //刷新
            outputStream.flush();
            //获取服务器返回数据
            InputStream inputStream = connection.getInputStream();
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, decrypt(377883266, 30671508, "", 799070861, -1618586695)));
            String temp = null;
            while ((temp = bufferedReader.readLine()) != null) {
                // readLine() strips line terminators, so a separator is added back after every
                // line, including the last.
                buffer.append(temp + decrypt(-1132683812, -1429673740, "", -1647907934, -439329942));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // The finally block still runs before the null is returned.
            return null;
        } finally {
            //关闭
            try {
                // All three cleanup steps share one try, so if an earlier close throws, the later
                // steps are skipped.
                if (bufferedReader != null) bufferedReader.close();
                if (outputStream != null) outputStream.close();
                if (connection != null) {
                    connection.disconnect();//关闭连接
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return buffer.toString();
    }

    // requestBody is not sent; the GET request carries no body
    public static String getMethod(String url,String requestBody) {
        StringBuffer buffer = new StringBuffer();
        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        BufferedReader bufferedReader = null;
        try {
            URL httpurl = new URL(url);
            connection = (HttpURLConnection) httpurl.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(decrypt(-1919386671, -280191945, "", 815568089, -1176147678));
            connection.setRequestProperty(decrypt(-813033330, -1832667681, "", 1311701463, -1338736163), decrypt(438086388, 1747592587, "", -915283807, 196433898));
            connection.setRequestProperty(decrypt(-643767348, 1258628837, "", 1289306481, -1570505655), decrypt(-997146564, -2086288923, "", 31201617, 107058262));
            connection.setRequestProperty(decrypt(-1479593493, -957159724, "", 1457383110, 1224158837), decrypt(-782473885, -666840, "", -1935323851, -1576352823));
            connection.connect();

            //获取服务器返回数据
            InputStream inputStream = connection.getInputStream();
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, decrypt(2089778155, 1199851964, "", 930661321, 264067912)));
            String temp = null;
            while ((temp = bufferedReader.readLine()) != null) {
                buffer.append(temp + decrypt(429705220, 1760233527, "", -117394414, -1439644601));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            //关闭
            try {
                if (bufferedReader != null) bufferedReader.close();
                if (outputStream != null) outputStream.close();
                if (connection != null) {
                    connection.disconnect();//关闭连接
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The result comes from the buffer only after cleanup has finished.
        String resultString = "";
        // An empty buffer is returned as is, because deleting from length - 1 = -1 would throw.
        if (buffer.length() == 0) {
            resultString = buffer.toString();
        } else {
            // drop the last appended character
            buffer.delete(buffer.length() - 1, buffer.length());
            resultString = buffer.toString();
        }
        return resultString;
    }

    // XOR-decodes an embedded string with the class key and the given masks
    private static String decrypt(int mask1, int mask2, String encoded, int offset, int mask3) {
        StringBuilder builder = new StringBuilder();
        char[] cs = encoded.toCharArray();
        int index = 0;
        for (char c : cs) {
            builder.append((char) (c
                    ^ key[index % key.length]
                    ^ (offset + index ^ mask1) ^ mask2 ^ mask3));
            index++;
        }
        return builder.toString();
    }
}
