package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.m;

/**
 * The stub server's per-user paths: shelf and reading progress (bookrack/*), sign-in days, repair
 * and extra reward (sign/*), reading, listening, chapter-end and video tasks with their gold
 * (welfare/*, audio/*, chapter/*, bookrack rewards, common incentive videos), unread messages, VIP
 * state, coupons, chapter purchase and auto-buy (a user stays unpaid unless a test calls
 * StubServer.setPaid), red bags. All from the state Store keeps while running.
 */
final class UserRoutes {

    private UserRoutes() {
    }

    static final int VIDEO_REWARDS_A_DAY = 5;

    static void register(Map<String, StubServer.Handler> r) {
        // ---- shelf and reading records ----
        r.put("bookrack/list", q -> {
            Store.User u = q.user();
            List<Object> out = new ArrayList<>();
            if (q.store.shelfAd) {
                out.add(m("show_type", 2, "reward_type", 0, "task_id", ""));
            }
            List<Store.Progress> shelf = new ArrayList<>(u.books.values());
            shelf.sort((a, b) -> Long.compare(b.lastTime, a.lastTime));
            for (Store.Progress p : shelf) {
                if (p.onShelf) {
                    Map<String, Object> d = BookRoutes.item(q, q.store.book(p.bookId), false);
                    d.put("show_type", 1); // a shelf book (2 an ad slot)
                    d.put("read_words", p.readWords);
                    d.put("read_last_chapter", p.lastChapter - 1); // the app counts chapters from 0, Progress from 1
                    d.put("read_last_chapter_page", p.lastPage);
                    d.put("read_prop", p.prop);
                    d.put("read_last_time", p.lastTime);
                    d.put("update_time", p.lastTime);
                    out.add(d);
                }
            }
            return out;
        });
        r.put("bookrack/add", q -> {
            Store.User u = q.user();
            Store.Book b = q.store.book(q.i("book_id", 0));
            progress(u, b.id).onShelf = true;
            return null;
        });
        r.put("bookrack/del", q -> {
            Store.User u = q.user();
            for (String id : q.s("book_id").split(",")) {
                Store.Progress p = id.trim().isEmpty() ? null : u.books.get(Integer.parseInt(id.trim()));
                if (p != null) {
                    p.onShelf = false;
                }
            }
            return null;
        });
        r.put("bookrack/update", q -> {
            Store.User u = q.user();
            Store.Book b = q.store.book(q.i("book_id", 0));
            Store.Progress p = progress(u, b.id);
            p.lastChapter = Math.max(1, Math.min(b.chapters.size(), q.i("read_last_chapter", p.lastChapter - 1) + 1));
            p.readWords = q.p.getOrDefault("read_words", p.readWords);
            p.lastPage = q.p.getOrDefault("read_last_chapter_page", p.lastPage);
            p.prop = q.p.getOrDefault("read_prop", p.prop);
            p.lastTime = System.currentTimeMillis() / 1000;
            return null;
        });

        // ---- sign-in ----
        r.put("sign/checkSign", q -> m("status", q.user().signDays.contains(LocalDate.now()) ? 1 : 0));
        r.put("sign/sign", q -> {
            Store.User u = q.user();
            if (!u.signDays.add(LocalDate.now())) {
                throw new StubServer.Fail(-1, "今天已经签到过了");
            }
            u.gold += signCoin(q, succession(u, LocalDate.now()));
            return m("status", 1);
        });
        r.put("sign/getMySignDataNew", UserRoutes::signData);
        r.put("sign/repairSign", q -> {
            Store.User u = q.user();
            LocalDate day;
            try {
                day = LocalDate.parse(q.s("sign_date"));
            } catch (RuntimeException e) {
                throw new StubServer.Fail(-1, "日期错误");
            }
            LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
            if (!day.isBefore(LocalDate.now()) || day.isBefore(monday) || u.signDays.contains(day)) {
                throw new StubServer.Fail(-1, "该日期不能补签");
            }
            if ("3".equals(q.s("type"))) { // 3: paid with gold, 2: after a reward video
                if (u.gold < REPAIR_COIN) {
                    throw new StubServer.Fail(-1, "金币不足");
                }
                u.gold -= REPAIR_COIN;
            }
            u.signDays.add(day);
            return m("status", 1);
        });
        r.put("sign/giveSignExtraReward", q -> {
            Store.User u = q.user();
            if (!u.signDays.contains(LocalDate.now())) {
                throw new StubServer.Fail(-1, "请先签到");
            }
            if (LocalDate.now().equals(u.signExtraDay)) {
                throw new StubServer.Fail(-1, "今天已经领取过了");
            }
            u.signExtraDay = LocalDate.now();
            int coin = signCoin(q, succession(u, LocalDate.now()));
            u.gold += coin;
            return m("status", 1, "title", "签到奖励翻倍", "reward_coin", coin, "reward_msg", "+" + coin + "金币");
        });
        r.put("sign/setSignConf", q -> {
            Store.User u = q.user();
            if (!q.s("is_auto_sign").isEmpty()) {
                u.autoSign = q.i("is_auto_sign", 0);
            }
            if (!q.s("is_remind").isEmpty()) {
                u.remind = q.i("is_remind", 0);
            }
            return m("status", 1);
        });

        // ---- reading tasks ----
        r.put("welfare/readTaskList", q -> readTasks(q, q.user()));
        r.put("welfare/updateReadTime", q -> {
            Store.User u = q.user();
            u.today();
            int secs = q.i("read_time", 0);
            if (secs < 0 || secs > 3600) {
                throw new StubServer.Fail(-1, "阅读时长错误");
            }
            u.readSecondsToday += secs;
            if (!q.s("book_id").isEmpty()) {
                Store.Book b = q.store.book(q.i("book_id", 0));
                Store.Progress p = progress(u, b.id);
                p.lastChapter = Math.max(1, Math.min(b.chapters.size(), q.i("chapter_num", p.lastChapter)));
                p.lastTime = System.currentTimeMillis() / 1000;
            }
            return null;
        });
        r.put("welfare/finishTask", q -> {
            Store.User u = q.user();
            int gold = claimTask(q, u, q.s("task_id"));
            return m("reward_type", 1, "reward_gold", String.valueOf(gold), "reward_money", "0", "reward_lottery_num", "0",
                    "reward_bcoin", "0", "expire_time", 0);
        });
        r.put("welfare/giveAllReadReward", q -> {
            Store.User u = q.user();
            int gold = 0;
            for (JsonElement e : q.store.list("readTasks")) {
                JsonObject t = e.getAsJsonObject();
                if (u.readSecondsToday >= t.get("target_time").getAsInt() && !u.claimed.contains(t.get("id").getAsString())) {
                    gold += claimTask(q, u, t.get("id").getAsString());
                }
            }
            if (gold == 0) {
                throw new StubServer.Fail(-1, "暂无可领取的奖励");
            }
            return reward(gold);
        });
        r.put("welfare/giveReadExtraReward", q -> reward(doubleReward(q, q.user(), q.s("task_id"))));
        r.put("welfare/giveExtraReward", q -> {
            int gold = doubleReward(q, q.user(), q.s("task_id"));
            return m("status", "1", "title", "奖励翻倍", "reward_coin", String.valueOf(gold), "reward_msg", "+" + gold + "金币");
        });
        r.put("welfare/getCommentTaskDetail", q -> {
            JsonObject t = q.store.list("onceTasks").get(0).getAsJsonObject();
            if (q.user().doneOnce.contains(t.get("id").getAsString())) {
                throw new StubServer.Fail(-1, "任务已完成");
            }
            return m("task_id", t.get("id").getAsInt(), "target_time", 30, "reward_gold", t.get("reward_gold").getAsString(),
                    "store_address", q.store.obj("upgrade").get("app_store_url").getAsString());
        });
        r.put("chapter/detail", q -> {
            Store.User u = q.user();
            u.today();
            return m("task_id", 401, "task_now_num", u.chapterEndTasks, "award_type", 1, "cd_time", 30,
                    "jump_type", 0, "jump_id", "", "jump_link", "");
        });
        r.put("chapter/finish", q -> {
            Store.User u = q.user();
            u.today();
            if (u.chapterEndTasks >= CHAPTER_END_TASKS) {
                throw new StubServer.Fail(-1, "今日任务已完成");
            }
            u.chapterEndTasks++;
            u.gold += 10;
            return m("award_type", 1, "cd_time", 30, "awardVoin", 10, "award_amount", "10", "award_free_ad_time", 0,
                    "taskNowNum", u.chapterEndTasks, "message", "+10金币");
        });
        r.put("bookrack/clickAdAward", q -> reward(videoReward(q.user(), 20)));
        r.put("bookrack/seeVideoAward", q -> reward(videoReward(q.user(), 50)));
        r.put("common/sIncentiveVideo", q -> {
            Store.User u = q.user();
            String st = q.store.secret();
            u.incentive.put(st, q.i("type", 0));
            return m("st", st);
        });
        r.put("common/eIncentiveVideo", q -> {
            Store.User u = q.user();
            if (u.incentive.remove(q.s("st")) == null) {
                throw new StubServer.Fail(-1, "视频未播放完成");
            }
            int coin = videoReward(u, 30);
            return m("cd", 60, "coin", coin, "money", 0, "u_coin", u.gold, "u_money", u.moneyCents / 100f);
        });

        // ---- listening ----
        r.put("audio/getAudioConfig", q -> {
            Store.User u = q.user();
            return m("free_audio_time", u.freeAudioSeconds, "view_ad_give_time", AD_LISTEN_SECONDS,
                    "newbei_audio_red_pack", m("task_id", 501, "target_time", 600, "reward_money", "0.30", "title", "新人听书红包",
                            "desc", "听满10分钟领取", "btn", "去听书"));
        });
        r.put("audio/addFreeAudioTime", q -> {
            Store.User u = q.user();
            u.freeAudioSeconds += AD_LISTEN_SECONDS;
            return m("free_audio_time", u.freeAudioSeconds, "view_ad_give_time", AD_LISTEN_SECONDS, "btn", "继续收听");
        });
        r.put("welfare/finishAudioTask", q -> {
            Store.User u = q.user();
            u.today();
            int secs = q.i("audio_time", 0);
            if (secs < 0 || secs > 3600) {
                throw new StubServer.Fail(-1, "听书时长错误");
            }
            u.listenSecondsToday += secs;
            u.freeAudioSeconds = Math.max(0, u.freeAudioSeconds - secs);
            return m();
        });
        r.put("welfare/getAudioTaskList", q -> {
            Store.User u = q.user();
            u.today();
            List<Object> out = new ArrayList<>();
            for (JsonElement e : q.store.list("listenTasks")) {
                JsonObject t = e.getAsJsonObject();
                int status = status(u, t.get("id").getAsString(), u.listenSecondsToday >= t.get("target_time").getAsInt());
                out.add(m("id", t.get("id").getAsString(), "title", t.get("title"), "description", t.get("title"),
                        "target_time", t.get("target_time"), "finish_time", String.valueOf(u.listenSecondsToday),
                        "reward_gold", t.get("reward_gold"), "reward_highest", String.valueOf(t.get("reward_gold").getAsInt() * 2),
                        "u_status", status, "btn_text", status == 0 ? "去收听" : status == 1 ? "领取" : "已领取", "icon", ""));
            }
            return out;
        });
        StubServer.Handler listenClaim = q -> {
            Store.User u = q.user();
            int gold = claimTask(q, u, q.s("task_id"));
            return m("task_id", q.s("task_id"), "gold", gold, "multiple", 2, "ids", q.s("task_id"), "btn", "翻倍领取",
                    "reward_type", "1", "reward_gold", String.valueOf(gold), "reward_money", "0", "reward_lottery_num", "0");
        };
        r.put("welfare/giveAudioReward", listenClaim);
        r.put("welfare/updateFinishStatus", listenClaim);
        r.put("audio/getActiveList", q -> {
            Store.User u = q.user();
            u.today();
            List<Object> items = new ArrayList<>();
            for (JsonElement e : q.store.list("listenActivities")) {
                JsonObject a = e.getAsJsonObject();
                items.add(m("id", a.get("id"), "task_id", a.get("task_id"), "time", a.get("time"), "gold", a.get("gold"),
                        "status", status(u, "a" + a.get("id").getAsInt(), u.listenSecondsToday >= a.get("time").getAsInt())));
            }
            return m("task_id", 200, "is_speed", 1, "speed", 2, "speed_time", SPEED_SECONDS, "speed_desc", "看视频加速",
                    "is_accelerate", 0, "list", items);
        });
        r.put("audio/finishActiveTask", q -> {
            Store.User u = q.user();
            JsonObject a = activity(q);
            if (!u.claimed.add("a" + a.get("id").getAsInt()) ) {
                throw new StubServer.Fail(-1, "已领取");
            }
            if (u.listenSecondsToday < a.get("time").getAsInt()) {
                u.claimed.remove("a" + a.get("id").getAsInt());
                throw new StubServer.Fail(-1, "任务未完成");
            }
            u.gold += a.get("gold").getAsInt();
            List<Object> out = new ArrayList<>();
            out.add(m("free_audio_time", u.freeAudioSeconds, "view_ad_give_time", AD_LISTEN_SECONDS));
            return out;
        });
        r.put("audio/getActiveSpeed", q -> {
            Store.User u = q.user();
            u.today();
            u.listenSecondsToday += SPEED_SECONDS;
            return m("task_id", q.s("task_id"), "gold", 0, "multiple", 1, "ids", q.s("id"), "btn", "继续收听");
        });
        r.put("audio/getAccelerateTime", q -> m("speed_time", SPEED_SECONDS, "desc", "看视频立即加速" + SPEED_SECONDS / 60 + "分钟", "btn", "去加速"));

        // ---- messages ----
        r.put("notify/unread", q -> m("cnt", Math.max(0, q.store.list("notices").size() - q.user().noticesRead)));

        // ---- VIP, coupons, purchase, auto-buy ----
        r.put("vip/getMyVip", q -> {
            Store.User u = q.user();
            return m("vip", u.paid ? 1 : 0, "status", u.paid ? 1 : 0, "effect_time", u.paid ? u.regTime : "", "expire_time", "",
                    "tip_msg", u.paid ? "会员生效中" : "开通会员畅听全部章节", "tip_price", String.valueOf(coupon(q).get("pack_price").getAsInt() / 100));
        });
        r.put("vip/checkCoupon", q -> {
            Store.User u = q.user();
            JsonObject c = coupon(q);
            return m("hasNewCoupon", u.couponGiven ? 0 : 1,
                    "newCoupon", u.couponGiven ? null : m("title", "会员优惠券", "name", c.get("pack_name"), "tip", "立减" + c.get("discount_r").getAsInt() / 100 + "元"),
                    "myCoupon", u.couponGiven ? couponOf(c) : null);
        });
        r.put("vip/giveCoupon", q -> {
            Store.User u = q.user();
            if (u.couponGiven) {
                throw new StubServer.Fail(-1, "优惠券已领取");
            }
            u.couponGiven = true;
            Map<String, Object> d = couponOf(coupon(q));
            d.put("title", "会员优惠券");
            d.put("good_type", 2);
            d.put("good_name", "优惠券");
            d.put("good_num", "1");
            d.put("btn", "去使用");
            return d;
        });
        r.put("read/listenChapterBuy", q -> {
            Store.User u = q.user();
            Store.Book b = q.store.book(q.i("book_id", 0));
            int n = q.i("chapter_num", 0);
            BookRoutes.chapter(b, n);
            if (n <= BookRoutes.FREE_LISTEN_CHAPTERS || u.bought.contains(b.id + "/" + n)) {
                return null;
            }
            if (!u.paid) {
                throw new StubServer.Fail(-1, "余额不足，请先充值");
            }
            u.bought.add(b.id + "/" + n);
            return null;
        });
        r.put("read/getBookAudioAutoBuySwitch", q -> {
            Store.User u = q.user();
            List<Object> out = new ArrayList<>();
            for (Map.Entry<Integer, String> e : u.autoBuy.entrySet()) {
                out.add(m("book_id", String.valueOf(e.getKey()), "book_name", q.store.book(e.getKey()).name, "switch", e.getValue()));
            }
            return out;
        });
        r.put("read/setBookAudioAutoBuySwitch", q -> {
            Store.User u = q.user();
            Store.Book b = q.store.book(q.i("book_id", 0));
            if (!"0".equals(q.s("switch")) && !"1".equals(q.s("switch"))) {
                throw new StubServer.Fail(-1, "参数错误");
            }
            u.autoBuy.put(b.id, q.s("switch"));
            return null;
        });

        // ---- red bags ----
        r.put("redbag/check", q -> {
            Store.User u = q.userOrNull();
            JsonObject bag = redbag(q);
            return m("is_need_login", u == null || u.token == null ? 1 : 0, "good_type", bag.get("good_type"),
                    "sender_name", bag.get("sender_name"), "sender_avatar", "", "title", bag.get("title"), "btn_tip", "开");
        });
        r.put("redbag/getInfo", q -> {
            Store.User u = q.user();
            u.today();
            JsonObject bag = redbag(q);
            String key = bag.get("id").getAsInt() + "/" + q.s("book_id") + "/" + q.s("chapter_num");
            if (!u.redbagsOpened.add(key)) {
                throw new StubServer.Fail(-1, "红包已领取");
            }
            int gold = Integer.parseInt(bag.get("good_num").getAsString());
            u.gold += gold;
            return m("good_type", bag.get("good_type"), "title", bag.get("title"), "good_name", bag.get("good_name"),
                    "good_num", bag.get("good_num"), "good_tip", "已存入金币", "tip", "+" + gold, "btn", "好的", "num", gold);
        });
        r.put("redbag/getNewPeopleRedBag", q -> {
            Store.User u = q.user();
            if (u.newcomerTaken) {
                throw new StubServer.Fail(-1, "新人红包已领取");
            }
            JsonObject bag = q.store.list("redbags").get(0).getAsJsonObject();
            return m("title", bag.get("title"), "good_type", bag.get("good_type"), "good_name", bag.get("good_name"),
                    "good_num", bag.get("good_num"), "btn", "领取");
        });
        r.put("redbag/finish", q -> {
            Store.User u = q.user();
            if (u.newcomerTaken) {
                throw new StubServer.Fail(-1, "新人红包已领取");
            }
            u.newcomerTaken = true;
            u.gold += Integer.parseInt(q.store.list("redbags").get(0).getAsJsonObject().get("good_num").getAsString());
            return null;
        });
        r.put("redbag/give", q -> {
            q.user();
            JsonObject bag = redbag(q);
            return m("title", bag.get("title"), "good_type", bag.get("good_type"), "good_name", bag.get("good_name"),
                    "good_num", bag.get("good_num"), "btn", "开");
        });
    }

    static final int REPAIR_COIN = 30;
    static final int CHAPTER_END_TASKS = 10;
    static final int AD_LISTEN_SECONDS = 1800;
    static final int SPEED_SECONDS = 300;

    static Store.Progress progress(Store.User u, int bookId) {
        return u.books.computeIfAbsent(bookId, id -> {
            Store.Progress p = new Store.Progress();
            p.bookId = id;
            return p;
        });
    }

    /** Days signed in a row up to the given day (or the day before, when that day isn't signed). */
    static int succession(Store.User u, LocalDate day) {
        LocalDate d = u.signDays.contains(day) ? day : day.minusDays(1);
        int n = 0;
        while (u.signDays.contains(d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    static int signCoin(StubServer.Req q, int dayInRow) {
        JsonArray coins = q.store.list("signCoins");
        return coins.get(Math.max(0, dayInRow - 1) % coins.size()).getAsInt();
    }

    /** sign/getMySignDataNew: this week, day by day (1 signed, 0 to come, 2 missed: can be repaired). */
    static Object signData(StubServer.Req q) {
        Store.User u = q.user();
        LocalDate today = LocalDate.now();
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        int row = succession(u, today);
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            LocalDate d = monday.plusDays(i);
            int status = u.signDays.contains(d) ? 1 : d.isBefore(today) ? 2 : 0;
            int ahead = d.isAfter(today) ? (int) (d.toEpochDay() - today.toEpochDay()) : 0;
            // date_no: days in a row on that day ("已连续签到" + date_no), the days to come as they would be reached
            int inRow = d.isAfter(today) ? (u.signDays.contains(today) ? row : row + 1) + ahead : succession(u, d);
            days.add(m("date", d.toString(), "date_no", inRow + "天", "status", status,
                    "icon_type", 1, "succession", u.signDays.contains(d) && u.signDays.contains(d.minusDays(1)) ? 1 : 0,
                    "repair_coin", REPAIR_COIN, "show_coin", signCoin(q, (u.signDays.contains(today) ? row : row + 1) + ahead)));
        }
        return m("succession", row, "is_auto_sign", u.autoSign, "is_remind", u.remind, "remind_title", "签到提醒",
                "remind_copy", "今天还没签到哦", "remind_time", new long[0], "invite_url", "",
                "signData", days, "btn", u.signDays.contains(today) ? List.of(m("text", "已签到", "type", 0))
                        : List.of(m("text", "签到", "type", 1), m("text", "已签到", "type", 0))); // type 1 signs in, 0 does nothing
    }

    static int status(Store.User u, String id, boolean reached) {
        return u.claimed.contains(id) ? 2 : reached ? 1 : 0;
    }

    static List<Object> readTasks(StubServer.Req q, Store.User u) {
        u.today();
        List<Object> out = new ArrayList<>();
        int sort = 0;
        for (JsonElement e : q.store.list("readTasks")) {
            JsonObject t = e.getAsJsonObject();
            int status = status(u, t.get("id").getAsString(), u.readSecondsToday >= t.get("target_time").getAsInt());
            out.add(m("id", t.get("id").getAsString(), "title", t.get("title"), "description", t.get("title"), "task_type", "read",
                    "target_time", t.get("target_time"), "finish_time", u.readSecondsToday, "read_time", String.valueOf(u.readSecondsToday),
                    "reward_type", "1", "reward_gold", t.get("reward_gold"), "reward_money", "0",
                    "reward_highest", String.valueOf(Integer.parseInt(t.get("reward_gold").getAsString()) * 2),
                    "u_status", status, "btn_text", status == 0 ? "去阅读" : status == 1 ? "领取" : "已领取",
                    "icon", "", "jump_link", "", "sortid", String.valueOf(++sort)));
        }
        return out;
    }

    /** Claims a reading or listening task reached today, or a once-only task; answers its gold. */
    static int claimTask(StubServer.Req q, Store.User u, String id) {
        u.today();
        for (String[] kind : new String[][]{{"readTasks", "r"}, {"listenTasks", "l"}}) {
            for (JsonElement e : q.store.list(kind[0])) {
                JsonObject t = e.getAsJsonObject();
                if (!t.get("id").getAsString().equals(id)) {
                    continue;
                }
                int done = kind[1].equals("r") ? u.readSecondsToday : u.listenSecondsToday;
                if (done < t.get("target_time").getAsInt()) {
                    throw new StubServer.Fail(-1, "任务未完成");
                }
                if (!u.claimed.add(id)) {
                    throw new StubServer.Fail(-1, "奖励已领取");
                }
                int gold = Integer.parseInt(t.get("reward_gold").getAsString());
                u.gold += gold;
                return gold;
            }
        }
        for (JsonElement e : q.store.list("onceTasks")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("id").getAsString().equals(id)) {
                if (!u.doneOnce.add(id)) {
                    throw new StubServer.Fail(-1, "奖励已领取");
                }
                int gold = Integer.parseInt(t.get("reward_gold").getAsString());
                u.gold += gold;
                return gold;
            }
        }
        throw new StubServer.Fail(-1, "任务不存在");
    }

    /** A claimed task's reward once more (after a video). */
    static int doubleReward(StubServer.Req q, Store.User u, String id) {
        u.today();
        if (!u.claimed.contains(id)) {
            throw new StubServer.Fail(-1, "请先领取奖励");
        }
        if (!u.doubled.add(id)) {
            throw new StubServer.Fail(-1, "已经翻倍过了");
        }
        for (String kind : new String[]{"readTasks", "listenTasks"}) {
            for (JsonElement e : q.store.list(kind)) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    int gold = Integer.parseInt(e.getAsJsonObject().get("reward_gold").getAsString());
                    u.gold += gold;
                    return gold;
                }
            }
        }
        throw new StubServer.Fail(-1, "任务不存在");
    }

    static int videoReward(Store.User u, int gold) {
        u.today();
        if (u.videoRewardsToday >= VIDEO_REWARDS_A_DAY) {
            throw new StubServer.Fail(-1, "今日奖励次数已用完");
        }
        u.videoRewardsToday++;
        u.gold += gold;
        return gold;
    }

    static Map<String, Object> reward(int gold) {
        String g = String.valueOf(gold);
        return m("reward", g, "award", g, "gold", g, "reward_coin", g, "reward_gold", g);
    }

    static JsonObject activity(StubServer.Req q) {
        for (JsonElement e : q.store.list("listenActivities")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("id").getAsString().equals(q.s("id")) || a.get("task_id").getAsString().equals(q.s("task_id"))) {
                return a;
            }
        }
        throw new StubServer.Fail(-1, "任务不存在");
    }

    static JsonObject coupon(StubServer.Req q) {
        return q.store.obj("coupon");
    }

    static Map<String, Object> couponOf(JsonObject c) {
        LocalDate today = LocalDate.now();
        return m("pack_id", c.get("pack_id"), "pack_name", c.get("pack_name"), "pack_price", c.get("pack_price"),
                "discount_p", c.get("discount_p"), "discount_r", c.get("discount_r"), "start", today.toString(),
                "expire", today.plusDays(c.get("days").getAsInt()).toString(), "tip", "开通会员可用", "use_tip", "开通会员时自动抵扣");
    }

    static JsonObject redbag(StubServer.Req q) {
        JsonArray bags = q.store.list("redbags");
        for (JsonElement e : bags) {
            if (e.getAsJsonObject().get("id").getAsString().equals(q.s("redbag_id"))) {
                return e.getAsJsonObject();
            }
        }
        if (q.s("redbag_id").isEmpty()) {
            return bags.get(0).getAsJsonObject();
        }
        throw new StubServer.Fail(-1, "红包不存在");
    }
}
