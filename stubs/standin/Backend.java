/*
 * Serves the app's HTTP calls from a loopback server on a free port. handle sends download/ paths
 * to regular files inside DIR and answers 404 for anything else. Without a Key header it answers
 * plain JSON. Otherwise it unwraps the RSA-wrapped AES key, decrypts the body, and gives a failure
 * result when the Timestamp prefix differs. Any exception becomes a 400. answer dispatches on the
 * path against the JSON data read once at construction. markPaid and submitOrder fill the
 * concurrent paidDevices set and orders map, and generated codes are appended to data itself.
 * start must run before the app sends requests; stop closes the server.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentSkipListMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * STAND-IN for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 with its
 * data in backend.json beside this file. It speaks the app's protocol for real: an encrypted
 * request carries its AES key RSA-wrapped with this server's public key in the Key header and
 * "timestamp_json" as the body; the answer {success, code, msg, data} is encrypted with that key.
 * api/app/latest-release is plain JSON. start() points the app's settings (app.api.root,
 * app.server.key) at it. Every device is unpaid; only a test's own call to markPaid changes that,
 * and orders are created, never paid.
 */
public final class Backend {
    public static final Path DIR = Paths.get("stubs", "standin");

    public final HttpServer server;
    public final KeyPair keyPair;
    public final JSONObject data;
    public final Set<String> paidDevices = java.util.concurrent.ConcurrentHashMap.newKeySet();
    public final ConcurrentSkipListMap<String, JSONObject> orders = new ConcurrentSkipListMap<>();
    public final String root;

    private Backend() throws Exception {
        data = JSON.parseObject(new String(Files.readAllBytes(DIR.resolve("backend.json")), StandardCharsets.UTF_8));
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keyPair = generator.generateKeyPair();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        root = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Starts a server and points the app's settings at it. */
    public static Backend start() throws Exception {
        Backend backend = new Backend();
        System.setProperty("app.api.root", backend.root);
        System.setProperty("app.server.key", Base64.getEncoder().encodeToString(backend.keyPair.getPublic().getEncoded()));
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** A test's own call: from now on the device passes the check-friend gate. */
    public void markPaid(String deviceId) {
        paidDevices.add(deviceId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = exchange.getRequestBody().readAllBytes();
        try {
            if (path.startsWith("download/")) {
                Path file = DIR.resolve(path.substring("download/".length())).normalize();
                if (!file.startsWith(DIR) || !Files.isRegularFile(file)) {
                    reply(exchange, 404, new byte[0]);
                } else {
                    reply(exchange, 200, Files.readAllBytes(file));
                }
                return;
            }
            String keyHeader = exchange.getRequestHeaders().getFirst("Key");
            if (keyHeader == null) {
                JSONObject params = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
                reply(exchange, 200, answer(path, params).toJSONString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            String key = new String(rsaDecrypt(Base64.getDecoder().decode(URLDecoder.decode(keyHeader, "UTF-8"))), StandardCharsets.UTF_8);
            String plain = new String(aes(Cipher.DECRYPT_MODE, Base64.getMimeDecoder().decode(body), key), StandardCharsets.UTF_8);
            String prefix = exchange.getRequestHeaders().getFirst("Timestamp") + "_";
            JSONObject result = plain.startsWith(prefix)
                    ? answer(path, JSON.parseObject(plain.substring(prefix.length())))
                    : fail("请求时间戳不符");
            byte[] cipher = aes(Cipher.ENCRYPT_MODE, result.toJSONString().getBytes(StandardCharsets.UTF_8), key);
            reply(exchange, 200, Base64.getEncoder().encode(cipher));
        } catch (Exception e) {
            reply(exchange, 400, ("bad request: " + e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject answer(String path, JSONObject params) throws Exception {
        String deviceId = params == null ? null : params.getString("deviceId");
        boolean admin = deviceId != null && data.getJSONArray("admins").contains(deviceId);
        switch (path) {
            case "api/app/latest-release": {
                JSONObject release = data.getJSONObject("latestRelease");
                JSONObject info = new JSONObject();
                info.put("latestVersion", release.getString("latestVersion"));
                info.put("latestVersionTips", release.getString("latestVersionTips"));
                info.put("downloadUrl", root + "/download/" + release.getString("apk"));
                return ok(info);
            }
            case "api/app/init": {
                JSONObject user = new JSONObject();
                user.put("role", admin ? 1 : 0);
                user.put("vipStatus", paidDevices.contains(deviceId) ? 1 : 0);
                JSONObject init = new JSONObject();
                init.put("appConfig", data.getJSONObject("appConfig"));
                init.put("user", user);
                return ok(init);
            }
            case "api/script/check-friend": {
                JSONObject info = new JSONObject();
                if (paidDevices.contains(deviceId)) {
                    JSONObject scriptInfo = new JSONObject();
                    scriptInfo.put("ids", data.getJSONObject("ids"));
                    info.put("scriptInfo", scriptInfo);
                }
                return ok(info);
            }
            case "api/vip/get-items":
                return ok(data.getJSONObject("vip"));
            case "api/order/submit-vip":
                return submitOrder(deviceId, params.getString("itemId"), params.getString("code"));
            case "api/code/check": {
                JSONObject code = code(params.getString("code"));
                return code == null ? fail("邀请码无效") : ok(code);
            }
            case "api/code/generate": {
                if (!admin) {
                    return fail("没有权限");
                }
                JSONObject code = new JSONObject(data.getJSONObject("newCode"));
                code.put("id", UUID.randomUUID().toString().substring(0, 8).toUpperCase());
                data.getJSONArray("codes").add(code);
                return ok(code);
            }
            case "api/user/query-list": {
                if (!admin) {
                    return fail("没有权限");
                }
                JSONObject list = new JSONObject();
                list.put("list", data.getJSONArray("users"));
                return ok(list);
            }
            case "api/user/set-vip-status": {
                if (!admin) {
                    return fail("没有权限");
                }
                JSONObject user = user(params.getString("targetUserId"));
                if (user == null) {
                    return fail("用户不存在");
                }
                user.put("vipStatus", params.getInteger("vipStatus"));
                return ok(null);
            }
            default:
                return fail("未知接口: " + path);
        }
    }

    /** Creates an order for an item or a known code and returns the pay parameters WeChat's PayReq takes. */
    private JSONObject submitOrder(String deviceId, String itemId, String codeId) throws Exception {
        Long price = null;
        if (itemId != null) {
            for (Object item : data.getJSONObject("vip").getJSONArray("items")) {
                if (itemId.equals(((JSONObject) item).getString("id"))) {
                    price = ((JSONObject) item).getLong("price");
                }
            }
            if (price == null) {
                return fail("商品不存在");
            }
        } else {
            JSONObject code = code(codeId);
            if (code == null) {
                return fail("邀请码无效");
            }
            price = code.getLong("price");
        }
        String orderId = String.format("%08d", orders.size() + 1);
        JSONObject order = new JSONObject();
        order.put("deviceId", deviceId);
        order.put("price", price);
        order.put("paid", false);
        orders.put(orderId, order);
        JSONObject pay = data.getJSONObject("pay");
        Map<String, String> payParams = new TreeMap<>();
        payParams.put("appId", pay.getString("appId"));
        payParams.put("partnerId", pay.getString("partnerId"));
        payParams.put("prepayId", "wx" + orderId);
        payParams.put("packageValue", "Sign=WXPay");
        payParams.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        payParams.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        payParams.forEach((k, v) -> signed.append(k).append('=').append(v).append('&'));
        signed.append("key=").append(pay.getString("signKey"));
        payParams.put("sign", hex(MessageDigest.getInstance("MD5").digest(signed.toString().getBytes(StandardCharsets.UTF_8))).toUpperCase());
        JSONObject info = new JSONObject();
        info.put("payParams", payParams);
        return ok(info);
    }

    public JSONObject code(String id) {
        return find("codes", id);
    }

    public JSONObject user(String id) {
        return find("users", id);
    }

    /** The entry of the data's list whose id is the given one, or null. */
    private JSONObject find(String list, String id) {
        for (Object entry : data.getJSONArray(list)) {
            if (((JSONObject) entry).getString("id").equals(id)) {
                return (JSONObject) entry;
            }
        }
        return null;
    }

    private static JSONObject ok(Object payload) {
        return result(true, "data", payload);
    }

    private static JSONObject fail(String msg) {
        return result(false, "msg", msg);
    }

    /** The answer {success, code, data or msg}. */
    private static JSONObject result(boolean success, String field, Object value) {
        JSONObject result = new JSONObject();
        result.put("success", success);
        result.put("code", success ? "0" : "1");
        result.put(field, value);
        return result;
    }

    private byte[] rsaDecrypt(byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        return cipher.doFinal(input);
    }

    private static byte[] aes(int mode, byte[] input, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher.doFinal(input);
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }

    private static void reply(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
