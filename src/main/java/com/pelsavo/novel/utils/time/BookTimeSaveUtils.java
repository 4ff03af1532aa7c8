/*
 * Stores daily reading time in the "booktime" preferences, keyed by user id, and per-book
 * red-packet seconds in a separate "booktimehb" store. BookLookTimeUtils reads these totals and
 * writes back the sums. checkDay wipes the daily file and resets related counters when the
 * calendar date changes. getMin turns the stored seconds into whole minutes for progress.
 */
package com.pelsavo.novel.utils.time;

import android.content.Context;
import android.content.SharedPreferences;

import com.renlemex.base.util.SharedPreferencesUtils;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.utils.AppReadFiled;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.utils.listen.ListenTaskHelper;
import com.renlemex.dialog.utils.RecommendDialogHelper;

import app.model.record.RecordDetail;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

public class BookTimeSaveUtils {
    /**
     * Created eagerly, so getInstance always returns this same object.
     */
    public static BookTimeSaveUtils SAVE_UTIL = new BookTimeSaveUtils();
    public SharedPreferences preferences;

    public static BookTimeSaveUtils getInstance() {
        return SAVE_UTIL;
    }


    /**
     * Opened once and cached; the methods below call this before using the field.
     */
    private SharedPreferences getSharedPreferences() {
        if (preferences == null) {
            preferences = MyApplication.getInstance().getSharedPreferences("booktime", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * Compares the full date (year, month and day), so the reset runs whenever the date differs
     * from the stored one, and also on first use when nothing is stored.
     */
    public boolean checkDay() {
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_MONTH);
        // Packs year, month and day into one integer so any date change, not only a different day
        // of month, is detected.
        int date = now.get(Calendar.YEAR) * 10000 + (now.get(Calendar.MONTH) + 1) * 100 + day;
        int savedDate = getInstance().getSharedPreferences().getInt("date", 0);
        // When no date is stored yet but the stored day matches today, the date is recorded
        // without a reset, so existing totals survive.
        if (savedDate == 0 && day == getInstance().getDay()) {
            savedDate = date;
            getInstance().getSharedPreferences().edit().putInt("date", date).commit();
        }
        if (savedDate != date || day != getInstance().getDay()) {
            // clearTime wipes the whole file, including "day" and "date", so both must be written
            // again after it, in this order.
            getInstance().clearTime();
            getInstance().saveDay(day);
            getInstance().getSharedPreferences().edit().putInt("date", date).commit();
            RecommendDialogHelper.getInstance().resetCounters(MyApplication.getInstance());
            AppReadFiled.getInstance().saveInt(MyApplication.getInstance(), "jingpingmytag", -1);
            {
                EventBus.getDefault().post(new RecordDetail(7));
            }
            ListenTaskHelper.getInstance().clear();
            return true;
        }
        return false;
    }

    public int hbType = -2;

    public void setHbType(int hbtype) {
        hbType = hbtype;
    }

    public boolean isXianjinHb() {
        // -2 marks the value as not yet read; the first call caches 1 or 0 for the uid current at
        // that time, and only setHbType changes it afterwards.
        if (hbType == -2) {
            //未初始化状态
            if (AppReadFiled.getInstance().getInt(MyApplication.getInstance(), UserInfoHelper.getInstance().getUid(MyApplication.getInstance()) + "newpeplehbtime") > 0) {
                hbType = 1;
            } else {
                hbType = 0;
            }
        }
        if (hbType == 1) {
            return true;
        }
        return false;

    }

    /**
     * Overwrites the stored value, so callers pass the old total plus the new seconds.
     */
    public static void saveTime(long use_time) {
        SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences("booktime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(UserInfoHelper.getInstance().getUid(MyApplication.getInstance()) + "time", use_time);
        editor.commit();
    }

    /**
     * Adds to the stored total, and does so only for a logged-in user.
     */
    public void saveJingpinTime(long use_time) {
        if (UserInfoHelper.getInstance().isLogin(MyApplication.getInstance())) {
            getSharedPreferences();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(UserInfoHelper.getInstance().getUid(MyApplication.getInstance()) + "jingpintime", getJingpinTime() + use_time);
            editor.commit();
        }
    }

    public void clearTime() {
        getSharedPreferences();
        preferences.edit().clear().commit();
    }

    public long getTime() {
        getSharedPreferences();
        return preferences.getLong(UserInfoHelper.getInstance().getUid(MyApplication.getInstance()) + "time", 0);
    }

    public long getJingpinTime() {
        getSharedPreferences();
        return preferences.getLong(UserInfoHelper.getInstance().getUid(MyApplication.getInstance()) + "jingpintime", 0);
    }

    public double getMin() {
        getSharedPreferences();
        // Long division happens before widening, so 119 seconds gives 1.0 minutes.
        return getTime() / 60;
    }

    public void saveDay(int day) {
        getSharedPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("day", day);
        editor.commit();
    }

    public int getDay() {
        getSharedPreferences();
        return preferences.getInt("day", 0);
    }


    private static final String SP_NAME = "booktimehb";
    public static final String TIME_HB = "timehb";

    public static void saveTimeHb(String bookid, long use_time) {
        // The key combines book id, user id and the suffix, so each user has a separate count per
        // book.
        String key = bookid + UserInfoHelper.getInstance().getUid(MyApplication.getInstance()) + TIME_HB;
        SharedPreferencesUtils.getInstance().saveLong(MyApplication.getInstance(), SP_NAME, key, use_time);
    }

    public static long getTimeHb(String bookid) {
        String key = bookid + UserInfoHelper.getInstance().getUid(MyApplication.getInstance()) + TIME_HB;
        return SharedPreferencesUtils.getInstance().getLong(MyApplication.getInstance(), SP_NAME, key, 0);
    }

    public static void clearTimeHb() {
        // Clears the counts for every book and user at once.
        SharedPreferencesUtils.getInstance().clear(MyApplication.getInstance(), SP_NAME);
    }

}
