/*
 * Fills the mine tab's top grid from a list of MineItem entries. Each row inflates the item layout
 * and shows the entry's image resource and name. Taps are reported by row position to the listener
 * given through setListener, and rows ignore taps while no listener is set.
 */
package e.n.e.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseRecyclerAdapter;
import com.renlemex.mine.R;
import mine.listener.OnItemClickListener;
import mine.model.MineItem;

import java.util.ArrayList;

/**
 * The mine tab's top grid: one icon and name per entry; a click reports the row position.
 */
public class TopListAdapter extends BaseRecyclerAdapter<MineItem, TopListAdapter.TopHolder> {
    public OnItemClickListener listener;

    public TopListAdapter(Context context, ArrayList<MineItem> items) {
        super(context, items);
    }

    @Override
    public TopHolder createVH(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself
        // when it places the holder.
        return new TopHolder(inflater.inflate(R.layout.user_app_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TopHolder holder, final int position) {
        holder.iconView.setImageResource(items.get(position).getResId());
        holder.nameView.setText(items.get(position).getName());
        // A new click listener is set on every bind, so the position reported is the one this row
        // had when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static class TopHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;

        /**
         * Both views are looked up once per inflated row, so binding only has to set their
         * content.
         */
        public TopHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_user_app_item);
            nameView = itemView.findViewById(R.id.tv_user_app_item);
        }
    }
}
