/*
 * Drives the daily sign-in flow: a lazily created shared instance signs in, fetches sign data and
 * shows one SignInDialog, while flags for shown, signed and doubled live in one preferences file
 * under keys prefixed by the user's uid. init clears that file on a new day, then signs in or only
 * shows data, unless auto sign is off or the dialog was already shown. Rewarded videos start in
 * gotoSignVideo and come back through VideoAdListener and RewardOrRepairTask to reWardGold or
 * repairSign. Both of those finish by refreshing the dialog.
 */
package com.pelsavo.novel.utils.home;

import android.app.Activity;
import android.content.Context;

import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdSdk;
import com.renlemex.base.util.SharedPreferencesUtils;
import com.renlemex.base.util.SmLog;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.utils.DialogHelper;
import com.pelsavo.novel.api.signin.MineSignDataApi;
import com.pelsavo.novel.api.signin.RepairSignApi;
import com.pelsavo.novel.api.signin.RewardSignInApi;
import com.pelsavo.novel.api.signin.SignInApi;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.book.GoldDialogData;
import com.pelsavo.novel.customview.dialog.SignInDialog;
import com.pelsavo.novel.utils.book.ReadGoldDialogUtils;

import d.k.b.callback.ResultCallback;
import app.share.AdConfig;
import app.share.DailyStore;

/**
 * 签到的帮助类
 */
public class SignInHelper {

    /**
     * Created by getInstant on first use, so the dialog field is shared by every caller of the
     * instance.
     */
    public static SignInHelper signInHelper;

    /**
     * 签到dialog
     */
    public SignInDialog dialog;

    /**
     * The first call creates the instance and each later call returns that same one.
     */
    public static SignInHelper getInstant() {
        if (null == signInHelper) {
            signInHelper = new SignInHelper();
        }
        return signInHelper;
    }

    /**
     * 每日刷新
     */
    public void init(Context context) {
        // A new day wipes the whole file, so the shown, signed and doubled flags reset for every
        // uid at once.
        if (DailyStore.isNewDay(context, 1)) {
            clear();
        }
        // A 0 from the init-info helper turns off the automatic flow for this run.
        if (0 == QqjInitInfoHelper.getInstance().getIsAutoSign(context)) {
            return;
        }
        // getSingData writes HAVE_SHOW after displaying, so a second init on the same day stops
        // here.
        if (HAVE_SHOW == getShowTag()) {
            return;
        }
        // Signing in already calls getSingData on success, so only the logged-out branch fetches
        // data directly.
        if (UserInfoHelper.getInstance().isLogin(context)) {
            //签到
            singIn(context, null);
        } else {
            //获取数据
            getSingData(context);
        }

    }


    /**
     * 调出签到
     *
     * @param context
     * @param isShow
     */
    public void showSignDialog(Context context, boolean isShow) {
        // If already signed, the dialog opens only when isShow is true; if not signed and logged
        // out, nothing happens.
        if (isSignToday()) {
            if (isShow) {
                getSingData(context);
            }
        } else {
            if (UserInfoHelper.getInstance().isLogin(context)) {
                singIn(context, null);
            }
        }
    }


    /**
     * 签到弹窗正在显示时重新签到
     *
     * @return 弹窗是否正在显示
     */
    public boolean isShowSignDialog(Context context) {
        // Re-signing runs only while the dialog is visible; its success path refreshes that dialog
        // through getSingData.
        if (null != dialog && dialog.isShowing()) {
            singIn(context, null);
            return true;
        } else {
            return false;
        }
    }


    /**
     * 签到
     */
    public void singIn(Context context, OnSignCallBack callBack) {
        // The request sends null params; the server result alone decides the outcome.
        SignInApi api = new SignInApi();
        api.request(context, null, new ResultCallback<SignInApi.Results>() {
            @Override
            public void onError(int code, String msg) {
                SmLog.info("sign========="+msg);
                if(null != callBack){
                    callBack.onError(msg);
                }
            }

            @Override
            public void onSuccess(SignInApi.Results results) {
                if (null == results) {
                    return;
                }
                if (null == results.data) {
                    return;
                }
                // Status 1 saves the signed flag before getSingData, so isSignToday is already
                // true when the dialog appears.
                if (1 == results.data.status) {
                    //签到成功
                    saveIsAutoSign(HAVE_SIGN);
                    getSingData(context);
                    if(null != callBack){
                        callBack.onSignSuccess();
                    }
                } else {
                    //签到失败
                    if (null != dialog) {
                        // Any status other than 1 closes the dialog; the callback still receives
                        // onSignSuccess, and onError is reached only from a failed request.
                        dialog.dismiss();
                    }
                    if(null != callBack){
                        callBack.onSignSuccess();
                    }
                }
            }
        });
    }

    /**
     * 签到回调接口
     */
    public interface OnSignCallBack {
        void onSignSuccess();

        void onError(String msg);
    }


    /**
     * Stored keys are the uid string followed by one of these, e.g. uid "42" gives
     * "42sign_in_key", so each user has separate entries inside SIGN_IN_FILE_NAME.
     */
    public static final String SIGN_IN_KEY = "sign_in_key";

    public static final String SIGN_IN_FILE_NAME = "sign_in_file_name";

    public static final String HAVE_SIGN_IN_KEY = "have_sign_in_key";

    public static final String DOUBLE_KEY = "have_double_key";

    /**
     * NO_SHOW and HAVE_SHOW are the values for the shown tag; NO_SIGN and HAVE_SIGN are the values
     * for the signed flag.
     */
    public static final int NO_SHOW = 0;

    public static final int HAVE_SHOW = 1;

    public static final int NO_SIGN = 0;

    public static final int HAVE_SIGN = 1;

    /**
     * 标签
     *
     * @return tag
     */
    private int getShowTag() {
        return SharedPreferencesUtils.getInstance()
                .getInt(MyApplication.getInstance(), SIGN_IN_FILE_NAME, UserInfoHelper.getInstance().getUid(MyApplication.getInstance()) + SIGN_IN_KEY, NO_SHOW);
    }

    /**
     * 保存
     *
     * @param code
     */
    private void saveShowTag(int code) {
        SharedPreferencesUtils.getInstance()
                .saveInt(MyApplication.getInstance(), SIGN_IN_FILE_NAME, UserInfoHelper.getInstance().getUid(MyApplication.getInstance()) + SIGN_IN_KEY, code);
    }

    /**
     * 是否签到
     *
     * @return boolean
     */
    public boolean isSignToday() {
        // Compares to 1, the same value as HAVE_SIGN; a missing entry reads as 0 and counts as not
        // signed.
        return getIsAutoSign() == 1;
    }


    /**
     * 是否签到
     *
     * @return tag
     */
    private int getIsAutoSign() {
        return SharedPreferencesUtils.getInstance()
                .getInt(MyApplication.getInstance(), SIGN_IN_FILE_NAME, UserInfoHelper.getInstance().getUid(MyApplication.getInstance()) + HAVE_SIGN_IN_KEY, NO_SHOW);
    }

    /**
     * 保存
     *
     * @param code
     */
    private void saveIsAutoSign(int code) {
        SharedPreferencesUtils.getInstance()
                .saveInt(MyApplication.getInstance(), SIGN_IN_FILE_NAME, UserInfoHelper.getInstance().getUid(MyApplication.getInstance()) + HAVE_SIGN_IN_KEY, code);
    }


    /**
     * clear
     */
    private void clear() {
        // Removes every key in the file, for all uids, not just the current one.
        SharedPreferencesUtils.getInstance()
                .clear(MyApplication.getInstance(), SIGN_IN_FILE_NAME);
    }

    /**
     * 是否双倍领取
     *
     * @return true false
     */
    public boolean isHaveDouble() {
        // Returns false when no entry exists, which is the case after clear until reWardGold
        // succeeds.
        return SharedPreferencesUtils.getInstance()
                .getBoolean(MyApplication.getInstance(), SIGN_IN_FILE_NAME, UserInfoHelper.getInstance().getUid(MyApplication.getInstance()) + DOUBLE_KEY, false);
    }

    /**
     * 保存是否双倍领取
     *
     * @param isHave
     */
    private void saveHaveDouble(boolean isHave) {
        SharedPreferencesUtils.getInstance()
                .saveBoolean(MyApplication.getInstance(), SIGN_IN_FILE_NAME, UserInfoHelper.getInstance().getUid(MyApplication.getInstance()) + DOUBLE_KEY, isHave);
    }


    /**
     * 补签
     *
     * @param context
     */
    public void repairSign(Context context, RepairSignApi.Params params) {
        // The loading dialog is dismissed in both callbacks, so neither outcome leaves it showing.
        DialogHelper.getInstance().show(context, "");
        RepairSignApi api = new RepairSignApi();
        api.request(context, params, new ResultCallback<RepairSignApi.Results>() {
            @Override
            public void onSuccess(RepairSignApi.Results response) {
                DialogHelper.getInstance().dismiss();
                ToastUtils.getInstance().show(context, "");
                // Refetching after a repair makes the dialog show the repaired day.
                getSingData(context);
            }

            @Override
            public void onError(int code, String msg) {
                DialogHelper.getInstance().dismiss();
                ToastUtils.getInstance().show(context, msg);
            }
        });

    }


    /**
     * 获取数据
     *
     * @param context
     */
    public void getSingData(Context context) {
        // Request failures are ignored, so no dialog appears and the shown tag stays unset.
        MineSignDataApi api = new MineSignDataApi();
        api.request(context, null, new ResultCallback<MineSignDataApi.Results>() {
            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onSuccess(MineSignDataApi.Results results) {
                if (null == results) {
                    return;
                }
                if (null == results.data) {
                    return;
                }
                if (null == context) {
                    return;
                }
                // The old dialog is reused only if it belongs to the same context; otherwise it is
                // replaced by a new one for this context.
                if (null == dialog || context != dialog.context) {
                    dialog = new SignInDialog(context);
                }
                // The dialog is shown, then filled; the shown tag is saved only after a successful
                // display.
                dialog.show();
                dialog.setData(results.data);
                saveShowTag(HAVE_SHOW);
            }
        });
    }

    /**
     * 签到奖励翻倍
     *
     * @param context
     */
    public void reWardGold(Context context) {
        RewardSignInApi api = new RewardSignInApi();
        api.request(context, null, new ResultCallback<RewardSignInApi.Results>() {
            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onSuccess(RewardSignInApi.Results results) {
                if (null == results || null == results.data) {
                    return;
                }
                // The double flag is saved before the coin dialog opens, so isHaveDouble is true
                // from this point until the next daily clear.
                saveHaveDouble(true);
                ReadGoldDialogUtils dialog =
                        new ReadGoldDialogUtils(context);
                // rewardCoin is turned into text for the gold dialog.
                dialog.show(new GoldDialogData(results.data.rewardCoin + "", 1));
                if(null != SignInHelper.this.dialog){
                    // This refers to the helper's sign-in dialog, not the local gold dialog with
                    // the same name.
                    SignInHelper.this.dialog.move();
                }
            }
        });
    }

    /**
     * 调用视频
     *
     * @param context
     * @param type
     * @param signDate
     */
    public void gotoSignVideo(Context context, int type, String signDate) {
        // The context is cast to Activity, so passing any other Context throws ClassCastException;
        // the listener carries the type and date for the follow-up action.
        QqjAdSdk.showVideoAd(new QqjAdConf.Builder().setPosition("6")
                .setDataMap(AdConfig.buildPositionParams("", ""))
                .build(), (Activity) context, new VideoAdListener(SignInHelper.this,context,type,signDate));
    }

    /**
     * 补签或者翻倍的标签
     */
    public static final int SIGN_REWARD_VIDEO = 1;
    /**
     * RewardOrRepairTask compares against these: 1 doubles the reward, 2 repairs the date in
     * signDate.
     */
    public static final int REPAIR_SIGN_VIDEO = 2;

}
