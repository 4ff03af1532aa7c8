package stubserver;

import com.bravonor.adsdk.Utils.SignKeyProvider;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static stubserver.StubServer.m;

/**
 * The bravonor ad SDK's API (host api.bravonor.example, path api/): one form field "params", an
 * AES hex of {"data": json, "sign": md5(json + key)}, answered the same way. The switch names the
 * tt network with the house (kj) ads as spare; the kj fetch answers one house ad; show, click and
 * exception reports are counted (eventCount("bravonor/<action>")).
 */
final class BravonorRoutes {
    private BravonorRoutes() {
    }

    static void register(Map<String, StubServer.Handler> r) {
        r.put("api", q -> {
            JsonObject p = JsonParser.parseString(decrypt(q.s("params"))).getAsJsonObject();
            String action = p.get("action").getAsString();
            Object answer;
            if ("switch".equals(action)) {
                answer = m("code", "200", "msg", "ok", "uuid", UUID.randomUUID().toString().replace("-", ""),
                        "source", "tt", "appID", "5000001", "codeZoneId", "900000001",
                        "spareType", "kj", "spareAppID", "", "spareCodeZoneId", p.get("adZoneId").getAsString(),
                        "adNum", "1", "codeScale", "16:9", "templateType", "1");
            } else if ("getAD".equals(action)) {
                List<Object> ads = new ArrayList<>();
                ads.add(m("adId", 1, "uuid", UUID.randomUUID().toString().replace("-", ""), "title", "书城好书推荐",
                        "picUrl", "http://res.service.example/img/ad1.png", "clickUrl", "https://h5.service.example/ad/1.html", "downApp", "0"));
                answer = m("code", "200", "msg", "ok", "adData", ads);
            } else {
                q.store.countEvent("bravonor/" + action);
                answer = m("code", "200", "msg", "ok");
            }
            return new StubServer.Raw("text/plain; charset=utf-8", encrypt(StubServer.GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8));
        });
    }

    private static Cipher cipher(int mode) throws Exception {
        byte[] key = new byte[16];
        byte[] raw = SignKeyProvider.getSignKey().getBytes(StandardCharsets.UTF_8);
        System.arraycopy(raw, 0, key, 0, Math.min(raw.length, 16));
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec("0102030405060708".getBytes(StandardCharsets.UTF_8)));
        return c;
    }

    private static String decrypt(String hex) {
        try {
            byte[] b = new byte[hex.length() / 2];
            for (int i = 0; i < b.length; i++) {
                b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            String body = new String(cipher(Cipher.DECRYPT_MODE).doFinal(b), StandardCharsets.UTF_8);
            return JsonParser.parseString(body).getAsJsonObject().get("data").getAsString();
        } catch (Exception e) {
            throw new StubServer.Fail(-1, "参数错误");
        }
    }

    private static String encrypt(String json) {
        try {
            StringBuilder sign = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest((json + SignKeyProvider.getSignKey()).getBytes(StandardCharsets.UTF_8))) {
                sign.append(String.format("%02x", x));
            }
            String body = StubServer.GSON.toJson(m("data", json, "sign", sign.toString()));
            StringBuilder hex = new StringBuilder();
            for (byte x : cipher(Cipher.ENCRYPT_MODE).doFinal(body.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", x));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
