/*
 * Fetches per-page popup configuration from the server, keeps it in memory and in
 * SharedPreferences, and decides when a recommend, red-envelope, tip or sign-in popup is due.
 * Pages such as "in_app" are gated by the hours since the popup last showed compared with the
 * configured interval. The reader page ("in_read") is gated instead by threshold arrays of
 * accumulated reading minutes or middle-ad counts, indexed by stored counters. A due popup starts
 * a detail or red-envelope request, and its callback shows the dialog, records the show time and
 * advances the reader counter. The methods share the singleton's dataList and bookInfo fields and
 * the "recommendconfiginfo" and "rdbeaninfo" preference files; fetchConfig clears and then refills
 * the config that every other lookup reads.
 */
package com.renlemex.dialog.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.renlemex.base.util.SharedPreferencesUtils;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.utils.AppReadFiled;
import com.renlemex.dialog.R;
import com.renlemex.dialog.api.configure.SelrifenDetailsApi;
import com.renlemex.dialog.api.configure.RecommendConfigApi;
import com.renlemex.dialog.api.configure.RecommendDetailsApi;
import com.renlemex.dialog.api.configure.RedEnvelopesApi;
import com.renlemex.dialog.bean.RedEnvelopesConfig;

import dialog.common.GeneralDialog;
import app.dialog.recommend.ImageTextDialog;
import app.dialog.recommend.RecommendDialog;
import app.redenvelope.dialog.RedEnvelopeGuideDialog;
import app.model.RequestParams;
import app.sign.SelrifenManager;
import app.sign.SignInHelper;
import app.sign.TaskActionHelper;
import app.share.ViewUtils;
import d.k.b.callback.ResultCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 推荐弹窗帮助类
 */
public class RecommendDialogHelper {

    /**
     * Created lazily by getInstance; every caller shares this instance, along with its dataList
     * and bookInfo state.
     */
    public static RecommendDialogHelper instance;
    /**
     * A null value means the config has not been loaded yet; loadDataList then fills it from the
     * "rdbeaninfo" preference. saveDataList and clearDataList replace it, and lookups return
     * entries from this same list object.
     */
    public ArrayList<RecommendConfigApi.Data> dataList;//推荐弹窗数据
    /**
     * Set by showInReadPopup and cleared by showPopup and showPopupForBook. Request callbacks read
     * the field when the response arrives, so they use whatever value it holds at that moment.
     */
    public BookInfo bookInfo;//当前阅读书籍信息

    /**
     * 推荐弹窗类型
     */
    @Keep
    public static class DialogType {

        /**
         * 书籍弹窗
         */
        public static final int BOOK_TYPE = 1;

        /**
         * 设置日历
         */
        public static final int SET_CALENDAR_TYPE = 2;

        /**
         * 无拼接链接
         */
        public static final int NO_SPLICING_LINK_TYPE = 3;

        /**
         * 跳转福利页
         */
        public static final int JUMP_WELFARE_PAGE_TYPE = 4;

        /**
         * 红包弹窗
         */
        public static final int RED_ENVELOPES_TYPE = 5;

        /**
         * 网页弹窗
         */
        public static final int WEB_TYPE = 6;

        /**
         * 福利子页面
         */
        public static final int WELFARE_SUBPAGE_TYPE = 7;

        /**
         * 签到弹窗
         */
        public static final int SIGN_IN_TYPE = 8;

        /**
         * 仅提示弹窗
         */
        public static final int TIP_TYPE = 9;

        /**
         * 图文弹窗
         */
        public static final int IMAGE_TXT_TYPE = 10;

    }

    /***
     * 单例
     * @return RecommendDialogHelper
     */
    public static RecommendDialogHelper getInstance() {
        // The instance is created on first use and reused after that.
        if (instance == null) {
            instance = new RecommendDialogHelper();
        }
        return instance;
    }

    /**
     * 设置阅读广告次数记录
     *
     * @param context
     * @param index
     */
    public final void setReadAdIndex(Context context, long index) {
        // Stored in "recommendconfiginfo" under a fixed key, with no uid prefix, so one index
        // covers all users on the device.
        saveConfigLong(context, "readadindex", index);
    }

    /**
     * 获取阅读广告次数记录
     *
     * @param context
     * @return
     */
    public final int getReadAdIndex(Context context) {
        // getConfigLong returns -1 when nothing was saved. The positive check maps that value, and
        // an explicit 0, to index 0.
        int index = (int) getConfigLong(context, "readadindex");
        if (index > 0) {
            return index;
        }
        return 0;
    }

    /**
     * 设置阅读时长记录
     *
     * @param context
     * @param index
     */
    public final void setReadTimeIndex(Context context, long index) {
        // Like the ad index, this key has no uid prefix; the reading seconds it is compared
        // against are stored per user.
        saveConfigLong(context, "readtimeindex", index);
    }

    /**
     * 获取阅读时长记录
     *
     * @param context
     * @return
     */
    public final int getReadTimeIndex(Context context) {
        int index = (int) getConfigLong(context, "readtimeindex");
        if (index > 0) {
            return index;
        }
        return 0;
    }

    /**
     * 获取中间广告计数
     *
     * @param context
     * @return
     */
    public int getReadCenterAdCount(Context context) {
        // The key is the uid with a suffix, so each logged-in user keeps a separate count.
        return AppReadFiled.getInstance().getInt(context, UserInfoHelper.getInstance().getUid(context) + "read_center_ad_count");
    }

    /***
     * 广告计数记录
     * @param context
     */
    public void incrementReadCenterAdCount(Context context) {
        // Any count of zero or below restarts at 1, so a stored value of 0 or a negative value
        // becomes 1 and a stored 4 becomes 5.
        int count = getReadCenterAdCount(context);
        if (count > 0) {
            count += 1;
        } else {
            count = 1;
        }
        String key = UserInfoHelper.getInstance().getUid(context) + "read_center_ad_count";
        AppReadFiled.getInstance().saveInt(context, key, count);
        // Called after the new count is saved, so it sees the incremented value.
        SelrifenManager.getInstance().recycleDialog();
    }


    /***
     * 清空弹窗配置数据记录
     * @param context
     */
    public void resetCounters(Context context) {
        // Zeroes the reading seconds, the time index, the middle-ad count and the ad index. The
        // per-page show timestamps are left alone, so interval gating continues unchanged.
        SharedPreferencesUtils.getInstance().saveLong(context, "recommendconfiginfo", UserInfoHelper.getInstance().getUid(context) + "inreadtime", 0);
        setReadTimeIndex(context, 0);
        AppReadFiled.getInstance().saveInt(context, UserInfoHelper.getInstance().getUid(context) + "read_center_ad_count", 0);
        setReadAdIndex(context, 0);
    }

    /***
     * 设置vip过期剩余时间
     * @param context
     * @param expireTime
     */
    public void setVipLastTime(Context context, int expireTime) {
        // The event is posted only for a positive expiry; the value is saved whatever it is. Here
        // the uid is appended to the key rather than prefixed.
        if (expireTime > 0) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new RequestParams("check_vip_time"));
        }
        String key = "vip_last_time_key" + UserInfoHelper.getInstance().getUid(context);
        AppReadFiled.getInstance().saveInt(context, key, expireTime);
    }

    /**
     * 刷新配置
     */
    public void fetchConfig(Context context) {

        // Stored and in-memory config are wiped before the request goes out. On error neither is
        // rewritten.
        clearDataList(context);//清空数据
        RecommendConfigApi api = new RecommendConfigApi();
        api.request(context, null, new ResultCallback<RecommendConfigApi.Results>() {
            @Override
            public void onSuccess(RecommendConfigApi.Results results) {
                // Only a non-null data list replaces the cache; saveDataList sets dataList again
                // and writes it to the preference.
                if (results != null && results.data != null) {
                    dataList = results.data;
                    //清除历史数据缓存，刷新缓存
                    SelrifenManager.getInstance().clearCache();
                    saveDataList(context, dataList);//保存数据

                    // Right after a successful refresh, the "in_app" popup is attempted without a
                    // dismiss listener.
                    if (context != null) {
                        showPopup(context, "in_app", null);
                    }
                    // Posted after the popup attempt, so listeners see the new config already
                    // saved.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new RequestParams("refresh_popup_config_finish"));
                } else {
                    // A response with no data leaves both the memory copy and the stored copy
                    // empty.
                    clearDataList(context);//清空数据
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Only logs the error. The config was already cleared before the request, so
                // lookups find nothing until a later fetch succeeds.
                SmLog.info("sign=========" + msg);
            }
        });
    }

    /***
     * 保存弹窗配置接口返回数据
     * @param context
     * @param list
     */
    public void saveDataList(Context context, ArrayList<RecommendConfigApi.Data> list) {
        // The list is serialised as a whole and stored under "rdbeaninfo"/"json", the same file
        // and key that loadDataList and removeDataForPage use.
        Gson gson = new GsonBuilder().create();
        String jsonStr = gson.toJson(list);
        dataList = list;
        SharedPreferencesUtils.getInstance().saveString(context, "rdbeaninfo", "json", jsonStr);
    }

    /***
     * 加载弹窗配置接口返回数据
     * @param context
     * @return
     */
    public ArrayList<RecommendConfigApi.Data> loadDataList(Context context) {
        try {
            // The preference is parsed only when no copy is held in memory; after that the
            // in-memory list is used until it is cleared or replaced.
            if (dataList == null) {
                Gson gson = new GsonBuilder().create();
                String jsonStr = SharedPreferencesUtils.getInstance().getString(context, "rdbeaninfo", "json", "");
                Type type = new TypeToken<ArrayList<RecommendConfigApi.Data>>() {
                }.getType();
                dataList = gson.fromJson(jsonStr, type);
            }
        } catch (Exception e) {
            // If parsing fails, dataList keeps its previous value, which here is null, and the
            // method returns it.
            e.printStackTrace();
        }

        return dataList;
    }

    /**
     * 清空数据
     *
     * @param context
     */
    public void clearDataList(Context context) {
        //清除历史数据缓存
        SelrifenManager.getInstance().clearCache();
        dataList = null;
        // Clears the whole "rdbeaninfo" file, so the next loadDataList finds nothing stored.
        SharedPreferencesUtils.getInstance().clear(context, "rdbeaninfo");
    }

    /**
     * 根据页面标识获取配置弹窗数据
     *
     * @param context
     * @param page
     * @return
     */
    public RecommendConfigApi.Data findDataByPage(Context context, String page) {
        // Returns the first entry whose page matches. page must not be null, because equals is
        // called on it.
        dataList = loadDataList(context);
        if (dataList == null) {
            return null;
        }
        for (int i = 0; i < dataList.size(); i++) {
            if (page.equals(dataList.get(i).page)) {
                return dataList.get(i);
            }
        }
        return null;
    }

    /**
     * 根据页面标识获取配置弹窗数据
     *
     * @param context
     * @param page
     * @return
     */
    public RecommendConfigApi.Data getDataForPage(Context context, String page) {
        // Delegates to findDataByPage and returns the same first-match result.
        return findDataByPage(context, page);
    }

    /**
     * 根据页面标识移除弹窗配置数据
     *
     * @param context
     * @param page
     */
    public void removeDataForPage(Context context, String page) {

        dataList = loadDataList(context);
        if (dataList != null) {
            // Only the first matching entry is removed. The loop breaks straight after remove so
            // the for-each iterator is not advanced over a changed list, which would throw
            // ConcurrentModificationException.
            for (RecommendConfigApi.Data data : dataList) {
                if (data.page.equals(page)) {
                    dataList.remove(data);
                    break;
                }
            }
        }

        // The list is written back even when nothing was removed. Because it is the same object as
        // dataList, memory and storage stay in step.
        Gson gson = new GsonBuilder().create();
        String jsonStr = gson.toJson(dataList);
        SharedPreferencesUtils.getInstance().saveString(context, "rdbeaninfo", "json", jsonStr);
    }

    /**
     * 推荐弹窗展示判断（不带书籍信息）
     *
     * @param context
     * @param page    页面标识
     */
    public boolean showPopup(Context context, String page, DialogInterface.OnDismissListener listener) {
        // The book context is dropped, so requests started here carry no book_id, chapter_num or
        // pro.
        bookInfo = null;
        // A non-empty result means a config entry exists for this page.
        if (!TextUtils.isEmpty(getPage(context, page))) {
            // The comparison is strict. If the popup never showed, getHoursSince returns 1000, so
            // any interval under 1000 passes. If it showed 5 hours ago, interval 4 passes and
            // interval 5 does not.
            if (getHoursSince(context, page) > getInterval(context, page)) {
                RecommendConfigApi.Data data = findDataByPage(context, page);
                showPopups(context, data, listener);
                // true means requests were started, not that a dialog appeared; the dialog depends
                // on the later responses.
                return true;
            }
        }
        return false;
    }

    /**
     * 推荐弹窗展示判断（书籍信息不参与请求）
     *
     * @param context
     * @param page    页面标识
     */
    public boolean showPopupForBook(Context context, String page, DialogInterface.OnDismissListener listener, BookInfo bookInfo) {
        // The field is cleared, not set from the argument, so this path sends the same parameters
        // as showPopup.
        this.bookInfo = null;
        if (!TextUtils.isEmpty(getPage(context, page))) {
            if (getHoursSince(context, page) > getInterval(context, page)) {
                RecommendConfigApi.Data data = findDataByPage(context, page);
                showPopups(context, data, listener);
                return true;
            }
        }
        return false;
    }

    /**
     * 展示弹窗
     *
     * @param context
     * @param data
     */
    public void showPopups(Context context, RecommendConfigApi.Data data, DialogInterface.OnDismissListener listener) {
        // With no config or no popup types, the listener is called at once so a caller waiting on
        // dismissal can continue.
        if (data == null || data.popupType == null) {
            if (listener != null) {
                listener.onDismiss(null);
            }
            return;
        }
        // Each configured type is written into the shared data object before its request starts.
        // requestRecommendDetail reads changePopupType while building its params, so each request
        // carries its own type. The listener goes to every request, so with several types it can
        // be called more than once.
        for (int i = 0; i < data.popupType.length; i++) {
            data.changePopupType = data.popupType[i];
            if (data.changePopupType == DialogType.RED_ENVELOPES_TYPE) {
                //请求红包弹窗
                requestRedEnvelope(context, "2", data, null, listener);
            } else if (data.changePopupType == DialogType.SIGN_IN_TYPE) {//签到弹窗
                // The sign-in branch never calls the listener.
                SignInHelper.getInstance().autoSignIn(context);
            } else {
                requestRecommendDetail(context, data, null, listener);
            }
        }
    }


    /**
     * 推荐弹窗展示判断（阅读器中展示使用）
     *
     * @param context
     */
    public boolean showInReadPopup(Context context, DialogInterface.OnDismissListener listener, BookInfo bookInfo) {
        // Unlike the other entry points, this path keeps the book so requests include it, and it
        // applies no hours-since interval check.
        this.bookInfo = bookInfo;
        if (!TextUtils.isEmpty(getPage(context, "in_read"))) {
            RecommendConfigApi.Data data = findDataByPage(context, "in_read");
            if (data != null && data.list != null) {
                // Entries are checked in list order, and the first one whose threshold is met is
                // dispatched.
                for (int i = 0; i < data.list.size(); i++) {
                    RecommendConfigApi.ReadConfig readData = data.list.get(i);
                    // Reading-time entry. Example: readTime {5,15,30} with stored index 1 needs 15
                    // accumulated minutes, or a threshold of 0. Once the index reaches the array
                    // length, this entry never fires again until the counters are reset.
                    if (readData.conditionsType == 1) {
                        if (readData.readTime == null) {
                            continue;
                        }
                        int readIndex = getReadTimeIndex(context);
                        if (readData.readTime != null && readData.readTime.length > readIndex) {
                            int readTime = readData.readTime[readIndex];
                            //时间满足
                            if (getInReadMinutes(context) >= readTime || readTime == 0) {
                                // data is non-null here, so this lookup returns the same cached
                                // entry. The chosen entry's popupType is stamped on it for
                                // dispatchPopup and requestRecommendDetail to read.
                                RecommendConfigApi.Data configData = findDataByPage(context, "in_read");
                                configData.changePopupType = readData.popupType;
                                dispatchPopup(context, configData, readData, listener);
                                SmLog.info("hhhhhhhhhhh===阅读");
                                return true;
                            }
                        }
                    } else if (readData.conditionsType == 2) {
                        // Middle-ad entry. Example: chapter_ad {3,5} with stored index 0 fires
                        // once getReadCenterAdCount reaches 3.
                        if (readData.chapter_ad == null) {
                            continue;
                        }
                        int adIndex = getReadAdIndex(context);
                        if (readData.chapter_ad != null && readData.chapter_ad.length > adIndex) {
                            int adNum = readData.chapter_ad[adIndex];
                            //次数满足
                            if (getReadCenterAdCount(context) >= adNum || adNum == 0) {
                                RecommendConfigApi.Data configData = findDataByPage(context, "in_read");
                                configData.changePopupType = readData.popupType;
                                dispatchPopup(context, configData, readData, listener);
                                SmLog.info("hhhhhhhhhhh===广告");
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 弹窗分发
     *
     * @param context
     * @param data
     * @param readData
     */
    public void dispatchPopup(Context context, RecommendConfigApi.Data data, RecommendConfigApi.ReadConfig readData, DialogInterface.OnDismissListener listener) {
        // A null config ends the chain at once through the listener.
        if (data == null) {
            if (listener != null) {
                listener.onDismiss(null);
            }
            return;
        }

        // The choice uses the changePopupType that showInReadPopup stamped on the entry; only the
        // sign-in branch leaves the listener uncalled.
        if (data.changePopupType == DialogType.RED_ENVELOPES_TYPE) {
            //请求红包弹窗
            requestRedEnvelope(context, "2", data, readData, listener);
        } else if (data.changePopupType == DialogType.SIGN_IN_TYPE) {//签到弹窗

            SignInHelper.getInstance().autoSignIn(context);

        } else {
            SmLog.info("po==============22");
            requestRecommendDetail(context, data, readData, listener);
        }
    }

    /**
     * 获取距离上次展示的小时数
     *
     * @param context
     * @param page
     * @return
     */
    public final int getHoursSince(Context context, String page) {
        // -1 is the "never saved" default of getConfigLong, and returning 1000 makes a first show
        // pass any interval under 1000 hours.
        if (getConfigLong(context, page) == -1) {
            return 1000;
        }
        // The result is truncated to whole hours. A show 90 minutes ago gives 5,400,000 /
        // 3,600,000 = 1.
        int hours = (int) ((System.currentTimeMillis() - getConfigLong(context, page)) / (1000 * 60 * 60));
        return hours;
    }

    /**
     * 获取配置间隔时间
     *
     * @param context
     * @param page
     * @return
     */
    public int getInterval(Context context, String page) {
        // Returns 0 when the page has no entry; callers reach this only after getPage has
        // confirmed that an entry exists.
        if (findDataByPage(context, page) != null) {
            return findDataByPage(context, page).interval;
        }
        return 0;
    }

    /**
     * 获取页面标识
     *
     * @param context
     * @param page
     * @return
     */
    public String getPage(Context context, String page) {
        // The empty string doubles as "no entry", which is how callers use this result as an
        // existence check.
        if (findDataByPage(context, page) != null) {
            return findDataByPage(context, page).page;
        }
        return "";
    }

    /**
     * 获取弹窗类型
     *
     * @param context
     * @param page
     * @return
     */
    public int getType(Context context, String page) {
        // Returns 0 when the page has no config entry.
        if (findDataByPage(context, page) != null) {
            return findDataByPage(context, page).type;
        }
        return 0;
    }

    /**
     * 请求弹窗详情接口
     * type  1：书籍详情弹窗，2：设置日历弹窗，3：无拼接链接弹窗,4:跳转福利页弹窗，5：红包弹窗
     */
    public final void requestRecommendDetail(Context context, RecommendConfigApi.Data data, RecommendConfigApi.ReadConfig readData, DialogInterface.OnDismissListener listener) {
        // data is dereferenced while the params are built, so it must not be null here. Numbers
        // are sent as strings through + "".
        RecommendDetailsApi api = new RecommendDetailsApi();
        RecommendDetailsApi.Params params = new RecommendDetailsApi.Params();
        params.trigger_position = data.triggerPosition + "";
        params.type = data.type + "";
        params.popup_type = data.changePopupType + "";

        // Book fields are added only when bookInfo is set and each value is non-empty.
        if (bookInfo != null) {
            if (!TextUtils.isEmpty(bookInfo.bookId)) {
                params.book_id = bookInfo.bookId;
            }
            if (!TextUtils.isEmpty(bookInfo.chapterNum)) {
                params.chapter_num = bookInfo.chapterNum;
            }
            if (!TextUtils.isEmpty(bookInfo.pro)) {
                params.pro = bookInfo.pro;
            }

        }

        // readData is passed only from the reader path; the threshold currently in force is sent
        // with it.
        if (readData != null) {
            params.id = readData.id + "";
            params.conditions_type = readData.conditionsType + "";

            if (readData.conditionsType == 1) {
                params.read_time = getCurrentReadTime(context) + "";
            } else if (readData.conditionsType == 2) {
                params.chapter_ad = getCurrentChapterAd(context) + "";
            }
        }

        api.request(context, params, new ResultCallback<RecommendDetailsApi.Results>() {
            @Override
            public void onSuccess(RecommendDetailsApi.Results results) {
                // A missing context or response ends the chain through the listener.
                if (context == null || results == null) {
                    if (listener != null) {
                        listener.onDismiss(null);
                    }
                    return;
                }
                //页面销毁后不再弹出弹窗
                if (ViewUtils.isDestroyed(context)) {
                    return;
                }
                RecommendDetailsApi.Data returnData = results.data;
                // If the response carries no data, nothing is shown and the counters and show time
                // stay as they were. The listener is called in this case.
                if (returnData != null && data != null) {
                    SmLog.info("显示弹窗");
                    String bookId = "";
                    if (bookInfo != null) {
                        bookId = bookInfo.bookId;
                    }
                    // Runs before the dialog is created, so a positive expiry posts the
                    // "check_vip_time" event first.
                    setVipLastTime(context, returnData.expire_time);
                    //展示弹窗
                    showDialogByType(context, data, returnData, bookId, listener);
                    //递增阅读记录
                    if (readData != null && "in_read".equals(data.page)) {
                        if (readData.conditionsType == 1) {//阅读时间
                            setReadTimeIndex(context, getReadTimeIndex(context) + 1);
                        } else if (readData.conditionsType == 2) {//广告次数
                            setReadAdIndex(context, getReadAdIndex(context) + 1);
                        }
                    }
                    // Keyed by the page name in "recommendconfiginfo"; getHoursSince reads this
                    // key for the next interval check.
                    saveConfigLong(context, data.page, System.currentTimeMillis());
                } else if (listener != null) {
                    listener.onDismiss(null);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A request failure still releases the caller through the listener.
                SmLog.info("显示弹窗==" + msg);
                if (listener != null) {
                    listener.onDismiss(null);
                }
            }
        });
    }

    public void saveConfigLong(Context context, String key, long value) {
        // Page show times and the two reader indices share this preference file, each under its
        // own key.
        SharedPreferencesUtils.getInstance().saveLong(context, "recommendconfiginfo", key, value);
    }

    public long getConfigLong(Context context, String key) {
        // -1 marks an absent key; getHoursSince and the index getters rely on that value.
        return SharedPreferencesUtils.getInstance().getLong(context, "recommendconfiginfo", key, -1);
    }

    public void showDialogByType(Context context, RecommendConfigApi.Data config, RecommendDetailsApi.Data data, String bookId, DialogInterface.OnDismissListener listener) {

        // The branch is chosen from the response's popupType, not the config's changePopupType.
        // Types other than 9 and 10 all open RecommendDialog.
        if (data.popupType == DialogType.TIP_TYPE) {
            showGeneralDialog(context, data, listener);
            return;
        }
        if (data.popupType == DialogType.IMAGE_TXT_TYPE) {
            //图文弹窗
            ImageTextDialog dialog = new ImageTextDialog(context, data, config, bookId);
            dialog.show();
            // The listener is attached after show here, but before show for RecommendDialog below.
            dialog.addDismissListener(listener);
        } else {
            RecommendDialog dialog = new RecommendDialog(context, data, config, bookId);
            dialog.addDismissListener(listener);
            dialog.show();
        }
    }

    public final void showGeneralDialog(Context context, RecommendDetailsApi.Data data, DialogInterface.OnDismissListener listener) {
        GeneralDialog dialog = new GeneralDialog(context);
        // The dialog is shown first and then filled in, with a single right button.
        dialog.show();
        dialog.setTitleAndMessage(data.title, data.con);
        dialog.setRightText(data.btn_copy);
        dialog.setRightTextColor(context.getResources().getColor(R.color.fe7033));
        dialog.hideLeftButtonAndLine();
        // Keeps the dialog open on a right click so the login branch can leave it showing; the
        // reward branch dismisses it explicitly.
        dialog.setDismissOnRightClick(false);
        dialog.setListener(new GeneralDialog.ButtonListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                // isLogin == 1 requires a logged-in user; otherwise the login page opens and no
                // reward is claimed.
                if (data.isLogin == 1 && !UserInfoHelper.getInstance().isLogin(context)) {
                    RouteHelper.jumpPage("/qqjlogin/login");
                    return;
                }
                dialog.dismiss();
                TaskActionHelper.claimTaskReward(context, data);
            }
        });
        // Every dismissal, from a button or otherwise, is forwarded to the caller's listener with
        // a null dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss(null);
                }
            }
        });
    }


    /**
     * Returns the threshold at the current time index from the first reading-time entry. It
     * returns "" when the page has no config or the index is past the end; for example, index 1 of
     * {5,15,30} gives "15".
     */
    public final String getCurrentReadTime(Context context) {
        String key = "in_read";
        if (!TextUtils.isEmpty(getPage(context, key))) {
            int[] times = getReadTime(context, key);
            int timeIndex = getReadTimeIndex(context);
            if (times != null && times.length > timeIndex) {
                return times[timeIndex] + "";
            }
        }
        return "";
    }

    /**
     * Returns the ad threshold at the current index from the first middle-ad entry, or "" in the
     * same cases as getCurrentReadTime.
     */
    public final String getCurrentChapterAd(Context context) {
        String key = "in_read";
        if (!TextUtils.isEmpty(getPage(context, key))) {
            int[] ads = getChapterAd(context, key);
            int readAdIndex = getReadAdIndex(context);
            if (ads != null && ads.length > readAdIndex) {
                return ads[readAdIndex] + "";
            }
        }
        return "";
    }


    /**
     * 获取时长弹窗时间
     *
     * @param context
     * @param page
     * @return
     */
    public int[] getReadTime(Context context, String page) {

        // Each findDataByPage call returns the same cached entry. The first conditionsType 1 entry
        // with a non-null array wins, which may differ from the entry showInReadPopup matched when
        // several exist.
        if (findDataByPage(context, page) != null && findDataByPage(context, page).list != null) {
            for (int i = 0; i < findDataByPage(context, page).list.size(); i++) {
                RecommendConfigApi.ReadConfig readData = findDataByPage(context, page).list.get(i);
                if (readData.conditionsType == 1 && readData.readTime != null) {
                    return readData.readTime;
                }
            }
        }
        return null;
    }

    /**
     * 获取广告弹窗次数
     *
     * @param context
     * @param page
     * @return
     */
    public int[] getChapterAd(Context context, String page) {

        // Returns the array of the first conditionsType 2 entry with chapter_ad set, or null.
        if (findDataByPage(context, page) != null && findDataByPage(context, page).list != null) {
            for (int i = 0; i < findDataByPage(context, page).list.size(); i++) {
                RecommendConfigApi.ReadConfig readData = findDataByPage(context, page).list.get(i);
                if (readData.conditionsType == 2 && readData.chapter_ad != null) {
                    return readData.chapter_ad;
                }
            }
        }
        return null;
    }


    /**
     * 累加阅读时间(秒)
     *
     * @param context
     * @param time
     */
    public void setInReadTime(Context context, long time) {
        // Adds to the per-user total in seconds. Example: a stored 300 plus 60 gives 360, which
        // getInReadMinutes reports as 6.
        String userId = UserInfoHelper.getInstance().getUid(context);
        String key = userId + "inreadtime";
        SharedPreferencesUtils.getInstance().saveLong(context, "recommendconfiginfo", key, time + getInReadTime(context));
        // Called after the new total is saved.
        SelrifenManager.getInstance().recycleDialog();
    }

    /**
     * 获取阅读时间(秒)
     *
     * @param context
     * @return
     */
    public long getInReadTime(Context context) {
        String userId = UserInfoHelper.getInstance().getUid(context);
        String key = userId + "inreadtime";
        // A missing key reads as 0 seconds.
        return SharedPreferencesUtils.getInstance().getLong(context, "recommendconfiginfo", key, 0);
    }

    /**
     * 获取阅读时间(分钟)
     *
     * @param context
     * @return
     */
    public long getInReadMinutes(Context context) {
        // Integer division drops partial minutes: 359 seconds counts as 5.
        return getInReadTime(context) / 60;
    }


    /**
     * 请求红包弹窗
     *
     * @param context
     * @param type     请求类型
     * @param data     配置接口相关信息
     * @param readData 阅读时长或广告次数相关信息
     * @param listener 注册监听
     */
    public void requestRedEnvelope(Context context, String type, RecommendConfigApi.Data data, RecommendConfigApi.ReadConfig readData, DialogInterface.OnDismissListener listener) {
        // type is passed through as given; callers in this class pass "2", and the red bag id
        // comes from the config entry.
        RedEnvelopesApi api = new RedEnvelopesApi();
        RedEnvelopesApi.Params params = new RedEnvelopesApi.Params();
        params.type = type;
        params.redbag_id = data.redbagId + "";
        if (bookInfo != null) {
            if (!TextUtils.isEmpty(bookInfo.bookId)) {
                params.book_id = bookInfo.bookId;
            }
            if (!TextUtils.isEmpty(bookInfo.chapterNum)) {
                params.chapter_num = bookInfo.chapterNum;
            }
            if (!TextUtils.isEmpty(bookInfo.pro)) {
                params.pro = bookInfo.pro;
            }

        }
        if (readData != null) {

            params.id = readData.id + "";
            params.conditions_type = readData.conditionsType + "";

            if (readData.conditionsType == 1) {
                params.read_time = getCurrentReadTime(context) + "";
            } else if (readData.conditionsType == 2) {
                params.chapter_ad = getCurrentChapterAd(context) + "";
            }
        }
        api.request(context, params, new ResultCallback<RedEnvelopesApi.Results>() {
            @Override
            public void onSuccess(RedEnvelopesApi.Results results) {
                //页面销毁后不再弹出弹窗
                if (ViewUtils.isDestroyed(context)) {
                    if (listener != null) {
                        listener.onDismiss(null);
                    }
                    return;
                }
                // Without a book, "1" is used for both the book and the chapter.
                String bookId = "1";
                if (bookInfo != null) {
                    bookId = bookInfo.bookId;
                }
                SmLog.info("redbag==来自弹窗");
                String chapterId = "1";
                if (bookInfo != null) {
                    chapterId = bookInfo.chapterNum;
                }
                RedEnvelopesApi.Data redeBeanData = results.data;
                RedEnvelopesConfig config = new RedEnvelopesConfig(bookId, chapterId, "2", data.redbagId + "");
                // The read-time threshold is taken before the index is advanced below, so the
                // dialog gets the threshold that fired.
                config.readTime = getCurrentReadTime(context);

                RedEnvelopeGuideDialog dialog = new RedEnvelopeGuideDialog(context, redeBeanData, config);
                dialog.show();
                dialog.setDismissListener(listener);
                // Records the show time and advances the reader index once the dialog is shown,
                // the same as the detail path.
                saveConfigLong(context, data.page, System.currentTimeMillis());

                //递增阅读记录
                if (readData != null && "in_read".equals(data.page)) {
                    if (readData.conditionsType == 1) {//阅读时间
                        setReadTimeIndex(context, getReadTimeIndex(context) + 1);
                    } else if (readData.conditionsType == 2) {//广告次数
                        setReadAdIndex(context, getReadAdIndex(context) + 1);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onDismiss(null);
                }
            }
        });
    }

    /**
     * 根据书籍信息请求红包弹窗
     *
     * @param context
     * @param bookId
     * @param chapterNum
     */
    public void showRedEnvelopeByBook(Context context, String bookId, String chapterNum) {
        // Only the book and chapter are sent. No listener, show time or reader index is involved,
        // and errors are ignored.
        RedEnvelopesApi api = new RedEnvelopesApi();
        RedEnvelopesApi.Params params = new RedEnvelopesApi.Params();
        params.book_id = bookId;
        params.chapter_num = chapterNum;
        api.request(context, params, new ResultCallback<RedEnvelopesApi.Results>() {
            @Override
            public void onSuccess(RedEnvelopesApi.Results results) {
                //页面销毁后不再弹出弹窗
                if (ViewUtils.isDestroyed(context)) {
                    return;
                }

                // "1" here marks a book-based request, as against the "2" used for id-based and
                // config-driven requests.
                RedEnvelopesConfig config = new RedEnvelopesConfig(bookId, chapterNum, "1", "");
                RedEnvelopeGuideDialog dialog = new RedEnvelopeGuideDialog(context, results.data, config);
                dialog.show();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * 根据红包id请求红包弹窗
     *
     * @param context
     * @param redbagId
     */
    public void showRedEnvelopeById(Context context, String redbagId, DialogInterface.OnDismissListener listener) {
        // Requests by red bag id with type "2", the same type requestRedEnvelope is given from the
        // config paths; no show time is recorded.
        RedEnvelopesApi api = new RedEnvelopesApi();
        RedEnvelopesApi.Params params = new RedEnvelopesApi.Params();
        params.redbag_id = redbagId;
        params.type = "2";
        api.request(context, params, new ResultCallback<RedEnvelopesApi.Results>() {
            @Override
            public void onSuccess(RedEnvelopesApi.Results results) {
                //页面销毁后不再弹出弹窗
                if (ViewUtils.isDestroyed(context)) {
                    if (listener != null) {
                        listener.onDismiss(null);
                    }
                    return;
                }
                // The book and chapter are fixed at "1" because no book is known on this path.
                RedEnvelopesConfig config = new RedEnvelopesConfig("1", "1", "2", redbagId);
                RedEnvelopeGuideDialog dialog = new RedEnvelopeGuideDialog(context, results.data, config);
                dialog.show();
                dialog.setDismissListener(listener);
            }

            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onDismiss(null);
                }
            }
        });
    }

    /**
     * 任务数据存储
     *
     * @param context
     * @param taskInfo
     */
    public void saveTaskInfo(Context context, SelrifenDetailsApi.TaskInfo taskInfo) {

        // Stored as JSON under a uid-prefixed key, so each user keeps separate task data.
        Gson gson = new Gson();
        String jsonStr = gson.toJson(taskInfo);

        String key = UserInfoHelper.getInstance().getUid(context) + "dialog_task_info";

        AppReadFiled.getInstance().saveString(context, key, jsonStr);
    }

    /**
     * 获取任务数据
     *
     * @param context
     * @return
     */
    public SelrifenDetailsApi.TaskInfo getTaskInfo(Context context) {

        Gson gson = new Gson();

        // Reads the key saveTaskInfo writes and parses it with the same Gson mapping.
        String jsonStr = AppReadFiled.getInstance().getString(context, UserInfoHelper.getInstance().getUid(context) + "dialog_task_info");
        SelrifenDetailsApi.TaskInfo taskInfo = gson.fromJson(jsonStr, SelrifenDetailsApi.TaskInfo.class);
        return taskInfo;
    }

    /**
     * 清空任务数据
     *
     * @param context
     */
    public void clearTaskInfo(Context context) {
        // Overwrites the stored JSON instead of removing the key.
        AppReadFiled.getInstance().saveString(context, UserInfoHelper.getInstance().getUid(context) + "dialog_task_info", "");
    }

    /**
     * 增加听章节时长
     *
     * @param context
     * @param time
     */
    public void addListenSelrifenTime(Context context, int time) {

        // Adds time to the per-user total that getListenSelrifenTimeCount returns.
        AppReadFiled.getInstance().saveInt(context, UserInfoHelper.getInstance().getUid(context) + "listen_selrifen_time_count", time + getListenSelrifenTimeCount(context));
    }

    /**
     * 听书页 (page "audio") 的悬浮窗配置, or null when that page has no float: only then does
     * listening time count towards it.
     */
    public RecommendConfigApi.Data getListenSelrifen(Context context) {
        RecommendConfigApi.Data data = findDataByPage(context, "audio");
        return data != null && data.selrifenId != 0 ? data : null;
    }

    /**
     * 获取听章节时长
     *
     * @param context
     * @return
     */
    public int getListenSelrifenTimeCount(Context context) {
        // Per-user total under the same key addListenSelrifenTime writes.
        return AppReadFiled.getInstance().getInt(context, UserInfoHelper.getInstance().getUid(context) + "listen_selrifen_time_count");
    }


    @Keep
    public static class BookInfo {
        public String bookId;
        public String chapterNum;
        public String pro;

        public BookInfo(String bookId, String chapterNum, String pro) {
            this.bookId = bookId;
            this.chapterNum = chapterNum;
            this.pro = pro;
        }
    }
}
