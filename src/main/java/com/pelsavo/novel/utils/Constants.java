/*
 * Groups shared constants in nested static classes: log levels, reward type codes, and string keys
 * with the int or string marker values stored under them. StateHelper passes several of these keys
 * to AppReadFiled and compares what it reads against the markers here or against its own string
 * markers.
 */
package com.pelsavo.novel.utils;

/**
 * 常量类
 */
public class Constants {

    /**
     * 日志类
     */
    public static class Log {
        public static final int OPEN_LOG = 2;               //日志输出等级
        /**
         * Works out to 2 - 3 = -1, one step below OPEN_LOG's value minus one.
         */
        public static final int CLOSE_LOG = OPEN_LOG - 3;   //关闭日志
        public static final String LOG_TAG = "log_tag";     //log tag 标签
    }

    /**
     * 广告位相关
     */
    public static class AdPosition {
        public static final int OPEN_LOG = 2;               //ad位输出等级
        /**
         * Also -1, the same derivation as Log.CLOSE_LOG.
         */
        public static final int CLOSE_LOG = OPEN_LOG - 3;   //关闭ad位
    }

    //福利中心，点击奖励类型
    public static class AwardType {
        /**
         * The four award types use distinct codes from 1 to 4.
         */
        public static final int CLICK_AD_AWARD = 1;//点击广告得金币
        public static final int SEE_VIDEO_AWARD = 2;//看视频得金币
        public static final int GIVE_READ_EXTRA_REWARD = 3;//多读书的奖励
        public static final int FINISH_TASK_REWARD = 4;//完成任务类型
    }

    // 听书相关标签
    public static class Listen {
        public final static String TIMBRE_ID = "timbreid";
        public final static String SPEAKING_NUM = "speaking_num";
        public final static String PLAY_PRO = "playlistenpro";
        public final static String LISTENER_TIME = "listener_time";
    }

    /**
     * The int markers pair with string keys. StateHelper reports the boutique task finished only
     * when FINISH_BOUTIQUE_BOOK_TAG holds FINISH_BOUTIQUE_BOOK (2). isHasRequestNewEnvelopeTask
     * returns false only when POST_NEW_RED_ENVELOPE_TAG holds HAS_POST_NEW_RED_ENVELOPE (2).
     * isScrollHome returns true only when IS_SCROLL_HOME_TAG holds 1. isCanAutoJumpBook returns
     * false when FIRST_AUTO_JUMP_BOOK holds 2. CAN_ISSUE_COUPONS is only the key; the value it
     * must hold is StateHelper.CAN_ISSUE_COUPONS.
     */
    public static class Novel{

        //完成新人任务标签
        public static final String FINISH_NEW_RED_ENVELOPE_TASK_TAG = "finishxinrenhbtag";

        public static final String LOCK_TAG = "locktaga";

        //新人红包的时间
        public static final String NEW_RED_ENVELOPE_TIME = "hbstarttime";


        //是否已经领取新人金币
        public static final String POST_NEW_RED_ENVELOPE_TAG = "xinenhongb";

        //是否提交完成新人任务
        public static final int FINISH_NEW_RED_ENVELOPE_TASK = 1;

        //是否是已领取红包
        public static final  int HAS_POST_NEW_RED_ENVELOPE = 2;

        //是否启动app第一次进入阅读页面
        public static final String READ_FIRST = "readfirst";

        //启动app第一次进入阅读页面
        public static final int HAS_READ_FIRST = 1;

        // 书城是否完成追加
        public static final String FINISH_BOUTIQUE_BOOK_TAG = "jingpingmytag";

        /**
         * 书城是否完成精品追加
         */
        public static final int FINISH_BOUTIQUE_BOOK = 2;

        public static final String NEW_RED_ENVELOPE_PRICE = "gkkkklll";

        //是否自动跳转上次阅读书籍
        public static final String FIRST_AUTO_JUMP_BOOK = "lookfirsttag";

        //设置阅读设置次数标签
        public static final String SHOW_READ_SETTING_NUM_TAG = "rebucount";

        //是否允许首页滑动标签
        public static final String IS_SCROLL_HOME_TAG = "dongyixtag";

        //是否可以发优惠券标签
        public static final String CAN_ISSUE_COUPONS = "giveCoupontag";

        public static final String LAST_TIME_READ_ID = "lasttimeread";

        public static final String LAST_LISTEN_TIME_READ_ID = "last_listen_time_read_id";

        // 记录页面锁定的标记
        public static final String PAGE_LOCK_TIME = "page_lock_time";

        public static final String READ_AD_CLICK = "read_ad_click";

        public static final String URGE_MORE_TAG = "urge_more_tag";

        //读出现异常时记录的bookId
        public static final String READ_OUT_ABNORMAL_BOOK_ID = "read_out_abnormal_book_id";

    }

    /**
     * StateHelper.isShowImportBookTip reads IS_SHOW_IMPORT_TIP and checks the stored string
     * against StateHelper.SHOW_IMPORT_TIP.
     */
    public static class ImportBook {
        public static final String IS_SHOW_IMPORT_TIP = "diyicitip";
        public static final String RULE_STR = "zhengzhe";
    }

    /**
     * StateHelper.isShowFirstPreference hides the preference page only when FIRST_PREFERENCE_KEY
     * holds 1.
     */
    public static class MINE{
        public static final String FIRST_PREFERENCE_KEY = "first_preference_key";
    }
    /**
     * FIRST_START_APP_KEY has the same text as the literal key that StateHelper.isFirstStartApp
     * reads, so both refer to one stored int.
     */
    public static class SP{
        //红包的标签
        public static final String RED_ENVELOPES_TAG_FILE_NAME = "booktimehb";

        //广告奖励时长的天数的标签
        public static final String AD_REWARD_DAY_KEY = "ad_reward_day_key";

        //广告奖励时长的总时长标
        public static final String AD_REWARD_COUNT_KEY = "ad_reward_count_key";

        //已经播放的广告次数标签
        public static final String AD_REWARD_SHOW_COUNT_KEY = "ad_reward_show_count_key";

        public static final String OUT_READ_TIME_KEY = "out_read_time_key";

        //第一次启动app的标签
        public static final String FIRST_START_APP_KEY = "first";

        //奖励时长的标签
        public static final String REWARD_COUNT_KEY = "reward_count_key";
    }
}
