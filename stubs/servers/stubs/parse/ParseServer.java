// Stand-in for the video-parse API that ParsingTool calls: decrypts the AES `params`, checks the SHA-256 `sign`,
// looks the link up in its own catalog (data/posts.json) and answers the post as encrypted JSON; serves the media files.
package stubs.parse;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HexFormat;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ParseServer {
    private static final Path DATA = Path.of(System.getProperty("stubs.dir"), "servers/stubs/parse/data");
    private final HttpServer server;
    private final String key, iv;

    private ParseServer(String key, String iv) throws IOException {
        this.key = key;
        this.iv = iv;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/parse", this::parse);
        server.createContext("/files/", this::file);
        server.start();
    }

    public static ParseServer start(String key, String iv) throws IOException {
        return new ParseServer(key, iv);
    }

    public String api() {
        return base() + "/parse";
    }

    public void stop() {
        server.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void parse(HttpExchange ex) throws IOException {
        String answer;
        try {
            answer = answer(ex).toString();
        } catch (Exception e) {
            answer = new JSONObject(Map.of("status", 400, "message", "请求无效：" + e.getMessage())).toString();
        }
        try {
            String body = "\"" + Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(answer.getBytes(StandardCharsets.UTF_8))) + "\"";
            send(ex, 200, body.getBytes(StandardCharsets.UTF_8), "application/json");
        } catch (Exception e) {
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private JSONObject answer(HttpExchange ex) throws Exception {
        String params = new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getString("params");
        String payload = new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(params)), StandardCharsets.UTF_8);
        String sign = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(payload.getBytes(StandardCharsets.UTF_8)));
        if (!sign.equals(ex.getRequestHeaders().getFirst("sign")))
            return new JSONObject().put("status", 403).put("message", "签名校验失败");
        String link = new JSONObject(payload.substring("SIGN_PREFIX".length(), payload.length() - "SIGN_SUFFIX".length())).getString("url");
        JSONObject post = new JSONObject(Files.readString(DATA.resolve("posts.json"))).optJSONObject(link);
        if (post == null) return new JSONObject().put("status", 404).put("message", "解析失败：未找到该作品");
        return new JSONObject().put("status", 200).put("message", "解析成功").put("data", withAddresses(post));
    }

    // The catalog names files; the answer gives their addresses on this server.
    private JSONObject withAddresses(JSONObject post) throws Exception {
        for (String field : new String[]{"cover_url", "video_url"})
            if (post.has(field)) post.put(field, base() + "/files/" + post.getString(field));
        JSONArray pics = post.optJSONArray("pics");
        for (int i = 0; pics != null && i < pics.length(); i++) pics.put(i, base() + "/files/" + pics.getString(i));
        return post;
    }

    private void file(HttpExchange ex) throws IOException {
        Path file = DATA.resolve(ex.getRequestURI().getPath().substring("/files/".length())).normalize();
        if (file.startsWith(DATA) && Files.isRegularFile(file) && !file.endsWith("posts.json"))
            send(ex, 200, Files.readAllBytes(file), file.toString().endsWith(".png") ? "image/png" : "video/mp4");
        else send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
    }

    private Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        ex.close();
    }
}
