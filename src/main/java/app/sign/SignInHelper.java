/*
 * Coordinates daily sign-in. autoSignIn checks a config switch and cached flags, then either signs
 * in or fetches sign data, which shows a SignInDialog and records that it was shown. A successful
 * signIn saves the signed flag and refetches that data. Reward videos go through AdCallback and
 * come back as fetchRewardSignIn for the double reward or repairSign for a past date. Flags live
 * in "sign_in_file_name" under keys prefixed with the user's uid, so each user has their own, but
 * clearSignData wipes the file for every uid.
 */
package app.sign;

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
import com.renlemex.dialog.api.signin.MineSignDataApi;
import com.renlemex.dialog.api.signin.RepairSignApi;
import com.renlemex.dialog.api.signin.RewardSignInApi;
import com.renlemex.dialog.api.signin.SignInApi;
import com.renlemex.dialog.bean.RewardDialogData;

import d.k.b.callback.ResultCallback;
import app.share.AdSwitchUtils;
import app.core.share.config.SwitchHelper;
import sign.dialog.SignInDialog;

public class SignInHelper {
    private static SignInHelper instance;
    /**
     * Reused while the context is the same. signIn dismisses it when the status is not 1, and a
     * claimed reward advances its button.
     */
    private SignInDialog signDialog;

    public static SignInHelper getInstance() {
        if (null == instance) {
            instance = new SignInHelper();
        }
        return instance;
    }

    /**
     * 自动签到
     */
    public void autoSignIn(Context context) {
        if(SwitchHelper.isSwitchOn(context, 1)){
            // When switch 1 is on, every call wipes all cached sign flags first, so the checks
            // below see their defaults.
            clearSignData(context);
         }
        // An auto-sign value of 0 from the init config turns the feature off.
        if (QqjInitInfoHelper.getInstance().getIsAutoSign(context) == 0) {
            return;
        }
        int signKey = getSignKey(context);
        // A value of 1 means the dialog was already shown for this uid, so nothing more happens.
        if (signKey == 1) {
            return;
        }
        if (UserInfoHelper.getInstance().isLogin(context)) {
            //已经登录了直接签到
            signIn(context, null);
        } else {
            //未登录，请求签到状态
            fetchMineSignData(context);
        }

    }

    /**
     * 请求签到数据
     */
    public void fetchMineSignData(Context context) {
        MineSignDataApi api = new MineSignDataApi();
        api.request(context, null, new ResultCallback<MineSignDataApi.Results>() {
            @Override
            public void onSuccess(MineSignDataApi.Results results) {
                 // On a null result or context, nothing is shown and the shown flag stays unset,
                 // so a later autoSignIn tries again.
                 if (results == null || results.data == null || context == null) {
                    return;
                }
                // A dialog built for another context is replaced, not reused.
                if (signDialog == null || signDialog.context != context) {
                    signDialog = new SignInDialog(context);
                }
                signDialog.show();
                signDialog.bindData(results.data);
                // The shown flag is saved only after the dialog is shown.
                saveSignKey(context, 1);
            }

            @Override
            public void onError(int typeCode, String errorMsg) {
            }
        });
    }

    /**
     * 是否已领取过双倍奖励
     */
    public boolean hasDoubleSign(Context context) {
        // The key is the uid plus a suffix, so uid "42" reads "42have_double_key"; only
        // fetchRewardSignIn writes it.
        return SharedPreferencesUtils.getInstance().getBoolean(context, "sign_in_file_name", UserInfoHelper.getInstance().getUid(context) + "have_double_key", false);
    }

    /**
     * 签到弹窗显示时，默认自动签到
     */
    public boolean closeDialogIfShowing(Context context) {
        // Despite the name, nothing is dismissed here. It calls signIn, which dismisses the dialog
        // only when the status is not 1.
        if (signDialog != null && signDialog.isShowing()) {
            signIn(context, null);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 签到
     */
    public void signIn(Context context, SignInListener signInListener) {
        SignInApi api = new SignInApi();
        api.request(context, null, new ResultCallback<SignInApi.Results>() {
            @Override
            public void onSuccess(SignInApi.Results results) {
                // A null result calls neither listener method, so a caller waiting on completion
                // gets no answer.
                if(results != null && results.data != null) {
                    // Status 1 is a fresh sign-in. The flag is saved before the refetch so that
                    // isSignedToday is already true.
                    if (results.data.status == 1) {
                        saveSignedState(context, 1);
                        //签到成功后更新签到数据
                        fetchMineSignData(context);
                        if (null != signInListener) {
                            signInListener.onComplete();
                        }
                    } else {
                        // Any other status closes the dialog but still reports completion, not an
                        // error.
                        if (signDialog != null) {
                            signDialog.dismiss();
                        }
                        if (null != signInListener) {
                            signInListener.onComplete();
                        }
                    }
                }
            }

            @Override
            public void onError(int typeCode, String errorMsg) {
                SmLog.info("sign========="+errorMsg);
                if (null != signInListener) {
                    signInListener.onError(errorMsg);
                }
             }
        });
    }

    /**
     * 是否已经成功签到过了
     */
    public boolean isSignedToday(Context context) {
        // Reads 1 only after a status-1 signIn for this uid, and resets to the default whenever
        // clearSignData runs.
        return getSignedState(context) == 1;
    }

    /**
     * 今日签到
     */
    public void refreshSignIn(Context context, boolean showDialog) {
         // showDialog matters only when already signed; an unsigned, logged-out user gets no
         // request at all.
         if (isSignedToday(context)) {
            //已签到
            if (showDialog) {
                fetchMineSignData(context);
            }
        } else {
            //未签到
            if (UserInfoHelper.getInstance().isLogin(context)) {
                //已经登录了直接签到
                signIn(context, null);
            }
        }
    }

    /**
     * 签到状态在sp里面保存
     */
    private int getSignedState(Context context) {
        // Uses the key uid + "have_sign_in_key", default 0.
        return SharedPreferencesUtils.getInstance().getInt(context, "sign_in_file_name", UserInfoHelper.getInstance().getUid(context) + "have_sign_in_key", 0);
    }

    /**
     * 签到弹窗展示状态在sp里面保存
     */
    private int getSignKey(Context context) {
        // A separate uid-prefixed key records whether the dialog has been shown, not whether the
        // user signed in.
        return SharedPreferencesUtils.getInstance().getInt(context, "sign_in_file_name", UserInfoHelper.getInstance().getUid(context) + "sign_in_key", 0);
    }

    /**
     * 签到状态在sp里面保存
     */
    private void saveSignedState(Context context, int value) {
        SharedPreferencesUtils.getInstance().saveInt(context, "sign_in_file_name", UserInfoHelper.getInstance().getUid(context) + "have_sign_in_key", value);
    }

    /**
     * 签到弹窗展示状态在sp里面保存
     */
    private void saveSignKey(Context context, int value) {
        SharedPreferencesUtils.getInstance().saveInt(context, "sign_in_file_name", UserInfoHelper.getInstance().getUid(context) + "sign_in_key", value);
    }

    /**
     * 双倍奖励领取状态在sp里面保存
     */
    private void saveDoubleSignState(Context context, boolean value) {
        SharedPreferencesUtils.getInstance().saveBoolean(context, "sign_in_file_name", UserInfoHelper.getInstance().getUid(context) + "have_double_key", value);
    }

    /**
     * 清除签到数据
     */
    private void clearSignData(Context context) {
        // Clearing the whole file removes every uid's keys, not just the current user's.
        SharedPreferencesUtils.getInstance().clear(context,  "sign_in_file_name");
    }

    /**
     * 领取签到奖励并展示奖励弹窗
     */
    public void fetchRewardSignIn(final Context context) {
        RewardSignInApi api = new RewardSignInApi();
        api.request(context, null, new ResultCallback<RewardSignInApi.Results>() {
            @Override
            public void onSuccess(RewardSignInApi.Results results) {
                if (null != results && null != results.data) {
                    // The double flag is saved before the reward dialog is queued.
                    saveDoubleSignState(context, true);
                    RewardDialogQueue queue = new RewardDialogQueue(context);
                    queue.enqueue(new RewardDialogData(results.data.rewardCoin + "", 1));
                    if (signDialog != null) {
                        // Only an existing dialog is advanced; none is created here.
                        signDialog.advanceButton();
                    }
                }
            }

            @Override
            public void onError(int typeCode, String errorMsg) {
             }
        });
    }

    /**
     * 展示广告视频
     */
    public void showRewardVideoAd(final Context context, final int action, final String signDate) {
        // Ad position "6" with a data map built from two empty strings.
        QqjAdConf qqjAdConf = new QqjAdConf.Builder()
                .setPosition("6")
                .setDataMap(AdSwitchUtils.buildDataMap("", ""))
                .build();
        // The context must be an Activity, or the cast throws. The action picks what the reward
        // triggers: 1 for the double reward, 2 for a repair sign of signDate.
        QqjAdSdk.showVideoAd(qqjAdConf, (Activity)context, new AdCallback(SignInHelper.this ,context, action, signDate));
    }

    public void repairSign(Context context, RepairSignApi.Params params) {
        //展示广告窗口后，执行补签逻辑
        DialogHelper.getInstance().show(context, "");
        RepairSignApi api = new RepairSignApi();
        api.request(context, params, new ResultCallback<RepairSignApi.Results>() {
            @Override
            public void onSuccess(RepairSignApi.Results results) {
                DialogHelper.getInstance().dismiss();
                ToastUtils.getInstance().show(context, "");
                //签到成功后更新签到数据
                fetchMineSignData(context);
            }

            @Override
            public void onError(int typeCode, String errorMsg) {
                DialogHelper.getInstance().dismiss();
                ToastUtils.getInstance().show(context, errorMsg);
            }

        });
    }

    /**
     * Only signIn calls it, either onComplete or onError, and a null result triggers neither.
     */
    public interface SignInListener {
        void onError(String errorMsg);
        void onComplete();
    }
}
