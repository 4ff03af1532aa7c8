package stubserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Map;

import static stubserver.StubServer.m;

/**
 * The stub server's account paths (muser/*): guest registration and login, the guest token, phone
 * codes (generated, texted to the server log, checked once), phone login, auto login, logout, user
 * info, nickname/avatar/sex changes, head portraits, phone binding and checks, WeChat binding, and
 * account cancellation (logOff puts it under review; logging in then answers -213 until
 * cancelLogout withdraws it); and the carrier one-click SDK's paths (api/*), which refuse.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(Map<String, StubServer.Handler> r) {
        r.put("muser/guestReg", q -> {
            String dev = q.s("dev").isEmpty() ? q.store.secret().substring(0, 16) : q.s("dev");
            Store.User u = q.store.guestOfDevice(dev);
            return info(u != null ? u : q.store.newUser(dev));
        });
        r.put("muser/guestLogin", q -> {
            Store.User u = q.store.byUid(q.s("uid"));
            if (u == null || u.token != null || !u.dev.equals(q.s("dev"))) {
                throw new StubServer.Fail(-212, "设备信息失效，请重新初始化");
            }
            u.loginTime = Store.now();
            return info(u);
        });
        r.put("muser/getGToken", q -> m("gtoken", q.user().gtoken));
        r.put("muser/phoneCode", q -> {
            q.store.sendCode(q.s("phone"));
            return new ArrayList<>();
        });
        r.put("muser/login", AccountRoutes::login);
        r.put("muser/autoLogin", q -> {
            Store.User u = q.store.byUid(q.s("uid"));
            String token = q.headers.getOrDefault("token", q.s("token"));
            if (u == null || u.token == null || !u.token.equals(token)) {
                throw new StubServer.Fail(-101, "登录已失效，请重新登录");
            }
            u.loginTime = Store.now();
            return info(u);
        });
        r.put("muser/logout", q -> {
            Store.User u = q.user();
            if (u.token == null) {
                throw new StubServer.Fail(-1, "未登录");
            }
            u.token = null;
            return m();
        });
        r.put("muser/info", q -> info(q.user()));
        r.put("muser/updateUserInfo", q -> {
            Store.User u = q.user();
            String nick = q.s("nick_name").trim();
            if (!q.s("nick_name").isEmpty()) {
                if (nick.isEmpty() || nick.length() > 12) {
                    throw new StubServer.Fail(-1, "昵称为1-12个字");
                }
                u.nick = nick;
            }
            if (!q.s("avatar").isEmpty()) {
                boolean known = false;
                for (JsonElement e : q.store.list("avatars")) {
                    known |= e.getAsString().equals(q.s("avatar"));
                }
                if (!known) {
                    throw new StubServer.Fail(-1, "头像不可用");
                }
                u.avatar = q.s("avatar");
            }
            if (!q.s("sex").isEmpty()) {
                u.sex = q.i("sex", 0);
            }
            return new ArrayList<>();
        });
        r.put("muser/getHeadUrlList", q -> q.store.list("avatars"));
        r.put("muser/bindPhone", q -> {
            Store.User u = q.user();
            String phone = q.s("phone");
            q.store.checkCode(phone, q.s("verify_code"));
            Store.User other = q.store.byPhone(phone);
            if (other != null && other != u) {
                throw new StubServer.Fail(-1, "该手机号已绑定其他帐号");
            }
            u.phone = phone;
            return new ArrayList<>();
        });
        r.put("muser/checkPhone", q -> {
            Store.User u = q.user();
            if (!q.s("phone").equals(u.phone)) {
                throw new StubServer.Fail(-1, "手机号与绑定的不一致");
            }
            q.store.checkCode(q.s("phone"), q.s("verify_code"));
            return new ArrayList<>();
        });
        r.put("muser/bindWechat", q -> {
            // WxBindManager sends the WeChat sign-in code as credential; with no WeChat server to
            // trade it for an openid, the code stands for the WeChat account here
            Store.User u = q.user();
            String openid = !q.s("openid").isEmpty() ? q.s("openid") : !q.s("oauth_id").isEmpty() ? q.s("oauth_id")
                    : q.s("credential").isEmpty() ? "" : "wx_" + q.s("credential");
            if (openid.isEmpty()) {
                throw new StubServer.Fail(-1, "微信授权失败");
            }
            if (q.store.byWechat(openid) != null && q.store.byWechat(openid) != u) {
                throw new StubServer.Fail(-1, "该微信已绑定其他帐号");
            }
            u.wechat = openid;
            return m("is_bind_phone", u.phone != null ? 1 : 0);
        });
        r.put("muser/logOff", q -> {
            Store.User u = q.user();
            if (u.phone == null || !u.phone.equals(q.s("phone"))) {
                throw new StubServer.Fail(-1, "请使用绑定的手机号");
            }
            q.store.checkCode(u.phone, q.s("verify_code"));
            u.pendingCancel = true;
            return new ArrayList<>();
        });
        // the carrier one-click sign-in SDK's server (com/mob): its reports are taken and counted;
        // one-click sign-in itself is refused, as no carrier answers here
        r.put("api/*", q -> {
            if (q.path.equals("api/pv") || q.path.equals("api/log")) {
                q.store.countEvent(q.path);
                return null;
            }
            throw new StubServer.Fail(-1, "本机号码一键登录不可用");
        });
        r.put("muser/cancelLogout", q -> {
            Store.User u = "phone".equals(q.s("type")) || q.s("type").isEmpty() ? q.store.byPhone(q.s("oauth_id")) : null;
            if (u == null || !u.pendingCancel) {
                throw new StubServer.Fail(-1, "帐号不在注销中");
            }
            u.pendingCancel = false;
            return new ArrayList<>();
        });
    }

    /** muser/login: type "phone" (oauth_id = phone, credential = the texted code). */
    static Object login(StubServer.Req q) {
        if (!"phone".equals(q.s("type"))) {
            throw new StubServer.Fail(-1, "暂不支持该登录方式");
        }
        String phone = q.s("oauth_id");
        q.store.checkCode(phone, q.s("credential"));
        Store.User u = q.store.byPhone(phone);
        if (u != null && u.pendingCancel) {
            // the code is used up: logging in again after cancelLogout needs a new one
            throw new StubServer.Fail(-213, "帐号正在注销审核中");
        }
        if (u == null) {
            Store.User guest = q.store.byUid(q.s("uid"));
            u = guest != null && guest.phone == null && guest.token == null && guest.dev.equals(q.s("dev"))
                    ? guest : q.store.newUser(q.s("dev"));
            u.phone = phone;
        }
        u.token = q.store.secret();
        u.loginTime = Store.now();
        return info(u);
    }

    /** The user's data as every login/info Data class reads it (type 2: a VIP, i.e. a signed-in user a test set paid). */
    static Map<String, Object> info(Store.User u) {
        Map<String, Object> d = m("uid", u.uid, "nick_name", u.nick, "nick_name_status", 1, "avatar", u.avatar, "sex", u.sex,
                "reg_time", u.regTime, "login_time", u.loginTime, "score", u.gold,
                "money", String.format("%d.%02d", u.moneyCents / 100, u.moneyCents % 100),
                "type", u.paid && u.token != null ? 2 : u.token != null ? 1 : 0, "dev", u.dev, "gtoken", u.gtoken, "token", u.token,
                "prov", "", "city", "", "country", "", "tags", u.favorTags,
                "attribution", u.favorAttribution.isEmpty() ? 0 : Integer.parseInt(u.favorAttribution),
                "bind", (u.phone != null ? "phone" : "") + (u.wechat != null ? (u.phone != null ? ",wechat" : "wechat") : ""));
        if (u.phone != null) {
            d.put("phone", u.phone);
        }
        return d;
    }
}
