/*
 * A text-only adapter for a horizontal tab strip. The item at selectPosition gets the selected
 * size and colour, and every other item gets the unselected ones. Taps report the bound position
 * to OnTabSelectListener. The highlight moves only when the owner, such as HomeSlidTabLayout,
 * calls setSelectPosition.
 */
package com.pelsavo.novel.customview.tab.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelsavo.novel.R;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsavo.novel.adapter.base.BaseRecycleAdapter;

import java.util.ArrayList;

public class TabTextAdapterV2 extends BaseRecycleAdapter<String, BaseViewHolder> {
    public int selectColor;
    public int unSelectColor;
    public int selectSize = 21;
    public int unSelectSize = 17;
    /**
     * Index of the highlighted tab. Each setter here rebinds all items through
     * notifyDataSetChanged.
     */
    public int selectPosition = 0;

    public void setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        notifyDataSetChanged();
    }

    public void setTextSize(int selectSize, int unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        notifyDataSetChanged();
    }


    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    public OnTabSelectListener onTabSelectListener;

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    /**
     * Both colours come from resources at construction time, and setColor later replaces them.
     */
    public TabTextAdapterV2(Context context, ArrayList<String> data) {
        super(context, data);
        selectColor = context.getResources().getColor(R.color.c2b3138);
        unSelectColor = context.getResources().getColor(R.color.c989fa6);
    }

    @Override
    public BaseViewHolder createVH(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflater.inflate(R.layout.slid_tab_text_layout_v2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        TextView textView = (TextView) holder.getView(R.id.tv_slid_tab);
        if (position == selectPosition) {
            textView.setTextSize(selectSize);
            textView.setTextColor(selectColor);
        } else {
            textView.setTextSize(unSelectSize);
            textView.setTextColor(unSelectColor);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Every tab takes its height from selectSize, selected or not, so the row stays even. The
        // default 21 gives dpToPx(29).
        layoutParams.height = ScreenUtils.dpToPx(selectSize+8);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setText(list.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTabSelectListener != null) {
                    // Sends the position captured at bind time and leaves the highlight to the
                    // listener.
                    onTabSelectListener.selected(position);
                }
            }
        });

    }

    /**
     * Implemented by HomeSlidTabLayout, which maps a tapped position to a ViewPager2 page and a
     * new highlight.
     */
    public interface OnTabSelectListener {
        void selected(int position);
    }

}
