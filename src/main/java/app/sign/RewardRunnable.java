/*
 * Runs on the UI thread after a reward video pays out. Action 1 claims the sign-in reward and
 * action 2 submits a repair sign for the stored date. Any other action does nothing.
 */
package app.sign;

import com.renlemex.dialog.api.signin.RepairSignApi;

public class RewardRunnable implements Runnable {
    private final AdCallback adCallback;
    private final int reward;

    public RewardRunnable(AdCallback adCallback, int reward) {
        this.adCallback = adCallback;
        this.reward = reward;
    }

    @Override
    public void run() {

        if (1 == adCallback.action) {
            adCallback.helper.fetchRewardSignIn(adCallback.context);
        } else if (2 == adCallback.action) {
            RepairSignApi.Params params = new RepairSignApi.Params();
            // For a repair sign, type is fixed at "2" and the reward amount is sent as a string,
            // so a reward of 50 becomes type_val "50".
            params.type = "2";
            params.sign_date = adCallback.signDate;
            params.type_val = "" + reward;
            adCallback.helper.repairSign(adCallback.context, params);
        }
    }
}
