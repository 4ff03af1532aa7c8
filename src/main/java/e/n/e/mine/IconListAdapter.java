/*
 * Shows a list of image strings as cropped icons and reports taps by position. Each string goes to
 * ImageManager.loadCropImage for its row's ImageView. A tap forwards the bound position to the
 * OnItemClickListener set through setListener, and does nothing while no listener is set.
 */
package e.n.e.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseRecyclerAdapter;
import com.sm.lib.image.ImageManager;
import com.renlemex.mine.R;
import mine.listener.OnItemClickListener;

import java.util.ArrayList;

public class IconListAdapter extends BaseRecyclerAdapter<String, IconListAdapter.IconHolder> {
    public OnItemClickListener listener;

    public IconListAdapter(Context context, ArrayList<String> items) {
        super(context, items);
    }

    @Override
    public IconHolder createVH(ViewGroup parent, int viewType) {
        return new IconHolder(inflater.inflate(R.layout.qqj_mine_icon_list_item_layout, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull IconHolder holder, final int position) {
        ImageManager.loadCropImage(context, items.get(position), IconHolder.getIcon(holder));
        // The listener field is read at click time, so a listener set after binding still gets
        // clicks. The position is the one captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Holder caching the single icon view for each row.
     */
    public static class IconHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;

        public IconHolder(@NonNull View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_info_item_qqj_mine);
        }

        public static ImageView getIcon(IconHolder holder) {
            return holder.iconView;
        }


    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
