/*
 * Binds each listening-time task to a row showing its title, its gold reward and a button. The
 * button's label, enabled state and click action depend on uStatus. Claims go to ListenTaskHelper.
 * Any other tap on an enabled button goes to the optional listener, which the host sets through
 * setListener.
 */
package app.listen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.base.BaseRecycleAdapter;
import com.pelsavo.novel.api.listen.ListenTimeTaskApi;
import com.pelsavo.novel.utils.listen.ListenTaskHelper;

import java.util.ArrayList;

/**
 * The listening-time tasks: one row a task with its reward; a reached task (uStatus 1) is claimed
 * through ListenTaskHelper, a claimed one (2) is shown done, any other sends the user back to
 * listening through the listener.
 */
public class ListenTimeRewardAdapter extends BaseRecycleAdapter<ListenTimeTaskApi.Data, ListenTimeRewardAdapter.Holder> {
    /**
     * May stay null; taps that are not claims are then ignored.
     */
    public RewardClickListener listener;

    public interface RewardClickListener {
        void onTaskAction();
    }

    public ListenTimeRewardAdapter(Context context, ArrayList<ListenTimeTaskApi.Data> list) {
        super(context, list);
    }

    public void setListener(RewardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder createVH(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.listen_time_reward_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Everything is set again on each bind because holders are recycled. For example,
        // rewardGold 20 shows "+20金币".
        ListenTimeTaskApi.Data data = list.get(position);
        holder.titleTv.setText(data.title);
        holder.goldTv.setText("+" + data.rewardGold + "金币");
        // A claimed task shows a fixed label; any other uses the server's btnText.
        holder.btn.setText(data.uStatus == 2 ? "已领取" : data.btnText);
        // Disabling the button stops it from taking clicks, so a claimed task never reaches the
        // click logic.
        holder.btn.setEnabled(data.uStatus != 2);
        holder.btn.setOnClickListener(v -> {
            // uStatus 1 claims the reward; any other enabled state, such as an unreached task,
            // calls the listener.
            if (data.uStatus == 1) {
                ListenTaskHelper.getInstance().obtainTimeTaskReward(context, data.id);
            } else if (listener != null) {
                listener.onTaskAction();
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView titleTv;
        public TextView goldTv;
        public TextView btn;

        public Holder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.listen_time_reward_title_tv);
            goldTv = itemView.findViewById(R.id.listen_time_reward_gold_tv);
            btn = itemView.findViewById(R.id.listen_time_reward_btn);
        }
    }
}
