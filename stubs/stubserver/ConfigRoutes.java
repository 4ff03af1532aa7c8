package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static stubserver.StubServer.m;

/**
 * The stub server's app paths: app/load (switches and links), upgrade and hot-update (tinker)
 * info, app store link, ad configuration (ad/init: the app's position numbers, house ads (or the
 * group's own pl) first and a second platform behind; ad/conf; refreshCodeId rotates a position's
 * house code ids) and the
 * house ads the app shows itself (getInAdContent; jump types 1 book, 3 web page, 4 APK), the APKs
 * they link to (app/*.apk), no-ad time, popups and floating entries (popup/*, selrifen/*), reading
 * preferences, push ids, the agreement and ad pages, and the event and error reports (accepted and
 * counted).
 */
final class ConfigRoutes {

    private ConfigRoutes() {
    }

    static final int NO_AD_SECONDS = 1800;
    static final String HOUSE = "sm";
    private static final Map<String, String> PAGES = Map.of("yhxy.html", "User agreement", "yszc.html", "Privacy policy",
            "reading-week.html", "Reading week");

    static void register(Map<String, StubServer.Handler> r) {
        r.put("app/load", ConfigRoutes::appLoad);
        r.put("app/upgradeInfo", q -> {
            JsonObject up = q.store.obj("upgrade");
            Map<String, Object> d = m("way", newer(up.get("version").getAsString(), q.s("app_version")) ? 1 : 0,
                    "dialog_num", 1, "dialog_interval", 86400, "trigger_num", 0, "trigger_time", 0, "trigger_r", "");
            for (Map.Entry<String, JsonElement> e : up.entrySet()) {
                d.put(e.getKey(), e.getValue());
            }
            return d;
        });
        r.put("app/hotUpdateInfo", q -> {
            JsonObject patch = q.store.obj("patch");
            return m("app_version", q.s("app_version"), "patch_version", patch.get("patch_version"), "patch_url", patch.get("patch_url"),
                    "dialog_flag", 0, "dialog_title", "", "dialog_desc", "", "dialog_btn", "");
        });
        r.put("app/hotUpdateSuccess", q -> {
            q.store.countEvent(q.path);
            return null;
        });
        r.put("app/getAppStoreUrl", q -> m("url", q.store.obj("upgrade").get("app_store_url")));

        // ---- ads ----
        r.put("ad/init", q -> {
            JsonObject ads = q.store.obj("ads");
            List<Object> positions = new ArrayList<>();
            for (JsonElement e : ads.getAsJsonArray("positions")) {
                JsonObject g = e.getAsJsonObject();
                for (JsonElement index : g.getAsJsonArray("indexes")) {
                    positions.add(m("name", g.get("name"), "ad_index", index, "pl", g.has("pl") ? g.get("pl") : HOUSE, "val", g.getAsJsonArray("ids").get(0),
                            "type", g.get("type"), "pl2", g.get("pl2"), "val2", g.get("val2"), "type2", g.get("type2")));
                }
            }
            return m("token", q.store.secret(), "is_popup", 0, "bqt_report", 0, "ad_platform", ads.get("platforms"), "ad_ids", positions);
        });
        r.put("ad/getInAdContent", q -> {
            // the house ad of the asked code id; else the one the position shows first
            JsonObject group = group(q, q.s("position"));
            String id = !q.s("ad_id").isEmpty() ? q.s("ad_id") : group != null ? group.getAsJsonArray("ids").get(0).getAsString() : "";
            for (JsonElement e : q.store.obj("ads").getAsJsonArray("house")) {
                if (("h" + e.getAsJsonObject().get("id").getAsInt()).equals(id)) {
                    JsonObject out = e.getAsJsonObject().deepCopy();
                    out.addProperty("token", q.store.secret());
                    out.addProperty("adId", id);
                    q.store.countEvent(q.path);
                    return out;
                }
            }
            throw new StubServer.Fail(-1, "暂无广告");
        });
        r.put("ad/refreshCodeId", q -> {
            // the position's next house code id after the one it used (its first after a backup)
            JsonObject g = group(q, q.s("ad_index"));
            if (g == null) {
                throw new StubServer.Fail(-1, "广告位不存在");
            }
            JsonArray ids = g.getAsJsonArray("ids");
            int at = -1;
            for (int i = 0; i < ids.size(); i++) {
                if (ids.get(i).getAsString().equals(q.s("ad_id"))) {
                    at = i;
                }
            }
            return m("ad_id", ids.get((at + 1) % ids.size()), "ad_platform", HOUSE, "type", g.get("type"), "status", 1);
        });
        r.put("app/*", q -> {
            // the APKs that house ads and upgrades link to: a small made-up archive each
            if (!q.path.endsWith(".apk")) {
                throw new StubServer.Fail(-1, "no such file");
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(buf)) {
                zip.putNextEntry(new ZipEntry("stub.txt"));
                zip.write(("Made-up package " + q.path + " from the stub server.\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return new StubServer.Raw("application/vnd.android.package-archive", buf.toByteArray());
        });
        r.put("ad/viewAdNum", q -> {
            q.store.countEvent(q.path);
            return null;
        });
        r.put("ad/conf", q -> {
            Store.User u = q.userOrNull();
            long left = u == null ? 0 : Math.max(0, u.noAdUntil - System.currentTimeMillis() / 1000);
            boolean noAds = left > 0 || (u != null && u.paid);
            return m("type", 1, "ad", noAds ? 0 : 1, "t", 5, "p", 3, "tj_start", 3, "lock_start", 10, "ad_sleep", 60,
                    "no_ad_long", NO_AD_SECONDS / 60, "no_ad_time", left > 0 ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(u.noAdUntil * 1000) : "", "open_num", 0, "open_users", "",
                    "bottom_t", 30, "bottom_delay", 3, "red_bags", new int[]{5}, "ad_chapter_end_sw", noAds ? 0 : 1, "chapter", 3,
                    "ad_experience", m("task_id", 401, "target_time", 30, "reward_gold", 10, "finish_num", u == null ? 0 : u.chapterEndTasks,
                            "view_num", 0, "limit_cnt", UserRoutes.CHAPTER_END_TASKS, "highest_trigger", 3),
                    "chapter_end", m("task_max_num", UserRoutes.CHAPTER_END_TASKS, "task_now_num", u == null ? 0 : u.chapterEndTasks, "jump_per_num", 3),
                    "act_popup", m("refuse_num", 3, "read_time", 300, "link_url1", "", "link_url2", ""));
        });
        r.put("ad/giveNoAdTime", q -> {
            Store.User u = q.user();
            u.noAdUntil = System.currentTimeMillis() / 1000 + NO_AD_SECONDS;
            return null;
        });
        r.put("ad/getCloseTj", q -> m("open_vip", "开通会员，免除全部广告", "see_video", "看视频，免" + NO_AD_SECONDS / 60 + "分钟广告"));

        // ---- popups, floating entries, preferences, push ----
        r.put("popup/getPopupConfig", q -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : q.store.list("popups")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.remove("title");
                p.remove("book_id");
                out.add(p);
            }
            return out;
        });
        r.put("popup/getPopDetail", q -> {
            for (JsonElement e : q.store.list("popups")) {
                JsonObject p = e.getAsJsonObject();
                // a page popup is asked for by its trigger position and type; a reading step by its id
                if (q.s("id").isEmpty() ? p.get("trigger_position").getAsString().equals(q.s("trigger_position"))
                        && p.get("type").getAsString().equals(q.s("type")) : p.get("id").getAsString().equals(q.s("id"))) {
                    Store.Book b = q.store.book(p.get("book_id").getAsInt());
                    Store.User u = q.userOrNull();
                    return m("id", p.get("id"), "title", p.get("title"), "popup_type", p.getAsJsonArray("popup_type").get(0),
                            "book_id", b.id, "book_name", b.name, "book_cover", BookRoutes.cover(b), "author", b.author, "intro", b.intro,
                            "is_login", u != null && u.token != null ? 1 : 0, "link_type", 1, "btn_copy", "去阅读",
                            "login_remind_time", new long[0], "expire_time", 0);
                }
            }
            throw new StubServer.Fail(-1, "弹窗不存在");
        });
        r.put("popup/setCalendarNotice", q -> {
            if (q.s("due_date").isEmpty()) {
                throw new StubServer.Fail(-1, "请选择提醒日期");
            }
            q.user().calendar.put(q.s("id"), q.s("due_date"));
            return null;
        });
        StubServer.Handler selrifen = q -> {
            Store.User u = q.userOrNull();
            for (JsonElement e : q.store.list("selrifen")) {
                JsonObject s = e.getAsJsonObject();
                int id = s.get("id").getAsInt();
                boolean asked = q.s("selrifen_id").isEmpty() || q.s("selrifen_id").equals(String.valueOf(id));
                if (asked && (u == null || !u.closedSelrifen.contains(id))) {
                    return m("id", id, "name", s.get("name"), "img", s.get("img"), "link_url", s.get("link_url"), "path", s.get("link_url"),
                            "link_type", s.get("link_type"), "position", s.get("position"), "is_close", 1, "is_login", 0, "d_type", 1,
                            "end_time", 0, "read_time", 0, "chapter_ad", 0, "conditions_type", 0, "cdt_listen_time", 0,
                            "login_remind_time", new long[0]);
                }
            }
            throw new StubServer.Fail(-1, "暂无活动");
        };
        r.put("selrifen/getSelrifenDetail", selrifen);
        r.put("selrifen/getAdSelrifenDetail", selrifen);
        r.put("selrifen/closeSelrifen", q -> {
            q.user().closedSelrifen.add(q.i("selrifen_id", 0));
            return null;
        });
        r.put("index/favor", q -> {
            Store.User u = q.user();
            u.favorTags = q.s("tag");
            u.favorAttribution = q.s("attribution");
            return null;
        });
        r.put("push/regId", q -> {
            Store.User u = q.user();
            if (q.s("regId").isEmpty()) {
                throw new StubServer.Fail(-1, "regId为空");
            }
            u.pushRegId = q.s("regId");
            return m("uid", u.uid, "status", 1);
        });

        // ---- pages and reports ----
        r.put("html/*", q -> {
            String title = PAGES.get(q.path.substring(q.path.indexOf('/') + 1));
            if (title == null) {
                throw new StubServer.Fail(-1, "no such page");
            }
            String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                    + "</h1><p>This is the stub server's " + title.toLowerCase() + " page.</p></body></html>";
            return new StubServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        StubServer.Handler event = q -> {
            q.store.countEvent(q.path);
            if (!q.s("event_key").isEmpty()) {
                q.store.countEvent(q.path + " " + q.s("event_key")); // e.g. "event/log ad_req"
            }
            return null;
        };
        for (String p : new String[]{"event/log", "event/inPage", "event/err", "event/showBook", "event/clickBook", "event/flipBook"}) {
            r.put(p, event);
        }
    }

    /** app/load: the app's switches and links; a device without an id gets one. */
    static Object appLoad(StubServer.Req q) {
        String dev = q.s("dev").isEmpty() ? q.store.secret().substring(0, 16) : q.s("dev");
        String h5 = "http://h5.service.example";
        return m("dev", dev, "push_tags", new String[]{"novel"}, "gps_sw", 0, "ad_sw", 1, "ad_view_num", 20, "ad_start_t", 5,
                "ad_read_down", q.store.readBannerAd ? 1 : 0, "kfqq", "", "kfqqq", "", "welf_sw", 1, "home", 0, "rash", 0,
                "yhxy_url", "https://res.service.example/html/yhxy.html", "yszc_url", "https://res.service.example/html/yszc.html",
                "h5_base_url", h5, "pay_sw", 1, "backstage", 0, "share_url", h5 + "/share", "read_sw", 1, "game_sw", 0, "dev_sw", 0,
                "xy_sw", 1, "ck_sw", 0, "file_sw", 1, "is_auto_sign", 0, "tab_hide_sw", new int[0], "favor_sw", 1, "favor_tag", 1,
                "favor_coin", 50, "guess_up", 1, "log_level", 0, "reg_coin", 100);
    }

    /** The ad position group that holds the position number, or null. */
    static JsonObject group(StubServer.Req q, String index) {
        for (JsonElement e : q.store.obj("ads").getAsJsonArray("positions")) {
            for (JsonElement i : e.getAsJsonObject().getAsJsonArray("indexes")) {
                if (i.getAsString().equals(index)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The code id a position shows first, or "" for a position without ads. */
    static String codeIdOf(StubServer.Req q, int index) {
        JsonObject g = group(q, String.valueOf(index));
        return g == null ? "" : g.getAsJsonArray("ids").get(0).getAsString();
    }

    /** Whether version a is newer than b (dotted numbers; an empty b is older). */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int xi = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int yi = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (xi != yi) {
                return xi > yi;
            }
        }
        return false;
    }
}
