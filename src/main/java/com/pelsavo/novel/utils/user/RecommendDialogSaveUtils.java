/*
 * Keeps the per-page popup configuration sent by the server, cached in the bean field and as a
 * JSON string in the "rdbeaninfo" preferences, and decides when recommendation or red-packet
 * dialogs appear. postData fetches and saves the list and may run the in-app and bookshelf checks
 * at once. Each isShow method looks up the entry for its page key. It checks the hours since the
 * last show against the interval, or for in_read the minutes read against a list of thresholds.
 * showDialog then fans out one request per popup type. Show times and the reading-time index live
 * in a second file, "recommendconfiginfo", and on several no-show paths the listener gets
 * onDismiss(null) so the caller's flow can move on.
 */
package com.pelsavo.novel.utils.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.UserInfoHelper;
import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.ReadRedenvelopesBean;
import com.pelsavo.novel.bean.book.RedevPostConfig;
import com.pelsavo.novel.bean.user.ReDialogConfigDataBean;
import com.pelsavo.novel.bean.user.ReDialogDataBean;
import com.pelsavo.novel.customview.dialog.ReadGuideDialog;
import com.pelsavo.novel.customview.dialog.RecommendDialog;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.utils.home.HomeFloatHelper;
import com.pelsavo.novel.utils.home.SignInHelper;
import com.pelsavo.novel.utils.other.IntentUtils;

import app.net.RequestParams;
import app.model.Offset;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class RecommendDialogSaveUtils {

    public static final String CATE = "cate";//新首页-分类
    public static final String HOME = "home"; //新首页,原首页
    public static final String SHELF = "shelf"; //书架
    public static final String MINE = "my"; //我的
    public static final String READ = "read_detail"; //阅读页面
    public static final String WELFARE = "welfare"; //福利页面
    public static final String LISTEN = "audio"; //听书页面

    /**
     * Created lazily by getInstance; all callers share this one instance, and with it the cached
     * config list and the preferences handle.
     */
    public static RecommendDialogSaveUtils saveUtils;
    /**
     * In-memory copy of the config list; null means it is not loaded yet or was cleared, and
     * getBean then reloads it from storage.
     */
    public ArrayList<ReDialogConfigDataBean> bean;
    /**
     * Handle to "recommendconfiginfo", the file for show times and reading time; every accessor
     * fills it on first use. It is a different file from the config JSON.
     */
    public SharedPreferences preferences;

    public static RecommendDialogSaveUtils getInstance() {
        if (saveUtils == null)
            saveUtils = new RecommendDialogSaveUtils();
        return saveUtils;
    }

    public void postData(Context contex) {
        // The stored config is wiped before the request, so while the request is pending, or after
        // it fails, every lookup finds no entry until a later call succeeds.
        clearBean();
        HashMap<String, String> params = new HashMap<>();

        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.POPUP_CONFIG_URL, new TypeToken<ComBaseBean<ArrayList<ReDialogConfigDataBean>>>() {
        }, new HttpCallLinster() {
            @Override
            public void success(ComBaseBean value) {
                // An empty response clears the config again, and the refresh-finished event below
                // is not posted.
                if (value == null || value.getData() == null) {
                    clearBean();
                    return;
                }
                // The cast relies on the TypeToken above having parsed the data as a list of
                // config beans.
                bean = (ArrayList<ReDialogConfigDataBean>) value.getData();
                HomeFloatHelper.getInstance().clearMap();
                saveBean(bean);
                // With a context, the in-app popup check runs straight away. The bookshelf check
                // also runs when the context is MainActivity with currentTab 3. The Offset(9)
                // event is posted only in this branch.
                if (contex != null) {
                    isShowInApp(contex, null);
                    if (contex instanceof MainActivity && ((MainActivity) contex).currentTab == 3) {
                        isShowInBookrack(contex, null);
                    }
                    EventBus.getDefault().post(new Offset(9));
                }
                EventBus.getDefault().post(new RequestParams("refresh_popup_config_finish"));
            }

            @Override
            public void complete() {
            }

            @Override
            public void errorMsg(String msg) {
                // Errors are only logged; the config stays cleared and no finish event is posted.
                SmLog.info("sign=========" + msg);
            }
        });
    }

    /****************** 获取保存  BEAN  单个BEAN 信息*/

    public ReDialogConfigDataBean getFloatConfig(String type) {
        return getConfigBean(type);
    }

    public ArrayList<ReDialogConfigDataBean> getBean() {
        try {
            // Loads from storage only when the memory copy is null; clearBean resets the field
            // together with the stored copy.
            if (bean == null) {
                SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences("rdbeaninfo", Context.MODE_PRIVATE);
                Gson gson = new GsonBuilder().create();
                // A parse exception is caught below and leaves bean null, so every caller has to
                // handle a null list.
                bean = (ArrayList<ReDialogConfigDataBean>) gson.fromJson(preferences.getString("json", ""), new TypeToken<ArrayList<ReDialogConfigDataBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    public void saveBean(ArrayList<ReDialogConfigDataBean> beans) {
        Gson gson = new GsonBuilder().create();
        String json = gson.toJson(beans);
        SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences("rdbeaninfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("json", json);
        bean = beans;
        // commit writes synchronously, so the JSON is on disk when this method returns; the field
        // was already set one line earlier.
        editor.commit();
    }

    public void clearBean() {
        HomeFloatHelper.getInstance().clearMap();
        SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences("rdbeaninfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // clear removes every key in "rdbeaninfo", not only "json"; the reading-time data in the
        // other file is untouched.
        editor.clear();
        editor.commit();
        bean = null;
    }

    /**  按页面清除保存到本地的弹窗配置*/
    public void removeBean(String page) {
        // Removes only the first entry whose page matches. The break right after remove stops the
        // for-each before its iterator would advance over the changed list.
        ArrayList<ReDialogConfigDataBean> bean = getBean();
        if (bean != null) {
            for (ReDialogConfigDataBean be : bean) {
                if (be.getPage().equals(page)) {
                    bean.remove(be);
                    break;
                }
            }
        }

        Gson gson = new GsonBuilder().create();
        String json = gson.toJson(bean);
        SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences("rdbeaninfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("json", json);
        // The list is written back and kept as the cache even when nothing matched, so the stored
        // JSON always reflects the current cache.
        this.bean = bean;
        editor.commit();
    }

    //根据ReDialogConfigDataBean 里面popupType 清除保存到本地里面数据
    public void removeBean(int popupType) {
        // Removes every entry whose popupType array contains the value. iterator.remove keeps the
        // walk valid, and the inner break stops after the first hit so an entry is removed once.
        ArrayList<ReDialogConfigDataBean> bean = getBean();
        if (bean != null) {
            Iterator<ReDialogConfigDataBean> iterator = bean.iterator();
            while (iterator.hasNext()) {
                ReDialogConfigDataBean be = iterator.next();
                if (be.getPopupType() != null) {
                    for (int i = 0; i < be.getPopupType().length; i++) {
                        if (popupType == be.getPopupType()[i]) {
                            iterator.remove();
                            break;
                        }
                    }
                }
            }
        }
        Gson gson = new GsonBuilder().create();
        String json = gson.toJson(bean);
        SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences("rdbeaninfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("json", json);
        this.bean = bean;
        editor.commit();
    }

    public ReDialogConfigDataBean getConfigBean(String type) {
        // Assigns the field as a side effect and returns the first entry whose page equals type;
        // type itself must be non-null because equals is called on it.
        if ((bean = getBean()) == null)
            return null;
        for (int i = 0; i < bean.size(); i++) {
            if (type.equals(bean.get(i).getPage())) {
                return bean.get(i);
            }
        }
        return null;
    }

    public String getPage(String type) {
        // Each of these getters looks the entry up twice and falls back to "", 0 or null when the
        // page has no entry.
        if (getConfigBean(type) != null)
            return getConfigBean(type).getPage();
        return "";
    }

    public int getTimes(String type) {
        if (getConfigBean(type) != null)
            return getConfigBean(type).getTimes();
        return 0;
    }

    public int getInterval(String type) {
        if (getConfigBean(type) != null)
            return getConfigBean(type).getInterval();
        return 0;
    }

    public int getType(String type) {
        if (getConfigBean(type) != null)
            return getConfigBean(type).getType();
        return 0;
    }

    /**
     * Despite its name this reads nothing into storage; it returns the entry's triggerPosition, or
     * 0.
     */
    public int setTrigger_position(String type) {
        if (getConfigBean(type) != null)
            return getConfigBean(type).getTriggerPosition();
        return 0;
    }

    public int[] getRead_time(String type) {
        if (getConfigBean(type) != null)
            return getConfigBean(type).getReadTime();
        return null;
    }


    /*********** 显示判断相关*/


    /**
     * 保存阅读页弹窗所用的阅读时长档位
     */
    private void saveTimeIndex(long timeIndex) {
        saveLongTag(tag_timeindex, timeIndex);
    }

    private int getReadTimeIndex() {
        // getLongTag returns -1 when no index was saved, so a first reader starts at index 0.
        int timeIndex = (int) getLongTag(tag_timeindex);
        return timeIndex > 0 ? timeIndex : 0;
    }

    /**
     * 阅读页阅读时长的存储键
     */
    private static final String tag_inreadtime = "inreadtime";
    private static final String tag_timeindex = "readtimeindex";

    public long getRecommInreadtime() {
        if (preferences == null)
            preferences = MyApplication.getInstance().getSharedPreferences("recommendconfiginfo", Context.MODE_PRIVATE);
        // The key is the user id followed by "inreadtime", so each user keeps a separate reading
        // total.
        return preferences.getLong(UserInfoHelper.getInstance().getUid(MyApplication.getInstance()) + tag_inreadtime, 0);
    }

    public long getInreadtimeMin() {
        // Integer division by 60 truncates; a stored total of 150 gives 2.
        return getRecommInreadtime() / 60;
    }

    public void clearRecommInreadtime() {//清除阅读时长
        if (preferences == null)
            preferences = MyApplication.getInstance().getSharedPreferences("recommendconfiginfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(UserInfoHelper.getInstance().getUid(MyApplication.getInstance()) + tag_inreadtime, 0);
        editor.commit();
    }

    public void saveRecommInreadtime(long read_time) {
        if (preferences == null)
            preferences = MyApplication.getInstance().getSharedPreferences("recommendconfiginfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Adds to the current total rather than replacing it, for example 120 stored plus 30 saves
        // 150.
        editor.putLong(UserInfoHelper.getInstance().getUid(MyApplication.getInstance()) + tag_inreadtime, getRecommInreadtime() + read_time);
        editor.commit();
    }


    public void saveLongTag(String tag, long time) {
        if (preferences == null)
            preferences = MyApplication.getInstance().getSharedPreferences("recommendconfiginfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(tag, time);
        editor.commit();
    }

    public long getLongTag(String tag) {
        if (preferences == null)
            preferences = MyApplication.getInstance().getSharedPreferences("recommendconfiginfo", Context.MODE_PRIVATE);
        // -1 marks "never stored"; getHours and getMin treat it as a very long time ago.
        return preferences.getLong(tag, -1l);
    }

    private int getHours(String tag) {
        // A tag never saved yields 1000 hours, which passes any interval below 1000. Otherwise
        // whole elapsed hours are truncated, so a show 90 minutes ago gives 1.
        return getLongTag(tag) == -1l ? 1000 : (int) ((System.currentTimeMillis() - getLongTag(tag)) / (1000 * 60 * 60));
    }

    private int getMin(String tag) {
        // Same rule as getHours but in whole minutes, with 1000 also used for a missing tag.
        return getLongTag(tag) == -1l ? 1000 : (int) ((System.currentTimeMillis() - getLongTag(tag)) / (1000 * 60));
    }


    public boolean isShowInApp(Context mActivity, DialogInterface.OnDismissListener listener) {
        // A non-empty page means an "in_app" entry exists. The comparison is strict, so an
        // interval of 2 needs 3 whole hours since the last show. True only means the requests were
        // started, not that a dialog appeared.
        if (!TextUtils.isEmpty(getPage("in_app"))) {
            if (getHours("in_app") > getInterval("in_app")) {
                SmLog.info("isShowInApp=======");
                showDialog(mActivity, "in_app", getConfigBean("in_app"), listener);
                return true;
            }
        }
        return false;
    }

    public boolean isShowInCate(Context mActivity, DialogInterface.OnDismissListener listener) {
        if (!TextUtils.isEmpty(getPage("in_cate"))) {
            if (getHours("in_cate") > getInterval("in_cate")) {
                showDialog(mActivity, "in_cate", getConfigBean("in_cate"), listener);
                return true;
            }
        }
        return false;
    }

    public boolean isShowInIndex(Context mActivity, DialogInterface.OnDismissListener listener) {
        if (!TextUtils.isEmpty(getPage("in_index"))) {
            if (getHours("in_index") > getInterval("in_index")) {
                showDialog(mActivity, "in_index", getConfigBean("in_index"), listener);
                return true;
            }
        }
        return false;
    }

    public boolean isShowInMine(Context mActivity, DialogInterface.OnDismissListener listener) {
        if (!TextUtils.isEmpty(getPage("in_mine"))) {
            if (getHours("in_mine") > getInterval("in_mine")) {
                showDialog(mActivity, "in_mine", getConfigBean("in_mine"), listener);
                return true;
            }
        }
        return false;
    }

    public boolean isShowInWelfare(Context mActivity, DialogInterface.OnDismissListener listener) {
        if (!TextUtils.isEmpty(getPage("in_welfare"))) {
            if (getHours("in_welfare") > getInterval("in_welfare")) {
                showDialog(mActivity, "in_welfare", getConfigBean("in_welfare"), listener);
                return true;
            }
        }
        return false;
    }

    public boolean isShowInBookrack(Context mActivity, DialogInterface.OnDismissListener listener) {
        if (!TextUtils.isEmpty(getPage("in_bookrack"))) {
            if (getHours("in_bookrack") > getInterval("in_bookrack")) {
                showDialog(mActivity, "in_bookrack", getConfigBean("in_bookrack"), listener);
                return true;
            }
        }
        return false;
    }

    public boolean isShowOutApp(Context mActivity, DialogInterface.OnDismissListener listener) {
        if (!TextUtils.isEmpty(getPage("out_app"))) {
            if (getHours("out_app") > getInterval("out_app")) {
                showDialog(mActivity, "out_app", getConfigBean("out_app"), listener);
                return true;
            }
        }
        return false;
    }

    public boolean isShowOutRead(Context mActivity, DialogInterface.OnDismissListener listener, String... book_id) {
        if (!TextUtils.isEmpty(getPage("out_read"))) {
            // book_id is passed through in order: the first value is the book id, the second the
            // chapter number, the third the "pro" value (see addMap).
            if (getHours("out_read") > getInterval("out_read")) {
                showDialog(mActivity, "out_read", getConfigBean("out_read"), listener, book_id);
                return true;
            }
        }
        return false;
    }

    /**
     * Uses a threshold list instead of an hour interval. With times {10, 30} and index 0, 12
     * minutes read shows the dialog; after a show, index 1 is saved, so the next one needs 30.
     * When the index reaches the list length, no further in_read dialog is offered. A threshold of
     * 0 shows regardless of the time read.
     */
    public boolean isShowInRead(Context mActivity, DialogInterface.OnDismissListener listener, String... book_id) {
        if (!TextUtils.isEmpty(getPage("in_read"))) {
            int[] times = getRead_time("in_read");
            int index = getReadTimeIndex();
            if (times != null && times.length > index) {
                if (getInreadtimeMin() >= times[index] || times[index] == 0) {
                    showDialog(mActivity, "in_read", getConfigBean("in_read"), listener, book_id);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 按配置里的每个弹窗类型依次请求并展示弹窗，无配置时直接回调关闭
     */
    public void showDialog(Context mActivity, String tag, ReDialogConfigDataBean contentBean, DialogInterface.OnDismissListener listener, String... book_id) {
        // Without an entry or popup types, the listener is told right away, with a null dialog, so
        // a chain of checks can continue.
        if (contentBean == null || contentBean.getPopupType() == null) {
            if (listener != null) {
                listener.onDismiss(null);
            }
            return;
        }
        // Each popup type starts its own request, so one entry can open several dialogs and reach
        // the listener more than once. Type 5 goes to the red-packet check with destType "2". Type
        // 8 only starts SignInHelper, and this method never calls the listener for it.
        for (int i = 0; i < contentBean.getPopupType().length; i++) {
            int type = contentBean.getPopupType()[i];
            if (type == 5) {
                checkEnvelopes(mActivity, tag, "2", contentBean, listener, book_id);
            } else if (type == 8) {
                SignInHelper.getInstant().init(mActivity);
            } else {
                postDeatialData(mActivity, tag, contentBean, listener, type, book_id);
            }
        }
    }

    private String getMyReadTime() {
        // Returns the current in_read threshold as text, for example "30" at index 1 of {10, 30},
        // or "" when there is no usable threshold; the server requests send it as read_time.
        if (!TextUtils.isEmpty(getPage("in_read"))) {
            int[] times = getRead_time("in_read");
            int index = getReadTimeIndex();
            if (times != null && times.length > index) {
                return times[index] + "";
            }
        }
        return "";
    }

    private void postDeatialData(Context mActivity, String tag, ReDialogConfigDataBean contentBean, DialogInterface.OnDismissListener listener, int popupType, String... book_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("trigger_position", contentBean.getTriggerPosition() + "");
        params.put("type", contentBean.getType() + "");
        params.put("read_time", getMyReadTime() + "");
        params.put("popup_type", popupType + "");
        addMap(params, book_id);
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.POPUP_DEATIAL_URL, new TypeToken<ComBaseBean<ReDialogDataBean>>() {
        }, new HttpCallLinster() {
            @Override
            public void success(ComBaseBean value) {
                // A null response or activity still reports dismissal, but a finished activity
                // returns silently without calling the listener.
                if (value == null || mActivity == null) {
                    if (listener != null) {
                        listener.onDismiss(null);
                    }
                    return;
                }
                if (IntentUtils.isActivityFinish(mActivity)) {
                    return;
                }
                ReDialogDataBean detualBean = (ReDialogDataBean) value.getData();

                if (detualBean != null && contentBean != null) {
                    SmLog.info("显示弹窗");
                    String bookId = "";
                    if (book_id != null && book_id.length > 0) {
                        bookId = book_id[0];
                    }

                    RecommendDialog dialog = new RecommendDialog(mActivity, detualBean, contentBean, bookId, popupType);
                    dialog.setMyOnDismiss(listener);
                    dialog.show();

                    // Only after a dialog is shown: the in_read index advances by one, and the
                    // tag's show time is saved, which restarts the hour count in getHours.
                    if ("in_read".equals(contentBean.getPage())) {
                        saveTimeIndex(getReadTimeIndex() + 1);
                    }
                    saveLongTag(tag, System.currentTimeMillis());
                } else if (listener != null) {
                    listener.onDismiss(null);
                }
            }

            @Override
            public void complete() {

            }

            @Override
            public void errorMsg(String msg) {
                // Network or server errors also end in onDismiss(null), so callers always get a
                // result on this path.
                SmLog.info("显示弹窗==" + msg);
                if (listener != null) {
                    listener.onDismiss(null);
                }
            }
        });
    }

    public void checkEnvelopes(Context mActivity, String tag, String destType, ReDialogConfigDataBean contentBean, DialogInterface.OnDismissListener listener, String... book_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", destType);
        params.put("redbag_id", contentBean.getRedbagId() + "");
        params.put("read_time", getMyReadTime() + "");
        addMap(params, book_id);
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.REDBAG_CHECK_URL, new TypeToken<ComBaseBean<ReadRedenvelopesBean>>() {
        }, new HttpCallLinster() {
            @Override
            public void success(ComBaseBean value) {
                try {
                    // On success the listener is called only when there is no red packet; a
                    // missing or finished activity and a shown dialog don't call it.
                    if (value.getData() == null) {
                        if (listener != null) {
                            listener.onDismiss(null);
                        }
                        return;
                    }
                    // Unlike a missing packet, a missing or finished activity returns without
                    // notifying the listener.
                    if (mActivity == null || IntentUtils.isActivityFinish(mActivity)) {
                        return;
                    }

                    // Defaults of "1" for the book id and chapter number apply when the caller
                    // passed fewer values.
                    String id = "1";
                    if (book_id != null && book_id.length > 0) {
                        id = book_id[0];
                    }

                    SmLog.info("redbag==来自弹窗");
                    String chapterNum = "1";
                    if (book_id != null && book_id.length > 1) {
                        chapterNum = book_id[1];
                    }

                    ReadRedenvelopesBean reBean = (ReadRedenvelopesBean) value.getData();
                    //设置入参
                    RedevPostConfig info = new RedevPostConfig(id, chapterNum, "2", contentBean.getRedbagId() + "");
                    // The red-packet dialog gets the same read_time threshold that was sent with
                    // the check request.
                    info.setReadTime(getMyReadTime());
                    new ReadGuideDialog(mActivity, reBean, info).show();
                    // Records the show time and advances the in_read index, as postDeatialData
                    // does, though in the opposite order.
                    saveLongTag(tag, System.currentTimeMillis());
                    if ("in_read".equals(contentBean.getPage())) {
                        saveTimeIndex(getReadTimeIndex() + 1);
                    }
                } catch (Exception e) {
                    // Any exception in handling, for example a failed cast of the data, is logged
                    // and reported to the listener as a dismissal.
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onDismiss(null);
                    }
                }
            }

            @Override
            public void complete() {

            }

            @Override
            public void errorMsg(String msg) {
                if (listener != null) {
                    listener.onDismiss(null);
                }
            }
        });


    }

    private void addMap(HashMap<String, String> params, String... str) {

        // Positional mapping: the first value is book_id, the second chapter_num and the third
        // pro; values past the third are ignored, and missing ones are simply left out.
        if (str != null && str.length > 0)
            params.put("book_id", str[0]);

        if (str != null && str.length > 1)
            params.put("chapter_num", str[1]);
        if (str != null && str.length > 2)
            params.put("pro", str[2]);
    }
}
