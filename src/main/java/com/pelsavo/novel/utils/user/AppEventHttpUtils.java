/*
 * Builds analytics event records as string maps and sends each one through HttpCall to
 * HttpContents.DATA_BASE_URL plus a path picked per event. Each public event method takes an
 * integer selector and a varargs list of strings whose positions are fixed per selector. Most of
 * them do their work in a Runnable handed to ThreadManager, so the caller returns before any
 * lookup or network call happens. Inside that task a branch chain fills the map and picks the
 * path, appandingMap may add book details from BookRepository, the map is printed as JSON only
 * when SmLog is in debug mode, and post sends it. The two id helpers join book ids into the comma
 * list that the exposure events put under book_ids.
 */
package com.pelsavo.novel.utils.user;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renlemex.base.thread.ThreadManager;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.utils.AppReadFiled;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.utils.book.EventUtils;

import app.share.AdConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppEventHttpUtils {

    /**
     * Adds the bk_name, bk_words, bk_chapter_num and bk_supplier_id fields to map, taken from the
     * stored CollBookBean for bookId. It changes the map the caller passes in and returns nothing.
     * When it is called from an event task, the repository lookup runs on the worker thread too.
     */
    public static void appandingMap(String bookId, HashMap<String, String> map) {
        CollBookBean coll = BookRepository.getInstance().getCollBook(bookId);
        // Nothing is added when no CollBookBean is stored for the id or when its book type is
        // anything but 2, so a caller cannot tell from the map whether the lookup found anything.
        if (coll != null && coll.getBookType() == 2) {
            map.put("bk_name", coll.getName());
            map.put("bk_words", coll.getWords());
            map.put("bk_chapter_num", coll.getChapter_count());
            // The supplier id is always the literal "0", whatever the stored book holds.
            map.put("bk_supplier_id", "0");
        }
    }

    /**
     * 流水日志
     *
     * @param type
     */
    public static void event(final int type, final String... vars) {

        // The map is built and sent on a ThreadManager worker. Any exception inside run, such as
        // an ArrayIndexOutOfBoundsException from passing fewer vars than the chosen type reads, is
        // caught and printed, and that event is not sent.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> map = new HashMap();
                    // This stays empty when type matches none of the branches (14 is not among
                    // them). In that case the map stays empty too and post still receives
                    // DATA_BASE_URL with an empty path.
                    String url = "";
                    if (type == 1) {
                        //切到后台
                        map.put("event_key", "backstage");
                        url = HttpContents.DATA_EVENT_URL;
                    } else if (type == 2) {
                        //首页事件
                        map.put("event_key", "in_home");
                        url = HttpContents.EVENT_INPAGE_URL;
                    } else if (type == 3) {
                        //注册事件
                        map.put("event_key", "in_reg");
                        url = HttpContents.EVENT_INPAGE_URL;
                    } else if (type == 4) {
                        //退出登陆
                        map.put("event_key", "close_like");
                        url = HttpContents.DATA_EVENT_URL;
                    } else if (type == 5) {
                        //阅读事件
                        map.put("event_key", "flip_book");
                        // For type 5 the eight vars are read by position: book id, chapter number,
                        // type, chapter progress, time in reader, flip time, last flip time and
                        // words read. Calling with only seven throws when vars[7] is read, and
                        // nothing is posted.
                        map.put("book_id", vars[0]);
                        map.put("chapter_num", vars[1]);
                        map.put("type", vars[2]);
                        map.put("chapter_progress", vars[3]);
                        map.put("in_read_time", vars[4]);
                        map.put("flip_time", vars[5]);
                        map.put("last_flip_time", vars[6]);
                        map.put("read_words", vars[7]);
                        // Runs after the positional fields are set. Its keys all start with bk_,
                        // so it adds fields and never replaces the ones above.
                        appandingMap(vars[0], map);
                        url = HttpContents.EVENT_FILPAGE_URL;
                    } else if (type == 6) {
                        //点击打赏
                        map.put("event_key", "tip_book_comment");
                        map.put("book_id", vars[0]);
                        map.put("chapter_num", vars[1]);
                        map.put("position", vars[2]);
                        appandingMap(vars[0], map);
                        url = HttpContents.DATA_EVENT_URL;
                    } else if (type == 7) {
                        //目录页事件
                        map.put("event_key", "in_catalog");
                        map.put("book_id", vars[0]);
                        map.put("chapter_num", vars[1]);
                        appandingMap(vars[0], map);
                        url = HttpContents.EVENT_INPAGE_URL;
                    } else if (type == 8) {
                        //小说目录章节详情点击事件
                        map.put("event_key", "click_chapter");
                        map.put("book_id", vars[0]);
                        map.put("chapter_num", vars[1]);
                        appandingMap(vars[0], map);
                        url = HttpContents.DATA_EVENT_URL;
                    } else if (type == 9) {
                        //退出阅读页
                        map.put("event_key", "out_read_page");
                        map.put("book_id", vars[0]);
                        map.put("chapter_num", vars[1]);
                        map.put("position", vars[2]);
                        // Type 9 uses the same fields as type 5 but with no "type" slot and with
                        // position at index 2, so every later index moves down by one compared
                        // with type 5.
                        map.put("in_read_time", vars[3]);
                        map.put("flip_time", vars[4]);
                        map.put("last_flip_time", vars[5]);
                        map.put("read_words", vars[6]);
                        // Unlike type 13, which takes the page mode from the caller, this value
                        // comes from EventUtils at the moment the task runs.
                        map.put("read_page_type", EventUtils.getPageModeIndex());
                        appandingMap(vars[0], map);
                        url = HttpContents.DATA_EVENT_URL;
                    } else if (type == 10) {
                        //点击阅读背景
                        map.put("event_key", "select_read_bg");
                        map.put("read_bg_color", vars[0]);
                        url = HttpContents.DATA_EVENT_URL;
                    } else if (type == 11) {
                        //点击夜间模式
                        map.put("event_key", "switch_night");
                        map.put("read_bg_type", vars[0]);
                        url = HttpContents.DATA_EVENT_URL;
                    } else if (type == 12) {
                        //阅读字体大小
                        map.put("event_key", "set_font_size");
                        map.put("read_font_size", vars[0]);
                        url = HttpContents.DATA_EVENT_URL;
                    } else if (type == 13) {
                        //阅读字翻页方式
                        map.put("event_key", "set_flip_style");
                        map.put("read_page_type", vars[0]);
                        url = HttpContents.DATA_EVENT_URL;
                    } else if (type == 15) {
                        //阅读页事件，可选带 position2、popup_id、msg_id、ad_position
                        map.put("event_key", "in_read_page");
                        // The first four vars are required. vars[4] to vars[7] are optional, and
                        // each one is added only when the array is long enough and that slot is
                        // not null.
                        map.put("book_id", vars[0]);
                        map.put("chapter_num", vars[1]);
                        map.put("chapter_progress", vars[2]);
                        map.put("position", vars[3]);
                        // For example, event(15, "b1", "3", "0.5", "menu", null, "p9") gives
                        // position2 no entry, because vars[4] is null, and sets popup_id to "p9".
                        // msg_id and ad_position are skipped because the array has only six
                        // entries.
                        if (vars.length > 4 && vars[4] != null) {
                            map.put("position2", vars[4]);
                        }
                        if (vars.length > 5 && vars[5] != null) {
                            map.put("popup_id", vars[5]);
                        }
                        if (vars.length > 6 && vars[6] != null) {
                            map.put("msg_id", vars[6]);
                        }
                        if (vars.length > 7 && vars[7] != null) {
                            map.put("ad_position", vars[7]);
                        }
                        map.put("read_page_type", EventUtils.getPageModeIndex());
                        appandingMap(vars[0], map);
                        url = HttpContents.EVENT_INPAGE_URL;
                    } else if (type == 16) {
                        //我的页事件
                        map.put("event_key", "in_my");
                        url = HttpContents.EVENT_INPAGE_URL;
                    } else if (type == 17) {
                        //分类页事件
                        map.put("event_key", "in_category");
                        map.put("attribution", vars[0]);
                        url = HttpContents.EVENT_INPAGE_URL;
                    } else if (type == 18) {
                        //搜索页面事件
                        map.put("event_key", "in_search");
                        // Types 18 and 19 fix position to "home" and read no vars, so any vars
                        // passed are ignored.
                        map.put("position", "home");
                        url = HttpContents.EVENT_INPAGE_URL;
                    } else if (type == 19) {
                        //福利页面事件
                        map.put("event_key", "in_welfare");
                        map.put("position", "home");
                        url = HttpContents.EVENT_INPAGE_URL;
                    } else if (type == 20) {
                        //点击应用升级按钮
                        map.put("event_key", "click_btn");
                        map.put("position", "app_upgrade_btn");
                        url = HttpContents.DATA_EVENT_URL;
                    } else if (type == 21) {
                        //点击领取金币
                        map.put("event_key", "click_btn");
                        map.put("position", "receive_gold");
                        map.put("book_id", vars[0]);
                        map.put("chapter_num", vars[1]);
                        url = HttpContents.DATA_EVENT_URL;
                    }
                    // The Gson conversion runs only in debug mode, so release builds don't pay for
                    // the JSON copy. The logged URL is the same concatenation that post receives.
                    if (SmLog.isDebug()) {
                        Gson gson = new Gson();
                        SmLog.info("event===普通事件，阅读书=" + HttpContents.DATA_BASE_URL + url + gson.toJson(map));
                    }
                    // The post is sent even when no branch matched; the note on the url
                    // declaration gives what is sent then.
                    post(map, HttpContents.DATA_BASE_URL, url);

                } catch (Exception e) {
                    // A failure while building the map is only printed, so the caller never learns
                    // that an event was dropped.
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * 流水广告
     *
     * @param type
     */
    public static void eventAd(final int type, final String... vars) {
        // Ad events always go to DATA_EVENT_URL. vars[0] is the ad code id, and the meaning of the
        // later vars depends on whether type is 4.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> map = new HashMap();
                    String url = HttpContents.DATA_EVENT_URL;
                    String position = "";
                    // type picks event_key: 1 show, 2 click, 3 init, 4 error, 5 request. Any other
                    // value leaves event_key as the empty string, and the event is still sent.
                    if (type == 1) {
                        position = "ad_show";
                    } else if (type == 2) {
                        position = "ad_click";
                    } else if (type == 3) {
                        position = "ad_init";
                    } else if (type == 4) {
                        position = "ad_err";
                    } else if (type == 5) {
                        position = "ad_req";
                    }

                    map.put("event_key", position);
                    // A null vars[0] makes the equals call below throw. The catch block then drops
                    // the event.
                    String codeId = vars[0];
                    map.put("position", AdConfig.toPositionName(codeId));
                    // For code id "14", the ad id and platform come from the init lookups in
                    // AdConfig, and the platform found that way is then used to look up the app
                    // id.
                    if (codeId.equals("14")) {
                        //加载广告初始化事件
                        String platform = AdConfig.getInitAdPlatform(MyApplication.getInstance(), codeId);
                        map.put("ad_id", AdConfig.getInitAdValue(MyApplication.getInstance(), codeId));
                        map.put("ad_platform", platform);
                        map.put("ad_appid", AdConfig.getAdPlatformId(MyApplication.getInstance(), platform));
                    } else {
                        // For every other code id, the ad id, platform and app id come from the
                        // per-code lookups. getPlatform is called again here instead of being
                        // cached, so each call reads AdConfig again.
                        map.put("ad_id", AdConfig.getCodeId(MyApplication.getInstance(), codeId));
                        map.put("ad_platform", AdConfig.getPlatform(MyApplication.getInstance(), codeId));
                        map.put("ad_appid", AdConfig.getAdPlatformId(MyApplication.getInstance(), AdConfig.getPlatform(MyApplication.getInstance(), codeId)));
                    }


                    // The advertiser, plan and content ids are added only for show (1) and click
                    // (2) events, and only when the code's platform is "my".
                    if (!TextUtils.isEmpty(codeId) && "my".equals(AdConfig.getPlatform(MyApplication.getInstance(), codeId)) && (type == 1 || type == 2) ) {
                        map.put("advertiser_id", AdConfig.getAdvertiserId(MyApplication.getInstance(), codeId));
                        map.put("plan_id", AdConfig.getPlanId(MyApplication.getInstance(), codeId));
                        map.put("content_id", AdConfig.getContentId(MyApplication.getInstance(), codeId));
                    }

                    //广告流水
                    String requestid = AdConfig.getRequestId(MyApplication.getInstance(), codeId);
                    // The request id is sent only when AdConfig has a non-empty one for the code.
                    // The platform decides the key: "csj" stores it as req_id, while "ylh", "bqt"
                    // and "my" store it as ad_title. Any other platform drops it.
                    if (!TextUtils.isEmpty(requestid)) {
                        String platform = AdConfig.getPlatform(MyApplication.getInstance(), codeId);
                        if ("csj".equals(platform)) {
                            map.put("req_id", requestid);
                        } else if ("ylh".equals(platform)) {
                            map.put("ad_title", requestid);
                        } else if ("bqt".equals(platform)) {
                            map.put("ad_title", requestid);
                        } else if ("my".equals(platform)) {
                            map.put("ad_title", requestid);
                        }
                    }
                    // For errors, vars[1] and vars[2] hold the error code and message, so the
                    // optional book fields start at index 3. For example, eventAd(4, "5", "-1",
                    // "timeout", "b1") sends err_code "-1", err_msg "timeout" and book_id "b1",
                    // with no chapter fields.
                    if (type == 4) {
                        // Error events need at least three vars. With fewer, this throws and the
                        // event is dropped.
                        map.put("err_code", vars[1]);
                        map.put("err_msg", vars[2]);
                        if (vars.length > 3) {
                            map.put("book_id", vars[3]);
                        }
                        if (vars.length > 4) {
                            map.put("chapter_num", vars[4]);
                        }
                        if (vars.length > 5) {
                            map.put("chapter_progress", vars[5]);
                        }

                    } else {
                        // For every type other than 4, the optional book id, chapter number and
                        // chapter progress sit at indexes 1 to 3. Each is added only when the
                        // array reaches that index.
                        if (vars.length > 1) {
                            map.put("book_id", vars[1]);
                        }
                        if (vars.length > 2) {
                            map.put("chapter_num", vars[2]);
                        }
                        if (vars.length > 3) {
                            map.put("chapter_progress", vars[3]);
                        }
                    }

                    // Only clicks read a fifth value. It goes under "type". For error events,
                    // index 4 is the chapter number instead.
                    if (type == 2 && vars.length > 4) {
                        map.put("type", vars[4]);
                    }

                    if (SmLog.isDebug()) {
                        Gson gson = new Gson();
                        SmLog.info("event==广告模块==" + HttpContents.DATA_BASE_URL + url + gson.toJson(map));
                    }
                    post(map, HttpContents.DATA_BASE_URL, url);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


    /**
     * 流水日志
     *
     * @param type
     */
    public static void eventAdExperience(final int type, final String... vars) {

        // Every event here uses the key experience_ad_reward. type only sets type_str: 1 trigger,
        // 2 show, 3 click, 4 finish. Any other value sends no type_str at all.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = HttpContents.DATA_EVENT_URL;
                    HashMap<String, String> map = new HashMap();
                    map.put("event_key", "experience_ad_reward");
                    if (type == 1) {
                        //触发广告
                        map.put("type_str", "trigger");
                    } else if (type == 2) {
                        //广告展示
                        map.put("type_str", "show");
                    } else if (type == 3) {
                        //广告点击
                        map.put("type_str", "click");
                    } else if (type == 4) {
                        //广告广告奖励有效
                        map.put("type_str", "finish");
                    }
                    // Both book id and chapter number are required for every type. With fewer than
                    // two vars the task throws and nothing is sent.
                    map.put("book_id", vars[0]);
                    map.put("chapter_num", vars[1]);

                    if (SmLog.isDebug()) {
                        Gson gson = new Gson();
                        SmLog.info("event==弹窗==" + HttpContents.DATA_BASE_URL + url + gson.toJson(map));
                    }
                    post(map, HttpContents.DATA_BASE_URL, url);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 书籍事件
     *
     * @param type
     */
    public static void eventBook(final int type, final int from, final String... vars) {
        // from is turned into the position field by EventUtils. Type 1 sends a click on one book,
        // type 2 sends exposure of a comma list of ids, and any other type leaves the url empty.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> map = new HashMap();
                    String url = "";
                    if (type == 1) {
                        //点击
                        map.put("event_key", "click_book");
                        // A click needs only the book id. position2, tab and type follow at
                        // indexes 1 to 3 and are added only when the array is long enough.
                        map.put("book_id", vars[0]);
                        if (vars.length > 1) {
                            map.put("position2", vars[1]);
                        }
                        if (vars.length > 2) {
                            map.put("tab", vars[2]);
                        }

                        if (vars.length > 3) {
                            map.put("type", vars[3]);
                        }

                        url = HttpContents.EVENT_CLICKBOOK_URL;
                    } else if (type == 2) {
                        //曝光
                        map.put("event_key", "show_book");
                        // book_ids expects the comma-joined list that getBookItemIds or
                        // getCollBookIds produce. The optional tab and type sit one index earlier
                        // than in a click.
                        map.put("book_ids", vars[0]);
                        if (vars.length > 1) {
                            map.put("tab", vars[1]);
                        }

                        if (vars.length > 2) {
                            map.put("type", vars[2]);
                        }

                        url = HttpContents.EVENT_SHOW_URL;
                    }
                    // This is set after the type branches, so it replaces any position value they
                    // set.
                    map.put("position", EventUtils.getFromPosition(from));
                    // For from 19 or 21, indexes 1 and 2 are read again as chapter number and book
                    // id. For a click, eventBook(1, 21, "b1", "12", "b7") sends at_chapter_num
                    // "12" and at_book_id "b7" with no tab or position2. These sources need at
                    // least three vars, or the task throws.
                    if (from == 21 || from == 19) {
                        map.remove("tab");
                        map.remove("position2");
                        map.put("at_chapter_num", vars[1]);
                        map.put("at_book_id", vars[2]);
                    }


                    if (SmLog.isDebug()) {
                        Gson gson = new Gson();
                        // This debug line always prints EVENT_SHOW_URL, even for a click; the
                        // request itself goes to the url picked above.
                        SmLog.info("event==曝光书点击模块=new=" + HttpContents.DATA_BASE_URL + HttpContents.EVENT_SHOW_URL + gson.toJson(map));
                    }
                    post(map, HttpContents.DATA_BASE_URL, url);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 按钮事件
     *
     * @param clickType
     */
    public static void eventClickBtn(final int clickType, final String... vars) {
        // position comes from EventUtils.getClickPosition for clickType. The vars passed in are
        // not read.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = HttpContents.DATA_EVENT_URL;
                    HashMap<String, String> map = new HashMap();

                    map.put("event_key", "click_btn");
                    map.put("position", EventUtils.getClickPosition(clickType));

                    if (SmLog.isDebug()) {
                        Gson gson = new Gson();
                        SmLog.info("event==弹窗==" + HttpContents.DATA_BASE_URL + url + gson.toJson(map));
                    }
                    post(map, HttpContents.DATA_BASE_URL, url);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * 通用页面曝光、按钮点击事件
     *
     * @param type 1曝光，2点击
     */
    public static void eventCom(final int type, final String... vars) {
        // Both types read exactly three vars, position, type and id, and differ only in event_key.
        // Any other type sends a map with no entries.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = HttpContents.DATA_EVENT_URL;
                    HashMap<String, String> map = new HashMap();
                    if (type == 1) {
                        map.put("event_key", "show_page");
                        map.put("position", vars[0]);
                        map.put("type", vars[1]);
                        map.put("id", vars[2]);
                    } else if (type == 2) {
                        map.put("event_key", "click_btn");
                        map.put("position", vars[0]);
                        map.put("type", vars[1]);
                        map.put("id", vars[2]);
                    }

                    if (SmLog.isDebug()) {
                        Gson gson = new Gson();
                        SmLog.info("event==弹窗==" + HttpContents.DATA_BASE_URL + url + gson.toJson(map));
                    }
                    post(map, HttpContents.DATA_BASE_URL, url);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * 弹窗事件
     *
     * @param type
     */
    public static void eventDialog(final int type, final String... vars) {
        // Popup events fix position to "popup" and need four vars: position2, type, id and book
        // id. Type 1 records a show and type 2 a click.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = HttpContents.DATA_EVENT_URL;
                    HashMap<String, String> map = new HashMap();
                    if (type == 1) {
                        map.put("event_key", "show_page");
                        map.put("position", "popup");
                        map.put("position2", vars[0]);
                        map.put("type", vars[1]);
                        map.put("id", vars[2]);
                        map.put("book_id", vars[3]);
                    } else if (type == 2) {
                        map.put("event_key", "click_btn");
                        map.put("position", "popup");
                        map.put("position2", vars[0]);
                        map.put("type", vars[1]);
                        map.put("id", vars[2]);
                        map.put("book_id", vars[3]);
                    }

                    if (SmLog.isDebug()) {
                        Gson gson = new Gson();
                        SmLog.info("event==弹窗==" + HttpContents.DATA_BASE_URL + url + gson.toJson(map));
                    }
                    post(map, HttpContents.DATA_BASE_URL, url);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * 流水日志
     */
    public static void eventErr(final String message) {
        // Unlike the other event methods, this one runs on the calling thread. The log line and
        // the call to post happen before it returns.
        try {

            SmLog.info("event==" + message);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("event_key", "app_err");
            map.put("err_msg", message);
            // Errors go to EVENT_ERR_URL, not DATA_EVENT_URL.
            post(map, HttpContents.DATA_BASE_URL, HttpContents.EVENT_ERR_URL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 书籍事件
     *
     * @param type
     */
    public static void eventHome(final int type, final String... vars) {
        // The types split across three paths: book exposures (1, 2, 5, 7, 9) go to EVENT_SHOW_URL,
        // book clicks and the expand or collapse buttons (3, 4, 6, 8, 10, 11, 12) go to
        // EVENT_CLICKBOOK_URL, and page and button events (13, 14, 16 to 19) go to DATA_EVENT_URL.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {

                    HashMap<String, String> map = new HashMap();
                    String url = "";
                    if (type == 1) {
                        //推书专用
                        map.put("event_key", "show_book");
                        // Only type 1 takes position from the caller, as the third var. The other
                        // exposure types use fixed positions.
                        map.put("position", vars[2]);
                        map.put("book_ids", vars[0]);
                        map.put("tab", vars[1]);
                        url = HttpContents.EVENT_SHOW_URL;

                    } else if (type == 2) {
                        //猜你喜欢的曝光
                        map.put("event_key", "show_book");
                        map.put("position", "guess");
                        map.put("book_ids", vars[0]);
                        map.put("tab", vars[1]);
                        url = HttpContents.EVENT_SHOW_URL;
                    } else if (type == 3) {
                        //推荐书单-》小说分榜点击
                        map.put("event_key", "click_book");
                        map.put("position", "rank_list");
                        map.put("book_id", vars[0]);
                        map.put("tab", vars[1]);
                        map.put("position2", vars[2]);
                        url = HttpContents.EVENT_CLICKBOOK_URL;
                    } else if (type == 4) {
                        //猜你喜欢的点击
                        map.put("event_key", "click_book");
                        map.put("position", "guess");
                        map.put("book_id", vars[0]);
                        map.put("tab", vars[1]);
                        map.put("position2", vars[2]);
                        url = HttpContents.EVENT_CLICKBOOK_URL;
                    } else if (type == 5) {
                        //书单曝光
                        map.put("event_key", "show_book");
                        map.put("position", "book_list");
                        map.put("book_ids", vars[0]);
                        map.put("tab", vars[1]);
                        url = HttpContents.EVENT_SHOW_URL;

                    } else if (type == 6) {
                        //书单点击
                        map.put("event_key", "click_book");
                        map.put("position", "book_list");
                        map.put("book_id", vars[0]);
                        map.put("tab", vars[1]);
                        map.put("position2", vars[2]);
                        url = HttpContents.EVENT_CLICKBOOK_URL;
                    } else if (type == 7) {
                        //好评热书曝光
                        map.put("event_key", "show_book");
                        map.put("position", "good_hot");
                        map.put("book_ids", vars[0]);
                        map.put("tab", vars[1]);
                        url = HttpContents.EVENT_SHOW_URL;
                    } else if (type == 8) {
                        //好评热书点击
                        map.put("event_key", "click_book");
                        map.put("position", "good_hot");
                        map.put("book_id", vars[0]);
                        map.put("tab", vars[1]);
                        map.put("position2", vars[2]);
                        url = HttpContents.EVENT_CLICKBOOK_URL;
                    } else if (type == 9) {
                        //书架当前推荐位曝光
                        map.put("event_key", "show_book");
                        map.put("position", "bookself_good");
                        map.put("book_ids", vars[0]);
                        url = HttpContents.EVENT_SHOW_URL;
                    } else if (type == 10) {
                        //书架当前推荐位点击
                        map.put("event_key", "click_book");
                        map.put("position", "bookself_good");
                        map.put("book_id", vars[0]);
                        map.put("position2", vars[1]);
                        url = HttpContents.EVENT_CLICKBOOK_URL;
                    } else if (type == 11) {
                        //点击展开更多
                        map.put("event_key", "click_btn");
                        // For the expand and collapse buttons, vars[1] is the position and vars[0]
                        // the book id. position2 is fixed to show_more here and to pack_up in type
                        // 12.
                        map.put("position", vars[1]);
                        map.put("book_id", vars[0]);
                        map.put("position2", "show_more");
                        url = HttpContents.EVENT_CLICKBOOK_URL;
                    } else if (type == 12) {
                        //点击收起
                        map.put("event_key", "click_btn");
                        map.put("position", vars[1]);
                        map.put("book_id", vars[0]);
                        map.put("position2", "pack_up");
                        url = HttpContents.EVENT_CLICKBOOK_URL;
                    } else if (type == 13) {
                        //页面曝光
                        map.put("event_key", "show_page");
                        // Types 13 and 14 read id, position2 and position in that order, which is
                        // the reverse of the position-first order most other types use.
                        map.put("id", vars[0]);
                        map.put("position2", vars[1]);
                        map.put("position", vars[2]);
                        url = HttpContents.DATA_EVENT_URL;
                    } else if (type == 14) {
                        //按钮点击
                        map.put("event_key", "click_btn");
                        map.put("id", vars[0]);
                        map.put("position2", vars[1]);
                        map.put("position", vars[2]);
                        url = HttpContents.DATA_EVENT_URL;
                    } else if (type == 16) {
                        //点赞次数达到上限提示
                        map.put("event_key", "click_btn");
                        map.put("position", vars[0]);
                        url = HttpContents.DATA_EVENT_URL;
                    } else if (type == 17) {
                        //天天领金币
                        map.put("event_key", "click_btn");
                        map.put("position", vars[0]);
                        url = HttpContents.DATA_EVENT_URL;
                    } else if (type == 18) {
                        //天天领金币
                        map.put("event_key", "click_btn");
                        map.put("position", vars[0]);
                        map.put("position2", vars[1]);
                        url = HttpContents.DATA_EVENT_URL;
                    } else if (type == 19) {
                        //体验限免
                        map.put("event_key", "click_btn");
                        map.put("position", "try_start");
                        url = HttpContents.DATA_EVENT_URL;
                    }


                    if (SmLog.isDebug()) {
                        Gson gson = new Gson();
                        SmLog.info("event==曝光书模块==" + HttpContents.DATA_BASE_URL + url + gson.toJson(map));
                    }
                    post(map, HttpContents.DATA_BASE_URL, url);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 听书事件
     *
     * @param type
     * @param vars vars[0]为 in_read_time
     */
    public static void eventListenBook(final int type, final String... vars) {
        // vars[0] is always the time in reader. The book id and chapter number follow at indexes 1
        // and 2, and types 2 to 8 also read the last flip time at index 3.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> map = new HashMap();
                    String url = "";

                    // This is put before event_key is chosen, so a type matching no branch still
                    // sends in_read_time, the voice and speed fields and flip_time, to an empty
                    // path.
                    map.put("in_read_time", vars[0]);

                    //听书模块
                    if (type == 1) {
                        //开始听书

                        map.put("event_key", "listen_book_start");
                        map.put("book_id", vars[1]);
                        map.put("chapter_num", vars[2]);
                        url = HttpContents.DATA_EVENT_URL;
                    } else if (type == 2) {
                        //在听书
                        map.put("event_key", "listen_book_up");
                        map.put("book_id", vars[1]);
                        map.put("chapter_num", vars[2]);
                        map.put("last_flip_time", vars[3]);
                        url = HttpContents.DATA_EVENT_URL;
                    } else if (type == 3) {
                        //停止听书
                        map.put("event_key", "listen_book_stop");
                        map.put("book_id", vars[1]);
                        map.put("chapter_num", vars[2]);
                        map.put("last_flip_time", vars[3]);
                        url = HttpContents.DATA_EVENT_URL;
                    } else if (type == 4) {
                        //退出听书
                        map.put("event_key", "listen_book_out");
                        map.put("book_id", vars[1]);
                        map.put("chapter_num", vars[2]);
                        map.put("last_flip_time", vars[3]);
                        url = HttpContents.DATA_EVENT_URL;
                    } else if (type == 5) {
                        //修改声音
                        map.put("event_key", "listen_set_voice");
                        map.put("book_id", vars[1]);
                        map.put("chapter_num", vars[2]);
                        map.put("last_flip_time", vars[3]);
                        url = HttpContents.DATA_EVENT_URL;

                    } else if (type == 6) {
                        //修改声速
                        map.put("event_key", "listen_set_speed");
                        map.put("book_id", vars[1]);
                        map.put("chapter_num", vars[2]);
                        map.put("last_flip_time", vars[3]);
                        url = HttpContents.DATA_EVENT_URL;
                    } else if (type == 7) {
                        //听书页点击上一章
                        map.put("event_key", "listen_jump_front");
                        map.put("book_id", vars[1]);
                        map.put("chapter_num", vars[2]);
                        map.put("last_flip_time", vars[3]);
                        url = HttpContents.DATA_EVENT_URL;
                    } else if (type == 8) {
                        //听书页点击下一章
                        map.put("event_key", "listen_jump_back");
                        map.put("book_id", vars[1]);
                        map.put("chapter_num", vars[2]);
                        map.put("last_flip_time", vars[3]);
                        url = HttpContents.DATA_EVENT_URL;
                    } else if (type == 9) {
                        //进入听书页面时
                        map.put("event_key", "in_listen_book");
                        map.put("book_id", vars[1]);
                        map.put("chapter_num", vars[2]);
                        url = HttpContents.DATA_EVENT_URL;
                    }

                    // The voice and speed are read from AppReadFiled at send time under the keys
                    // timbreid and speaking_num, not passed in by the caller. So a change made
                    // just before the task runs is what gets reported.
                    map.put("voice_id", AppReadFiled.getInstance().getString(MyApplication.getInstance(), "timbreid"));
                    // The float is turned into text by string concatenation, so a stored 1.5 is
                    // sent as "1.5".
                    map.put("speed", "" + AppReadFiled.getInstance().getFloat(MyApplication.getInstance(), "speaking_num"));

                    if (type != 1) {
                        //开始听书以外的事件带上当前时间
                        map.put("flip_time", "" + System.currentTimeMillis());
                    }


                    if (SmLog.isDebug()) {
                        Gson gson = new Gson();
                        SmLog.info("event==听书模块事件==" + HttpContents.DATA_BASE_URL + url + gson.toJson(map));
                    }
                    post(map, HttpContents.DATA_BASE_URL, url);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 推送启动事件
     *
     * @param type
     * @param vars
     */
    public static void eventPush(final int type, final String... vars) {
        // Push start events need four vars in this order: message id, type, book id and url. The
        // value under "url" is the caller's fourth var, not the request path.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> map = new HashMap();

                    //推送模块
                    map.put("event_key", "start_from_push");
                    map.put("msg_id", vars[0]);
                    map.put("type", vars[1]);
                    map.put("book_id", vars[2]);
                    map.put("url", vars[3]);
                    String url = HttpContents.DATA_EVENT_URL;
                    if (SmLog.isDebug()) {
                        Gson gson = new Gson();
                        SmLog.info("event==推送模块==" + HttpContents.DATA_BASE_URL + url + gson.toJson(map));
                    }
                    post(map, HttpContents.DATA_BASE_URL, url);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 书架模块事件
     *
     * @param type
     * @param vars
     */
    public static void eventShelf(final int type, final String... vars) {
        // Each shelf type chooses among EVENT_INPAGE_URL for page entries, EVENT_SHOW_URL for
        // exposure, EVENT_CLICKBOOK_URL for book actions and DATA_EVENT_URL for share and
        // download. Selectors 5, 6, 9, 10, 12 and 13 match no branch and are sent empty.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> map = new HashMap();
                    String url = "";
                    if (type == 1) {
                        //书架页
                        map.put("event_key", "in_bookself");
                        url = HttpContents.EVENT_INPAGE_URL;
                    } else if (type == 2) {
                        //书架曝光
                        map.put("event_key", "show_book");
                        map.put("book_ids", vars[0]);
                        map.put("position", "bookself");
                        map.put("position2", vars[1]);
                        url = HttpContents.EVENT_SHOW_URL;
                    } else if (type == 3) {
                        //书架点击书
                        map.put("event_key", "click_book");
                        map.put("book_id", vars[0]);
                        map.put("position", "bookself");
                        map.put("position2", vars[1]);
                        map.put("position3", vars[2]);
                        // Only the shelf click adds the stored book details, after its three
                        // positional vars are set.
                        appandingMap(vars[0], map);
                        url = HttpContents.EVENT_CLICKBOOK_URL;
                    } else if (type == 4) {
                        //阅读历史页
                        map.put("event_key", "in_read_history");
                        url = HttpContents.EVENT_INPAGE_URL;
                    } else if (type == 7) {
                        //删除阅读历史
                        map.put("event_key", "del_history_book");
                        map.put("position", "history");
                        url = HttpContents.DATA_EVENT_URL;
                    } else if (type == 8) {
                        //阅读历史添加书架
                        map.put("event_key", "add_bookself");
                        map.put("book_id", vars[0]);
                        map.put("position", "history");
                        url = HttpContents.EVENT_CLICKBOOK_URL;
                    } else if (type == 11) {
                        //书架进入搜索
                        map.put("event_key", "in_search");
                        map.put("position", "bookself");
                        url = HttpContents.EVENT_INPAGE_URL;
                    } else if (type == 14) {
                        //点击分享书籍
                        map.put("event_key", "click_share_book");
                        map.put("book_id", vars[0]);
                        url = HttpContents.DATA_EVENT_URL;
                    } else if (type == 15) {
                        //点击下载书籍
                        map.put("event_key", "click_download_book");
                        map.put("book_id", vars[0]);
                        map.put("chapter_num", vars[1]);
                        url = HttpContents.DATA_EVENT_URL;
                    } else if (type == 16) {
                        //书籍下载完成
                        map.put("event_key", "download_book_ok");
                        map.put("book_id", vars[0]);
                        url = HttpContents.DATA_EVENT_URL;
                    } else if (type == 17) {
                        //反馈
                        map.put("event_key", "feedback");
                        map.put("book_id", vars[0]);
                        map.put("chapter_num", vars[1]);
                        url = HttpContents.EVENT_CLICKBOOK_URL;
                    }

                    if (SmLog.isDebug()) {
                        Gson gson = new Gson();
                        SmLog.info("event==书架模块==" + HttpContents.DATA_BASE_URL + url + gson.toJson(map));
                    }
                    post(map, HttpContents.DATA_BASE_URL, url);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


    /**
     * 流水日志UID
     */
    public static void eventUid(String pUid) {
        // Only an empty or null uid does anything: it sends an app_err event through eventErr on
        // the calling thread and logs the miss. A non-empty uid produces no event.
        if (TextUtils.isEmpty(pUid)) {
            eventErr("获取的uid为空");
            SmLog.info("uid==================null");
        }
    }

    /**
     * Joins each item's id with commas in list order, so ids 3, 7 and 9 give "3,7,9". An empty
     * list gives "", and a null list throws, because list.size() is called with no check.
     */
    public static String getBookItemIds(List<BookItemBean> list) {
        String ids = "";
        for (int i = 0; i < list.size(); i++) {
            // Whether a comma is needed depends on whether the text built so far is empty, not on
            // whether this is the first element.
            if (TextUtils.isEmpty(ids)) {
                ids = list.get(i).getId() + "";
            } else {
                ids = ids + "," + list.get(i).getId();
            }
        }
        return ids;
    }

    /**
     * Builds the same comma list as getBookItemIds, but from get_id on stored books.
     */
    public static String getCollBookIds(List<CollBookBean> list) {
        String ids = "";
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(ids)) {
                ids = list.get(i).get_id() + "";
            } else {
                ids = ids + "," + list.get(i).get_id();
            }
        }
        return ids;
    }


    /**
     * 导入小说
     *
     * @param type
     */
    public static void importBook(final int type, final String... vars) {
        // All import events go to DATA_EVENT_URL, except type 10, which moves to EVENT_ERR_URL.
        // Types 1 to 6 read no vars, and types 7 to 10 need one to four.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = HttpContents.DATA_EVENT_URL;
                    HashMap<String, String> map = new HashMap();

                    if (type == 1) {
                        //导入按钮
                        map.put("event_key", "click_btn");
                        map.put("position", "in_local_import");
                    } else if (type == 2) {
                        //是否导入AI导入目录
                        map.put("event_key", "click_btn");
                        map.put("position", "import_ai_dir");
                    } else if (type == 3) {
                        //是否导入手机存储
                        map.put("event_key", "click_btn");
                        map.put("position", "import_phone_dir");
                    } else if (type == 4) {
                        //点击搜索
                        map.put("event_key", "click_btn");
                        map.put("position", "import_search_dir");
                    } else if (type == 5) {
                        //点击查看导入图文
                        map.put("event_key", "click_btn");
                        map.put("position", "import_tip_btn");
                    } else if (type == 6) {
                        //点击导入搜索按钮
                        map.put("event_key", "click_btn");
                        map.put("position", "import_to_search");
                    } else if (type == 7) {
                        //点击导入标签搜索
                        map.put("event_key", "click_btn");
                        map.put("position", "import_tag_search");

                        map.put("bk_name", vars[0]);
                    } else if (type == 8) {
                        //点击开始导入
                        map.put("event_key", "click_btn");
                        map.put("position", "import_self");
                        map.put("position2", vars[0]);
                        map.put("bk_name", vars[1]);
                    } else if (type == 9) {
                        //导入小说成功
                        map.put("event_key", "click_ok");
                        map.put("position", "import_self");
                        map.put("position2", vars[0]);
                        map.put("bk_name", vars[1]);
                        map.put("bk_words", vars[2]);
                        map.put("bk_chapter_count", vars[3]);
                    } else if (type == 10) {
                        //导入小说失败
                        map.put("event_key", "app_err");
                        map.put("position", "import_self");
                        map.put("position2", vars[0]);
                        map.put("err_code", vars[1]);
                        map.put("err_msg", vars[2]);
                        map.put("bk_name", vars[3]);
                        map.put("type", "app");
                        // The import failure is sent to the error path, with the same app_err key
                        // that eventErr uses, and type is fixed to "app".
                        url = HttpContents.EVENT_ERR_URL;
                    }

                    if (SmLog.isDebug()) {
                        Gson gson = new Gson();
                        SmLog.info("event==导入小说==" + HttpContents.DATA_BASE_URL + url + gson.toJson(map));
                    }
                    post(map, HttpContents.DATA_BASE_URL, url);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * 点击页面进入书籍详情
     *
     * @param bookId
     */
    public static void openBook(Context base, String bookId) {
        try {

            Map map = new HashMap<String, String>();
            map.put("book_id", bookId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开书籍章节
     *
     * @param base
     * @param bookId
     * @param chapter
     */
    public static void readBook(Context base, String bookId, String chapter) {
        try {

            Map map = new HashMap<String, String>();
            map.put("Chapter", chapter);
            map.put("book_id", bookId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 红包事件
     *
     * @param type 1红包提示，2立即查看，3点击领取
     * @param vars
     */
    public static void redbag(final int type, final String... vars) {
        // All three red packet types read type, book id and chapter number from vars[0] to
        // vars[2]. They differ only in event_key and position, and any other type sends a map with
        // no entries.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = HttpContents.DATA_EVENT_URL;
                    HashMap<String, String> map = new HashMap();

                    if (type == 1) {
                        //红包提示
                        map.put("event_key", "show_page");
                        map.put("position", "show_redbag");
                        map.put("type", vars[0]);
                        map.put("book_id", vars[1]);
                        map.put("chapter_num", vars[2]);
                    } else if (type == 2) {
                        //立即查看
                        map.put("event_key", "click_btn");
                        map.put("position", "click_redbag");
                        map.put("type", vars[0]);
                        map.put("book_id", vars[1]);
                        map.put("chapter_num", vars[2]);
                    } else if (type == 3) {
                        //点击领取
                        map.put("event_key", "click_btn");
                        map.put("position", "click_use_redbag");
                        map.put("type", vars[0]);
                        map.put("book_id", vars[1]);
                        map.put("chapter_num", vars[2]);
                    }


                    if (SmLog.isDebug()) {
                        Gson gson = new Gson();
                        SmLog.info("event==红包==" + HttpContents.DATA_BASE_URL + url + gson.toJson(map));
                    }
                    post(map, HttpContents.DATA_BASE_URL, url);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Every event method ends here. The raw map, base URL and path go to HttpCall.eventGet with a
     * listener whose success, errorMsg and complete callbacks are all empty, so the result is
     * never seen by any caller.
     */
    public static void post(HashMap map, String baseUrl, String url) {
        HttpCall.create().eventGet(map, baseUrl, url, new HttpCallLinster() {
            @Override
            public void success(ComBaseBean baseBean) {

            }

            @Override
            public void errorMsg(String msg) {

            }

            @Override
            public void complete(){

            }
        });
    }
}
