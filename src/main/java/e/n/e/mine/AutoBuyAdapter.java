/*
 * Binds book auto-buy settings to rows that each show a title and a switch. Each switch mirrors
 * its item's switchState string: "1" means on and anything else means off. Every row gets an
 * AutoBuyClickListener that asks ChapterDetailDialogHelper to flip the setting. The switch is only
 * ever set from the item list, so the list holds the state, and a successful toggle must update
 * the list and refresh for the switch to change.
 */
package e.n.e.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseRecyclerAdapter;
import com.renlemex.dialog.api.pay.AutoBuyConfigChapterApi;
import com.renlemex.mine.R;

import java.util.ArrayList;

public class AutoBuyAdapter extends BaseRecyclerAdapter<AutoBuyConfigChapterApi.Data, AutoBuyAdapter.AutoBuyHolder> {
    public AutoBuyAdapter(Context context, ArrayList<AutoBuyConfigChapterApi.Data> items) {
        super(context, items);
    }

    @Override
    public AutoBuyHolder createVH(ViewGroup parent, int viewType) {
        return new AutoBuyHolder(inflater.inflate(R.layout.qqj_mine_auto_buy_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AutoBuyHolder holder, int position) {
        final AutoBuyConfigChapterApi.Data data = items.get(position);
        // switchState must be non-null, because equals is called on it. Both branches set the
        // switch, so a recycled holder never keeps an old state.
        if (data.switchState.equals("1")) {
            //已选中
            AutoBuyHolder.getSwitch(holder).setChecked(true);
        } else {
            //没选中
            AutoBuyHolder.getSwitch(holder).setChecked(false);
        }
        AutoBuyHolder.getTitle(holder).setText(data.bookName);
        // A new listener is made on every bind, capturing this row's data and its position at bind
        // time.
        holder.itemView.setOnClickListener(new AutoBuyClickListener(this, data, position));

    }


    /**
     * Caches the title and switch views so binding does no view lookups.
     */
    public static class AutoBuyHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public SwitchCompat switchView;

        public AutoBuyHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_name_qqj_mine_auto_buy_item);
            switchView = (SwitchCompat) itemView.findViewById(R.id.switch_qqj_mine_auto_buy_item);
        }

        public static SwitchCompat getSwitch(AutoBuyHolder holder) {
            return holder.switchView;
        }

        public static TextView getTitle(AutoBuyHolder holder) {
            return holder.titleView;
        }


    }
}
