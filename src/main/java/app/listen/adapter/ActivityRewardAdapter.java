/*
 * Binds each step of the listening activity task to a cell showing its minutes and either its gold
 * or a claimed label. The cell's enabled state and click action both follow the step's status, and
 * each bind sets them again.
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
import com.pelsavo.novel.api.listen.ListenActivityTaskApi;
import com.pelsavo.novel.utils.listen.ListenTaskHelper;

import java.util.ArrayList;

/**
 * The steps of the listening activity task: one cell a step (minutes and gold); a reached step
 * (status 1) is claimed through ListenTaskHelper, a claimed one (2) is shown done.
 */
public class ActivityRewardAdapter extends BaseRecycleAdapter<ListenActivityTaskApi.Item, ActivityRewardAdapter.Holder> {

    public ActivityRewardAdapter(Context context, ArrayList<ListenActivityTaskApi.Item> list) {
        super(context, list);
    }

    @Override
    public Holder createVH(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.listen_activity_reward_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Holders are recycled, so text, enabled state and listener are all set on every bind; the
        // lambda keeps this position's item. For example, status 1, gold 50 and time 30 show "50"
        // and "30分钟", and a tap claims the reward.
        ListenActivityTaskApi.Item item = list.get(position);
        holder.goldTv.setText(item.status == 2 ? "已领" : item.gold + "");
        holder.timeTv.setText(item.time + "分钟");
        // A disabled view does not deliver clicks, so a claimed step cannot be claimed twice.
        holder.itemView.setEnabled(item.status != 2);
        holder.itemView.setOnClickListener(v -> {
            // Only status 1 claims; any other enabled status ignores the tap.
            if (item.status == 1) {
                ListenTaskHelper.getInstance().obtainActivityTaskReward(context, item.taskId, item.id, 1);
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView goldTv;
        public TextView timeTv;

        public Holder(@NonNull View itemView) {
            super(itemView);
            goldTv = itemView.findViewById(R.id.listen_activity_reward_gold_tv);
            timeTv = itemView.findViewById(R.id.listen_activity_reward_time_tv);
        }
    }
}
