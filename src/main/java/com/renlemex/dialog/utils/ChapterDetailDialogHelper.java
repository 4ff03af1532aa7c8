/*
 * Handles paid-chapter actions for a book: buying one chapter, switching automatic purchase on or
 * off, and reporting whether automatic purchase is on. Each network call first shows a shared
 * loading dialog, closes it whatever the outcome, and then reports to an optional callback. The
 * auto-buy state comes from a per-user JSON list in shared preferences when that list has entries;
 * otherwise it is fetched from the server, and the fetch rewrites the stored list. A per-user,
 * per-book boolean in the same preference file decides whether turning auto-buy off asks for
 * confirmation. That boolean is cleared only after a switch to "0" succeeds.
 */
package com.renlemex.dialog.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlemex.base.util.SharedPreferencesUtils;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.api.BaseApi;
import com.renlemex.common.utils.EventHelper;
import com.renlemex.dialog.api.pay.AutoBuyConfigChapterApi;
import com.renlemex.dialog.api.pay.AutoBuySetApi;
import com.renlemex.dialog.api.pay.BuyChapterApi;
import com.renlemex.dialog.ui.pay.BuyChapterDialog;

import d.k.b.callback.ResultCallback;
import dialog.common.GeneralDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ChapterDetailDialogHelper {

    public static ChapterDetailDialogHelper instance;

    /**
     * Optional dialog set by the caller; buyChapter closes it after a successful purchase and
     * skips it when it is null.
     */
    public BuyChapterDialog buyChapterDialog;

    public static ChapterDetailDialogHelper getInstance() {
        if (null == instance) {
            instance = new ChapterDetailDialogHelper();
        }
        return instance;
    }

    /**
     * Sends bookId and chapterNum to the purchase endpoint; chapterTitle is not sent. On success
     * it shows a long toast, calls success(), closes buyChapterDialog and then logs a purchase
     * event for the same book and chapter. On error it shows the server message and calls fail().
     */
    public void buyChapter(final Context context, final BuyParams buyParams, final BuyCallback callback) {
        com.renlemex.common.utils.DialogHelper.getInstance().show(context, "购买中...");

        BaseApi buyApi = new BuyChapterApi();
        BuyChapterApi.Params params = new BuyChapterApi.Params();
        params.book_id = buyParams.bookId;
        params.chapter_num = buyParams.chapterNum;
        buyApi.request(context, params, new ResultCallback<BuyChapterApi.Results>() {
            @Override
            public void onSuccess(BuyChapterApi.Results results) {
                com.renlemex.common.utils.DialogHelper.getInstance().dismiss();
                Toast.makeText(context, "已购买本章", Toast.LENGTH_LONG).show();
                if (null != callback) {
                    callback.success();
                }
                if (null != buyChapterDialog) {
                    buyChapterDialog.dismiss();
                }

                EventHelper.EventParam action = new EventHelper.EventParam();
                action.chapter_num = buyParams.chapterNum;
                action.book_id = buyParams.bookId;
                EventHelper.eventBuy(context, action);
            }

            @Override
            public void onError(int code, String message) {
                com.renlemex.common.utils.DialogHelper.getInstance().dismiss();
                ToastUtils.getInstance().show(context, message);
                if (null != callback) {
                    callback.fail();
                }
            }
        });
    }

    @Keep
    public static class BuyParams {

        /**
         * 书籍id
         */
        public String bookId;

        /**
         * 章节id
         */
        public String chapterNum;

        /**
         * 章节名称
         */
        public String chapterTitle;
    }

    /**
     * Result of buyChapter; a null callback is allowed and is skipped.
     */
    public interface BuyCallback {

        void success();

        void fail();
    }

    /**
     * Sends the switch state for one book to the server. On success, "0" stores the first-set flag
     * as false, so later switch-offs skip the confirmation, and logs a close-tip click. Any other
     * value logs an auto-buy click. The stored config list is not changed here. On failure it only
     * closes the loading dialog and calls fail().
     */
    public final void setAutoBuyState(final Context context, final String bookId, final String switchState, final SwitchCallback callback) {
        com.renlemex.common.utils.DialogHelper.getInstance().show(context, "设置中...");
        BaseApi autoBuySetApi = new AutoBuySetApi();
        AutoBuySetApi.Params params = new AutoBuySetApi.Params();
        params.book_id = bookId;
        params.switchState = switchState;
        autoBuySetApi.request(context, params, new ResultCallback<AutoBuySetApi.Results>() {
            @Override
            public void onSuccess(AutoBuySetApi.Results results) {
                com.renlemex.common.utils.DialogHelper.getInstance().dismiss();
                if ("0".equals(switchState)) {
                    saveFirstSetFlag(context, bookId);
                    EventHelper.clickBuyDialog(context, "buy_popup_tip_close", bookId, "");
                } else {
                    EventHelper.clickBuyDialog(context, "buy_popup_auto_buy", bookId, "");
                }
                if (null != callback) {
                    callback.success();
                }
            }

            @Override
            public void onError(int code, String message) {
                com.renlemex.common.utils.DialogHelper.getInstance().dismiss();
                if (null != callback) {
                    callback.fail();
                }
            }
        });
    }

    /**
     * switchState must not be null, because equals is called on it. While the confirmation is
     * shown, nothing is sent until the right button is pressed. The left button sends no request,
     * so the callback is never called on that path.
     */
    public void switchAutoBuy(final Context context, final String bookId, final String switchState, final SwitchCallback callback) {
        // The first time auto-buy is turned off for a book, ask for confirmation
        if (switchState.equals("0") && isFirstSetFlag(context, bookId)) {
            final GeneralDialog dialog = new GeneralDialog(context);
            dialog.show();
            dialog.setTitleAndMessage("提示", "关闭后，收听本书的未购章节时，将不再为您自动购买，确定要关闭吗？");
            dialog.setLeftText("再想想");
            dialog.setRightText("确认关闭");
            dialog.setListener(new GeneralDialog.ButtonListener() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    setAutoBuyState(context, bookId, switchState, callback);
                }
            });
        } else {
            setAutoBuyState(context, bookId, switchState, callback);
        }
    }


    /**
     * When loadAutoBuyConfigs returns entries, they are scanned without a network call; otherwise
     * the list is fetched. Only the first entry whose bookId matches counts, and only switchState
     * "1" means on. An unknown book or a failed fetch therefore yields false. Example: the entries
     * [{book 5, "0"}, {book 5, "1"}] give false for book 5.
     */
    public void queryAutoBuyState(final Context context, final String bookId, final AutoBuyStateCallback callback) {
        final ArrayList<AutoBuyConfigChapterApi.Data> configList = loadAutoBuyConfigs(context);
        if (configList.size() > 0) {
            boolean isAutoBuy = false;
            for (AutoBuyConfigChapterApi.Data config : configList) {
                if (config.bookId.equals(bookId)) {
                    if (config.switchState.equals("1")) {
                        isAutoBuy = true;
                    }
                    break;
                }
            }
            if (null != callback) {
                callback.onResult(isAutoBuy);
            }
        } else {
            // The fetch also stores the list it gets, so later queries can use the stored copy.
            fetchAutoBuyConfig(context, new AutoBuyConfigCallback() {
                @Override
                public void success(ArrayList<AutoBuyConfigChapterApi.Data> configList) {
                    boolean isAutoBuy = false;
                    for (AutoBuyConfigChapterApi.Data config : configList) {
                        if (config.bookId.equals(bookId)) {
                            if (config.switchState.equals("1")) {
                                isAutoBuy = true;
                            }
                            break;
                        }
                    }
                    if (null != callback) {
                        callback.onResult(isAutoBuy);
                    }
                }

                @Override
                public void fail() {
                    if (null != callback) {
                        callback.onResult(false);
                    }
                }
            });
        }
    }

    /**
     * The key is uid + "first_set_key" + bookId, so uid "42" and book "7" give "42first_set_key7".
     * Storing false ends the first-time state that isFirstSetFlag reads.
     */
    public final void saveFirstSetFlag(Context context, String bookId) {
        SharedPreferencesUtils.getInstance().saveBoolean(context, "auto_buy_chapter_file", UserInfoHelper.getInstance().getUid(context) + "first_set_key" + bookId, false);
    }

    /**
     * Requests the whole auto-buy config list with no parameters. The callback gets the list
     * before it is written to preferences. A null body or null data counts as failure, and neither
     * failure path touches the stored list.
     */
    public void fetchAutoBuyConfig(final Context context, final AutoBuyConfigCallback callback) {
        AutoBuyConfigChapterApi autoBuyChapterApi = new AutoBuyConfigChapterApi();
        autoBuyChapterApi.request(context, null, new ResultCallback<AutoBuyConfigChapterApi.Results>() {
            @Override
            public void onSuccess(AutoBuyConfigChapterApi.Results results) {
                if (null != results && null != results.data) {
                    if (null != callback) {
                        callback.success(results.data);
                    }
                    saveAutoBuyConfigs(context, results.data);
                } else {
                    if (null != callback) {
                        callback.fail();
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                if (null != callback) {
                    callback.fail();
                }
            }
        });
    }

    /**
     * Serializes the whole list with Gson into one string per user, replacing any earlier value
     * under the same key.
     */
    public void saveAutoBuyConfigs(Context context, ArrayList<AutoBuyConfigChapterApi.Data> dataList) {
        String jsonStr = new Gson().toJson(dataList);
        SharedPreferencesUtils.getInstance().saveString(context, "auto_buy_chapter_file", UserInfoHelper.getInstance().getUid(context) + "auto_buy_chapters_json_key", jsonStr);
    }

    /**
     * Returns a newly built list rather than null, so callers can test size() directly.
     */
    public ArrayList<AutoBuyConfigChapterApi.Data> loadAutoBuyConfigs(Context context) {
        String jsonStr = SharedPreferencesUtils.getInstance().getString(context, "auto_buy_chapter_file", UserInfoHelper.getInstance().getUid(context) + "auto_buy_chapters_json_key", "");
        ArrayList<AutoBuyConfigChapterApi.Data> list = new ArrayList<>();
        if (!TextUtils.isEmpty(jsonStr)) {
            return list;
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds Data
        // objects instead of generic maps.
        Type type = new TypeToken<ArrayList<AutoBuyConfigChapterApi.Data>>() {
        }.getType();
        ArrayList<AutoBuyConfigChapterApi.Data> autoBuyConfigList = new Gson().fromJson(jsonStr, type);
        // fromJson can return null for some inputs, so the result is copied only when present.
        if (null != autoBuyConfigList) {
            list.addAll(autoBuyConfigList);
        }
        return list;
    }

    /**
     * Defaults to true when nothing is stored for this user and book, so every book starts in the
     * first-time state until saveFirstSetFlag runs.
     */
    public boolean isFirstSetFlag(Context context, String bookId) {
        return SharedPreferencesUtils.getInstance().getBoolean(context, "auto_buy_chapter_file", UserInfoHelper.getInstance().getUid(context) + "first_set_key" + bookId, true);
    }

    /**
     * Result of fetchAutoBuyConfig; success receives the server list as it arrives.
     */
    public interface AutoBuyConfigCallback {

        void success(ArrayList<AutoBuyConfigChapterApi.Data> configList);

        void fail();
    }

    /**
     * Result of setAutoBuyState and switchAutoBuy.
     */
    public interface SwitchCallback {
        void success();

        void fail();
    }

    /**
     * Receives true only when the matching entry has switchState "1".
     */
    public interface AutoBuyStateCallback {

        void onResult(boolean autoBuy);
    }
}
