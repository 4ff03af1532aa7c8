/*
 * Renders a RecyclerView of MineItemInfo rows in two layouts chosen by each row's type. Type 1
 * becomes a spacer whose height and side margins are set from dp values at bind time. Every other
 * type becomes a title and value row. Tapping a non-spacer row launches QqjMineBindPhoneActivity:
 * in bind mode when the row's value is empty, and in check-origin mode otherwise.
 */
package app.mine.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlemex.base.util.BaseUiUtils;
import com.renlemex.mine.R;
import com.renlemex.mine.ui.activity.QqjMineBindPhoneActivity;

import app.adapter.BaseRecyclerAdapter;
import app.mine.model.MineItemInfo;

import java.util.ArrayList;

/**
 * Account-safety list of the mine module: type 1 rows are spacers, the phone row (3) opens the
 * bind-phone page, to bind a number or, when one is bound, to check it before changing it.
 */
public class SetAdapter extends BaseRecyclerAdapter<MineItemInfo, RecyclerView.ViewHolder> {

    /**
     * Kept to convert dp to pixels and to launch the bind page; the base adapter is handed the
     * same activity.
     */
    public Activity activity;

    public SetAdapter(Activity activity, ArrayList<MineItemInfo> items) {
        super(activity, items);
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // The row's own type is the view type, so createVH and onBindViewHolder both branch on the
        // same value, where 1 means spacer.
        return items.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        // Only type 1 gets the spacer layout; any other type, known or not, falls through to the
        // regular row layout.
        if (viewType == 1) {
            return new Holder(inflater.inflate(R.layout.set_item_slide_layout, parent, false));
        }
        return new Holder(inflater.inflate(R.layout.set_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MineItemInfo info = items.get(position);
        if (info.getType() == 1) {
            View slide = holder.itemView.findViewById(R.id.slide_view);
            // The cast assumes the spacer view sits in a LinearLayout. Example: height 10 and
            // margin 15 give a 10 dp tall strip inset 15 dp on left and right, each converted to
            // pixels for this activity's density.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) slide.getLayoutParams();
            params.height = BaseUiUtils.dpToPx(activity, info.getHeight());
            params.setMargins(BaseUiUtils.dpToPx(activity, info.getMargin()), 0, BaseUiUtils.dpToPx(activity, info.getMargin()), 0);
            slide.setLayoutParams(params);
            // Returning here skips the title, value and click wiring, so spacer rows get no click
            // listener.
            return;
        }
        ((TextView) holder.itemView.findViewById(R.id.set_item_title_tv)).setText(info.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.set_item_describe_tv)).setText(info.getDes());
        // A new listener is set on every bind and replaces the one from the view's earlier row, so
        // a recycled view opens the page for its current item.
        holder.itemView.findViewById(R.id.set_item_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats null and an empty string alike, so a row built without
                // a value opens in bind mode, and any non-empty value opens check-origin.
                QqjMineBindPhoneActivity.launch(activity, TextUtils.isEmpty(info.getDes())
                        ? QqjMineBindPhoneActivity.TYPE_BIND : QqjMineBindPhoneActivity.TYPE_CHECK_ORIGIN);
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
