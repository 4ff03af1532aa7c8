/*
 * Runs once a rewarded video reports progress, using the listener's type to choose a path: either
 * ask the helper to double the sign-in reward, or build repair-sign params from the listener's
 * date and this task's value and submit them.
 */
package com.pelsavo.novel.utils.home;

import com.pelsavo.novel.api.signin.RepairSignApi;

/**
 * 补签或者领取两倍
 */
public class RewardOrRepairTask implements Runnable {

    public final VideoAdListener listener;

    public final int value;

    public RewardOrRepairTask(VideoAdListener listener, int value) {
        this.listener = listener;
        this.value = value;
    }

    @Override
    public void run() {
        if (SignInHelper.SIGN_REWARD_VIDEO == listener.type) {
            listener.helper.reWardGold(listener.context);
        } else if (SignInHelper.REPAIR_SIGN_VIDEO == listener.type) {
            RepairSignApi.Params params = new RepairSignApi.Params();
            params.type = "2";
            params.sign_date = listener.signDate;
            // value is the int that VideoAdListener.onVideoProgress received, so a progress of 3
            // is sent as type_val "3" with type "2".
            params.type_val = "" + value;
            listener.helper.repairSign(listener.context, params);
        }
    }
}
