/*
 * Reports user actions and ad events to the event log endpoint. Most helpers fill an EventParam
 * with a position plus details such as book, chapter or listen time. They then either call event,
 * which maps a Type code to one of four senders, or call a sender directly. Each sender stamps
 * event_key and hands the payload to post. post and postAd run the EventLogApi request on a
 * ThreadManager worker, so the payload object is read after the caller returns. The string
 * constants are named values of the kind placed in position or event_key.
 */
package com.renlemex.common.utils;

import android.content.Context;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.renlemex.base.thread.ThreadManager;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.api.EventLogApi;

import com.pelsavo.novel.utils.adver.AdUtils;
import app.util.ApiUrls;

@Keep
public class EventHelper {

    public static final String YS_ZC = "yszc";
    public static final String YH_XY = "yhxy";

    public static final String IMPORT_BOOK_TIP = "import_book_tip";

    public static final String TIMBRE_ITEM = "timbre_item";
    public static final String CHAPTER_END_TASK = "chapter_Incentive_task";


    public static final String CLASS_BUTTON_LINK = "class_button_link";

    public static final String HOME_LISTEN_BTN = "home_listen_btn";

    public static final String MEMBER_GIFT_BAG = "buy_popup_vip_pack";

    public static final String CLOSE_RENEWAL_PURCHASE = "buy_popup_tip_close";

    public static final String BUY_POPUP_AUTO_BUY = "buy_popup_auto_buy";
    public static final String POPUP = "popup";
    public static final String POPUP_CLOSE = "popup_close";






    /**
     * Codes understood by event and the helpers that forward to it. Any other value makes event
     * send nothing.
     */
    @Keep
    public static class Type {
        public static final int EVENT_CLICK = 1;
        public static final int EVENT_SHOW = 2;
        public static final int EVENT_FINISH = 3;
        public static final int EVENT_SHOW_POPUP = 4;
    }



    /**
     * Payload for ad events; unset fields stay null. Within this class only eventAdClose builds
     * it.
     */
    @Keep
    public static class EventParamAd {
        public String event_key;
        public String position;
        public String ad_appid;
        public String ad_platform;
        public String listen_time;
        public String ad_id;
    }

    /**
     * Generic payload reused by every sender. The senders assign event_key, so callers set only
     * the descriptive fields.
     */
    @Keep
    public static class EventParam {
        public String position;
        public String position2;
        public String event_key;
        public String listen_time;
        public String book_id;
        public String chapter_num;
        public String timbre_id;

        public String id;

        public String type;

        public String channel;

        public String name;

        public String in_read_time;

        public String last_flip_time;

    }


    /**
     * Dispatches on the Type code: 1 sends click_btn, 2 show_page, 3 finish_task and 4 show_popup.
     * Any other code, e.g. 0, silently drops the event.
     */
    public static void event(Context context, int type, EventParam eventParam) {
        if (type == Type.EVENT_CLICK) {
            eventClickBtn(context, eventParam);
        } else if (type == Type.EVENT_SHOW) {
            eventShowPage(context, eventParam);
        }else if (type == Type.EVENT_FINISH) {
            eventFinishTask(context, eventParam);
        }else if (type == Type.EVENT_SHOW_POPUP) {
            eventShowPopup(context, eventParam);
        }
    }



    /**
     * Sends a click_btn event directly, without the Type dispatch, carrying position, book_id and
     * chapter_num.
     */
    public static void clickBuyDialog(Context context, String position, String book_id, String chapter_num) {
        EventParam eventParam = new EventParam();
        eventParam.position = position;
        eventParam.book_id = book_id;
        eventParam.chapter_num = chapter_num;
        eventClickBtn(context, eventParam);
    }

    /**
     * Goes through event with EVENT_CLICK, which ends in the same click_btn sender, and adds
     * timbre_id.
     */
    public static void eventClickTimbre(Context context, String position, String book_id, String chapter_num, String timbre_id) {
        EventParam eventParam = new EventParam();
        eventParam.position = position;
        eventParam.book_id = book_id;
        eventParam.chapter_num = chapter_num;
        eventParam.timbre_id = timbre_id;
        event(context, Type.EVENT_CLICK, eventParam);
    }

    /**
     * Replaces any event_key the caller set with "buy_finish" and posts the caller's own object.
     * That object is read later on the worker thread.
     */
    public static void eventBuy(Context context, EventParam eventParam) {
        eventParam.event_key = "buy_finish";
        post(context, eventParam, ApiUrls.eventLogPath);
    }

    /**
     * Handles only the first three Type codes. EVENT_SHOW_POPUP or any other value sends nothing,
     * unlike event, which also handles popups.
     */
    public static void eventChapterEndTask(Context context, String id, int type) {
        EventParam eventParam = new EventParam();
        eventParam.position = CHAPTER_END_TASK;
        eventParam.id = id;
        if (type == Type.EVENT_CLICK) {
            eventClickBtn(context, eventParam);
        } else if (type == Type.EVENT_SHOW) {
            eventShowPage(context, eventParam);
        }else if (type == Type.EVENT_FINISH) {
            eventFinishTask(context, eventParam);
        }
    }


    /**
     * Sends a payload with only event_key set, e.g. eventKey(ctx, POPUP) posts event_key "popup"
     * with no position.
     */
    public static void eventKey(Context context, String keyType) {
        EventParam eventParam = new EventParam();
        eventParam.event_key = keyType;
        post(context, eventParam, ApiUrls.eventLogPath);
    }

    /**
     * Uses its own event_key "click_channel" rather than one of the Type senders.
     */
    public static void eventClickChannel(Context context, String position, String channel) {
        EventParam eventParam = new EventParam();
        eventParam.event_key = "click_channel";
        eventParam.position = position;
        eventParam.channel = channel;
        post(context, eventParam, ApiUrls.eventLogPath);
    }


    /**
     * The name and both times are passed through as strings exactly as given.
     */
    public static void eventFlipMiniVideo(Context context, String name, String in_read_time,String last_flip_time) {
        EventParam eventParam = new EventParam();
        eventParam.event_key = "flip_minivideo";
        eventParam.in_read_time = in_read_time;
        eventParam.name = name;
        eventParam.last_flip_time = last_flip_time;
        post(context,eventParam, ApiUrls.eventLogPath);
    }

    /**
     * This helper and the next send only a position, as click_btn or show_page through event.
     */
    public static void eventClickPosition(Context context, String position) {
        EventParam eventParam = new EventParam();
        eventParam.position = position;
        event(context, Type.EVENT_CLICK, eventParam);
    }
    public static void eventShowPagePosition(Context context, String position) {
        EventParam eventParam = new EventParam();
        eventParam.position = position;
        event(context, Type.EVENT_SHOW, eventParam);
    }
    /**
     * The position is fixed to "start" and the caller's value moves to position2, so every such
     * click shares one position.
     */
    public static void clickAgreementBtn(Context context, String position) {
        EventParam eventParam = new EventParam();
        eventParam.position = "start";
        eventParam.position2 = position;
        eventClickBtn(context, eventParam);
    }


    /**
     * Together with clickListen, this builds the same position and listen_time payload and sends
     * it as show_popup; clickListen sends it as click_btn.
     */
    public static void showListenPopup(Context context, String position, String listenTime) {
        EventParam eventParam = new EventParam();
        eventParam.position = position;
        eventParam.listen_time = listenTime;
        eventShowPopup(context, eventParam);
    }


    public static void clickListen(Context context, String position, String listenTime) {
        EventParam eventParam = new EventParam();
        eventParam.position = position;
        eventParam.listen_time = listenTime;
        eventClickBtn(context, eventParam);
    }

    /**
     * The caller's type chooses the sender through event, so one helper covers clicks, shows,
     * finishes and popups.
     */
    public static void eventListenBook(Context context, int type, String position, String book_id, String chapter_num) {
        EventParam eventParam = new EventParam();
        eventParam.position = position;
        eventParam.book_id = book_id;
        eventParam.chapter_num = chapter_num;
        event(context, type, eventParam);
    }


    public static final String TRY_LISTEN = "try_listen";

    public static final String LISTEN_NEXT_CHAPTER2 = "listen_next_chapter2";
    public static final String LISTEN_NEXT_CHAPTER = "listen_next_chapter";
    public static final String LISTEN_PRE_CHAPTER = "listen_pre_chapter";
    public static final String LISTEN_PLAY_PAUSE = "listen_play_pause";
    public static final String LISTEN_BOOK_FOR_READ = "listen_book_for_read";
    public static final String LONG_CLICK_PLAY = "long_click_play";


    public static final String FEMALE_FREQUENCY = "female_frequency";
    public static final String MALE_FREQUENCY = "male_frequency";



    public static final String APP_UPGRADE_BTN = "app_upgrade_btn";



    public static final String LISTEN_ACTIVITY_TASK_POPUP = "listen_active";
    public static final String LISTEN_TIME_TASK_POPUP = "listen_time";
    public static final String LISTEN_FREE_TIME_TO_PAY = "freeListenTimeToPay";
    public static final String LISTEN_ADD_FREE_TIME = "addFreeListenTime";


    public static final String HOME_CLASS = "home_class";

    /**
     * typeDialog goes into the payload's type field. That field is separate from the Type code in
     * type, which chooses the sender.
     */
    public static void eventRecommendDialog(Context context, int type, String position, String position2, String typeDialog, String id, String book_id) {
        EventParam eventParam = new EventParam();
        eventParam.position = position;
        eventParam.position2 = position2;
        eventParam.type = typeDialog;
        eventParam.id = id;
        eventParam.book_id = book_id;
        event(context, type, eventParam);
    }

    /**
     * Same payload as eventClickPosition but sent straight to eventClickBtn instead of through
     * event.
     */
    public static void clickUpdateBtn(Context context, String position) {
        EventParam eventParam = new EventParam();
        eventParam.position = position;
        eventClickBtn(context, eventParam);
    }


    /**
     * Sends finish_task with position "usedFreeListenTime" and stores the adPosition argument in
     * listen_time.
     */
    public static void eventListenEndTask(Context context,String adPosition) {
        EventParam eventParam = new EventParam();
        eventParam.position = "usedFreeListenTime";
        eventParam.listen_time= adPosition;
        eventFinishTask(context, eventParam);
    }


    public static final String CLICK_RED_BAG = "click_redbag";
    public static final String SHOW_RED_BAG = "show_redbag";
    public static final String CLICK_USE_RED_BAG = "click_use_redbag";

    /**
     * dialogType fills the payload's type field while type chooses the sender, as in
     * eventRecommendDialog.
     */
    public static void eventRedEnvelopes(Context context, int type, String position, String dialogType, String book_id, String chapterNum) {
        EventParam eventParam = new EventParam();
        eventParam.position = position;
        eventParam.type = dialogType;
        eventParam.book_id = book_id;
        eventParam.chapter_num = chapterNum;
        event(context, type, eventParam);
    }

    /**
     * The four senders differ only in the event_key they stamp. Each overwrites whatever key the
     * payload held.
     */
    public static void eventClickBtn(Context context, EventParam eventParam) {
        eventParam.event_key = "click_btn";
        post(context, eventParam, ApiUrls.eventLogPath);
    }
    public static void eventShowPage(Context context, EventParam eventParam) {
        eventParam.event_key = "show_page";
        post(context, eventParam, ApiUrls.eventLogPath);
    }
    public static void eventFinishTask(Context context, EventParam eventParam) {
        eventParam.event_key = "finish_task";
        post(context, eventParam, ApiUrls.eventLogPath);
    }
    public static void eventShowPopup(Context context, EventParam eventParam) {
        eventParam.event_key = "show_popup";
        post(context, eventParam, ApiUrls.eventLogPath);
    }

    /**
     * Same hand-off to a ThreadManager worker as post, but without the debug JSON log.
     */
    public static void postAd(Context context, EventParamAd eventParam, String url) {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
        EventLogApi<EventParamAd> eventLogApi = new EventLogApi<>();
        eventLogApi.setUrl(url);
        eventLogApi.request(context, eventParam, null);
            }
        });
    }


    /**
     * The Runnable captures context and eventParam, and the request is built and sent on the
     * ThreadManager thread. Fields the caller changes after this returns may or may not be sent.
     * When SmLog reports debug mode, the URL and the Gson JSON of the payload are logged first.
     */
    public static void post(Context context, EventParam eventParam, String url) {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (SmLog.isDebug()){
                    Gson gson = new Gson();
                    SmLog.info("eventParam==" + url + "===" + gson.toJson(eventParam));
                }

                EventLogApi<EventParam> eventLogApi = new EventLogApi<>();
                eventLogApi.setUrl(url);
                eventLogApi.request(context, eventParam, null);
            }
        });
    }

    /**
     * All ad fields derive from adPosition through AdUtils: the position string, the platform and
     * the ad id. The app id is looked up from that platform rather than from adPosition.
     */
    public static void eventAdClose(Context context,String adPosition,String listenTime) {
        EventParamAd eventParam =new EventParamAd();
        eventParam.position = AdUtils.getAdPositionStr(adPosition);
        String adPlat = AdUtils.getAdPla(adPosition);
        eventParam.ad_appid=AdUtils.getAppId(adPlat);
        eventParam.ad_platform=adPlat;
        eventParam.listen_time=listenTime;
        eventParam.ad_id= AdUtils.getAdId(adPosition);
        eventParam.event_key="ad_close";
        postAd(context, eventParam, ApiUrls.eventLogPath);
    }


}
