/*
 * Reports a finished task to the server through FinishTaskApi. When the answer carries data, it
 * queues a gold reward dialog for it; an error is shown as a toast. claimTaskReward is the entry
 * for popup data, and claim is the one SelrifenManager calls for task floats.
 */
package app.sign;

import android.content.Context;

import com.renlemex.base.util.ToastUtils;
import com.renlemex.dialog.api.FinishTaskApi;
import com.renlemex.dialog.api.configure.RecommendDetailsApi;
import com.renlemex.dialog.bean.RewardDialogData;

import d.k.b.callback.ResultCallback;

/**
 * 任务奖励领取: tells the server a popup's task is done and shows the reward it grants.
 */
public class TaskActionHelper {

    public static void claimTaskReward(Context context, RecommendDetailsApi.Data data) {
        // Null popup data sends no request.
        if (data != null) {
            claim(context, data.task_id);
        }
    }

    static void claim(final Context context, String taskId) {
        FinishTaskApi.Params params = new FinishTaskApi.Params();
        params.task_id = taskId;
        new FinishTaskApi().request(context, params, new ResultCallback<FinishTaskApi.Results>() {
            @Override
            public void onSuccess(FinishTaskApi.Results results) {
                if (context != null && results != null && results.data != null) {
                    // rewardGold becomes the dialog's price text by string concatenation, so 50
                    // becomes "50". A null context or an answer without data shows nothing.
                    new RewardDialogQueue(context).enqueue(new RewardDialogData("" + results.data.rewardGold, 1));
                }
            }

            @Override
            public void onError(int typeCode, String errorMsg) {
                // The server's error text is toasted as given, with no fallback when it is empty.
                ToastUtils.getInstance().show(context, errorMsg);
            }
        });
    }
}
