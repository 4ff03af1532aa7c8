/*
 * Renders menu rows from MineItem objects. Each row has an optional icon, title, message and
 * description texts, a red-dot badge, a tinted arrow and a divider, plus a bottom block shown only
 * on the last row. Every visual property is set both ways on each bind, so a recycled holder never
 * keeps state from an earlier row. Taps are forwarded by position to the OnItemClickListener
 * registered with setListener.
 */
package e.n.e.mine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseRecyclerAdapter;
import com.renlemex.mine.R;
import mine.model.MineItem;
import mine.listener.OnItemClickListener;

import java.util.ArrayList;

public class MineListAdapter extends BaseRecyclerAdapter<MineItem, MineListAdapter.MineItemHolder> {
    public OnItemClickListener listener;

    public MineListAdapter(Context context, ArrayList<MineItem> items) {
        super(context, items);
    }

    @Override
    public MineItemHolder createVH(ViewGroup parent, int viewType) {
        return new MineItemHolder(inflater.inflate(R.layout.qqj_mine_list_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MineItemHolder holder, final int position) {
        // The image is set first either way. A resource id of 0 then hides the icon, and any other
        // id shows it.
        MineItemHolder.getIcon(holder).setImageResource(items.get(position).getResId());
        if (items.get(position).getResId() == 0) {
            MineItemHolder.getIcon(holder).setVisibility(View.GONE);
        } else {
            MineItemHolder.getIcon(holder).setVisibility(View.VISIBLE);
        }
        MineItemHolder.getTitle(holder).setText(items.get(position).getName());
        // An empty or null msg is written as "", so a recycled holder's old text is cleared. The
        // description below follows the same rule.
        if (TextUtils.isEmpty(items.get(position).getMsg())) {
            MineItemHolder.getMsg(holder).setText("");
        } else {
            MineItemHolder.getMsg(holder).setText(items.get(position).getMsg());
        }
        if (TextUtils.isEmpty(items.get(position).getDes())) {
            MineItemHolder.getDes(holder).setText("");
        } else {
            MineItemHolder.getDes(holder).setText(items.get(position).getDes());
        }
        // Only redPoint 1 shows the badge. Any other value hides it.
        if (items.get(position).getRedPoint() == 1) {
            MineItemHolder.getRedSpot(holder).setVisibility(View.VISIBLE);
        } else {
            MineItemHolder.getRedSpot(holder).setVisibility(View.GONE);
        }

        // mutate() gives this row its own drawable state, so tinting it does not recolour the
        // shared arrow drawable used by other rows.
        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.qqj_mine_ic_more).mutate();
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.c989fa6));
        MineItemHolder.getGoto(holder).setImageDrawable(drawable);

        // desState 1 colours the text fe7033 and keeps the arrow c989fa6. Any other value colours
        // the text c989fa6.
        if (items.get(position).getDesState() == 1) {
            MineItemHolder.getDes(holder).setTextColor(context.getResources().getColor(R.color.fe7033));
        } else {
            MineItemHolder.getDes(holder).setTextColor(context.getResources().getColor(R.color.c989fa6));
        }
        // For state 2 the else branch above first set c989fa6. This block then overrides the text
        // and re-tints the same drawable fe7033.
        if(items.get(position).getDesState() == 2){
            MineItemHolder.getDes(holder).setTextColor(context.getResources().getColor(R.color.fe7033));
            DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.fe7033));
            MineItemHolder.getGoto(holder).setImageDrawable(drawable);
        }

        // The listener field is read at click time, and the position is the one captured at this
        // bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }

            }
        });

        // lineState 0 hides the divider, and any other value shows it.
        if (items.get(position).getLineState() == 0) {
            MineItemHolder.getLine(holder).setVisibility(View.GONE);
        } else {
            MineItemHolder.getLine(holder).setVisibility(View.VISIBLE);
        }
        // Only the last position shows the bottom block, so with 5 items that is position 4. A row
        // bound as last before items were appended keeps the block until it is rebound.
        if (position == items.size() - 1) {
            MineItemHolder.getButtonRect(holder).setVisibility(View.VISIBLE);
        } else {
            MineItemHolder.getButtonRect(holder).setVisibility(View.GONE);
        }

    }

    /**
     * Holder caching every view a menu row touches, so binding does no lookups.
     */
    public static class MineItemHolder extends RecyclerView.ViewHolder {
        public ImageView iconView, redSpotView, gotoView;
        public TextView titleView, msgView, desView;
        public View lineView, buttonRectView;

        public MineItemHolder(@NonNull View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_qqj_mine_item);
            titleView = (TextView) itemView.findViewById(R.id.tv_qqj_mine_title);
            msgView = (TextView) itemView.findViewById(R.id.tv_qqj_mine_msg);
            desView = (TextView) itemView.findViewById(R.id.tv_qqj_mine_des);
            redSpotView = (ImageView) itemView.findViewById(R.id.iv_qqj_mine_red_spot);
            lineView = itemView.findViewById(R.id.view_qqj_mine_line);
            buttonRectView = itemView.findViewById(R.id.view_qqj_mine_button_rect);
            gotoView = (ImageView) itemView.findViewById(R.id.iv_qqj_mine_goto);
        }

        public static ImageView getIcon(MineItemHolder holder) {
            return holder.iconView;
        }

        public static TextView getTitle(MineItemHolder holder) {
            return holder.titleView;
        }

        public static TextView getMsg(MineItemHolder holder) {
            return holder.msgView;
        }

        public static TextView getDes(MineItemHolder holder) {
            return holder.desView;
        }

        public static ImageView getRedSpot(MineItemHolder holder) {
            return holder.redSpotView;
        }

        public static ImageView getGoto(MineItemHolder holder) {
            return holder.gotoView;
        }

        public static View getLine(MineItemHolder holder) {
            return holder.lineView;
        }

        public static View getButtonRect(MineItemHolder holder) {
            return holder.buttonRectView;
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
