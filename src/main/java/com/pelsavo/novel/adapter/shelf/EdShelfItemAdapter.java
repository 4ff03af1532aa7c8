/*
 * Edit-mode grid of shelf books. Each card shows a cover (or the import placeholder with the
 * name), reading progress and a check icon taken from selecttype. Tapping a card flips selecttype
 * between 1 and 2, calls selectCall and redraws. Cards are sized once, as their holders are
 * created, by adjustLayout for a three-column layout.
 */
package com.pelsavo.novel.adapter.shelf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.R;
import app.adapter.BaseRecyclerAdapter;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.utils.other.UIUtils;

import com.sm.lib.image.ImageManager;

import java.util.ArrayList;

public class EdShelfItemAdapter extends BaseRecyclerAdapter<CollBookBean, EdShelfItemAdapter.ShelfHotViewHolder> {

    /**
     * Called after each card toggle so the owner can refresh counts or buttons.
     */
    public EditShelfSelectCall selectCall;


    public EdShelfItemAdapter(Context context, ArrayList<CollBookBean> data) {
        super(context, data);
    }


    @Override
    public ShelfHotViewHolder createVH(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout root's own params are dropped; adjustLayout
        // then sets them explicitly.
        ShelfHotViewHolder shelfHotViewHolder = new ShelfHotViewHolder(inflater.inflate(R.layout.edit_myshelf_item_layout, null));
        // Sizing happens per created holder, not per bind, since it depends only on screen width.
        adjustLayout(shelfHotViewHolder.itemLayout, shelfHotViewHolder.itemView);
        return shelfHotViewHolder;
    }

    public void setSelectCall(EditShelfSelectCall selectCall) {
        this.selectCall = selectCall;
    }

    @Override
    public void onBindViewHolder(@NonNull ShelfHotViewHolder holder, int position) {
        // Forced visible on every bind.
        holder.iv.setVisibility(View.VISIBLE);
        holder.nameTv.setText(items.get(position).getName());
        String curNum;
        // A read_chapter of 0 shows 未读. Otherwise the int addition runs before the concatenation:
        // read_chapter 4 with 120 chapters shows "5章/120章".
        if (items.get(position).getRead_chapter() == 0) {
            curNum = "未读";

        } else {
            curNum = items.get(position).getRead_chapter() + 1 + "章";
        }
        holder.numTv.setText(curNum + "/" + items.get(position).getChapter_count() + "章");

        // 是否为导入的文件
        if (items.get(position).getBookType() == 2) {
            // Imported books use a fixed cover with the name drawn on it, and loaded covers hide
            // that name so recycled cards stay clean.
            holder.iv.setImageResource(R.mipmap.bookshelf_import_cover);
            holder.importNameTv.setVisibility(View.VISIBLE);
            holder.importNameTv.setText(items.get(position).getName());
        } else {
            ImageManager.loadRoundImage(context, items.get(position).getCover(), holder.iv, 2, 0);
            holder.importNameTv.setVisibility(View.GONE);
        }


        // selecttype 2 shows the checked icon; any other value shows the unchecked one.
        if ( items.get(position).getSelecttype()==2){
            holder.checkIv.setImageResource(R.mipmap.icon_bookcase_this_option);
        }else {
            holder.checkIv.setImageResource(R.mipmap.icon_bookcase_check_the );

        }

        // The whole card is the toggle. 2 becomes 1 and anything else becomes 2, and the redraw
        // updates the icon.
        holder.itemView.setOnClickListener(v -> {
            if (items.get(position).getSelecttype()==2){
                items.get(position).setSelecttype(1);
            }else {
                items.get(position).setSelecttype(2);
            }
            if (selectCall!=null){
                selectCall.call();
            }
            notifyDataSetChanged();
        });


    }


    public class ShelfHotViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv;
        public TextView nameTv, importNameTv, numTv;
        public ImageView checkIv;
        public RelativeLayout itemLayout;

        public ShelfHotViewHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.ed_mybookshelf_item_iv);
            nameTv = itemView.findViewById(R.id.ed_mybookshelf_item_name_tv);
            numTv = itemView.findViewById(R.id.ed_mybookshelf_item_num_tv);
            checkIv = itemView.findViewById(R.id.ed_mybookshelf_item_check_iv);
            itemLayout = itemView.findViewById(R.id.hot_ilay);
            importNameTv = itemView.findViewById(R.id.mybookshelf_item_nnntv);
        }
    }


    /**
     * Example: displayMetricsWidth 1080 and MainActivity.statusBarHeight 2 give (1080 - 120) / 3 = 320
     * wide, 426 high, and a margin of 14 on each side.
     */
    private void adjustLayout(RelativeLayout hotShelfItemLayout, View itemView) { // 布局适配
        // layoutParams sizes the inner RelativeLayout, and layoutParams2 sizes and spaces the card
        // itself.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // 三列宽度：屏幕宽度减去四个 15 单位的间距后三等分
        int width = (int) ((UIUtils.getInstance(context).displayMetricsWidth - (15 * MainActivity.statusBarHeight) * 4) / 3f);

        layoutParams.width = width;
        // 132/99 is exactly 4/3, so every card keeps a 3:4 width-to-height shape.
        layoutParams.height = (int) (width / 99d * 132d);
        layoutParams2.width = width;
        // The margins use the same statusBarHeight unit as the gaps subtracted from the width.
        layoutParams2.bottomMargin = MainActivity.statusBarHeight * 7;
        layoutParams2.topMargin = MainActivity.statusBarHeight * 7;
        layoutParams2.leftMargin = MainActivity.statusBarHeight * 7;
        layoutParams2.rightMargin = MainActivity.statusBarHeight * 7;
        itemView.setLayoutParams(layoutParams2);
        hotShelfItemLayout.setLayoutParams(layoutParams);
    }


    /**
     * A separate nested type from BookHistoryAdapter's interface of the same name, so a listener
     * for one does not fit the other.
     */
    public interface EditShelfSelectCall {
        void call();
    }
}
