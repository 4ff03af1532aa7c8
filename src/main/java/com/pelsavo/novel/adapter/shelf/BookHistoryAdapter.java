/*
 * Reading-history list. Each row shows a CollBookBean's cover, name, author, progress and
 * last-read time. When type is 1, a row shows a shelf button; any other type shows a checkbox
 * instead. Checkbox taps flip the item's selecttype between 1 and 2, call selectCall and redraw.
 * Row taps go to mItemClickListener, and button taps dismiss dialog before going to
 * onItemChildClickListener.
 */
package com.pelsavo.novel.adapter.shelf;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import app.adapter.BaseRecyclerAdapter;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;
import com.pelsavo.novel.utils.time.TimeUtil;

import com.sm.lib.image.ImageManager;

import java.util.ArrayList;

public class BookHistoryAdapter extends BaseRecyclerAdapter<CollBookBean, BookHistoryAdapter.BookHistoryViewHolder> {

    /**
     * Called after each checkbox toggle so the owner can recount the selection.
     */
    public EditShelfSelectCall selectCall;


    /**
     * Optional dialog, dismissed whenever a row's button is tapped.
     */
    public Dialog dialog;

    /**
     * Any value other than 1 hides the button and shows checkboxes.
     */
    public int type=1;//1默认编缉 2 编辑

    /**
     * Redraws every row so that all of them switch between button and checkbox together.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public BookHistoryAdapter(Context context, ArrayList<CollBookBean> data) {
        super(context, data);
    }


    @Override
    public BookHistoryViewHolder createVH(ViewGroup parent, int viewType) {
        return new BookHistoryViewHolder(inflater.inflate(R.layout.book_history_item_layout, parent, false));
    }

    public void setSelectCall(EditShelfSelectCall selectCall) {
        this.selectCall = selectCall;
    }

    @Override
    public void onBindViewHolder(@NonNull BookHistoryViewHolder holder, int position) {


        // The status text follows the author after two spaces.
        holder.authTv.setText(items.get(position).getAuthor() + "  " + items.get(position).getStatus_text());
        holder.nameTv.setText(items.get(position).getName());
        // Shows 未读 when read_prop is null, empty, "0.00%" or "0". Example: "12.50%" with 300
        // chapters gives "已读12.50% | 300章". isEmpty runs first, so equals never sees null.
        if (TextUtils.isEmpty(items.get(position).getRead_prop()) || items.get(position).getRead_prop().equals("0.00%")||items.get(position).getRead_prop().equals("0")) {
            holder.numTv.setText("未读" + " | " + items.get(position).getChapter_count() + "章");
        } else {
            holder.numTv.setText("已读" + items.get(position).getRead_prop() + " | " + items.get(position).getChapter_count() + "章");

        }
        // Shelf membership is looked up by _id on every bind. Books already on the shelf get a
        // grey 去阅读 button; the others get an orange + 书架 button.
        if (BookShelfSaveUtils.isAddShelf(items.get(position).get_id())) {
            holder.btn.setText("去阅读");
            holder.btn.setTextColor(context.getResources().getColor(R.color.b7bfc7));
            holder.btn.setBackgroundResource(R.drawable.b7bfc7_line_shape_12);
        } else {
            holder.btn.setText("+ 书架");
            holder.btn.setTextColor(context.getResources().getColor(R.color.fe7033));
            holder.btn.setBackgroundResource(R.drawable.fe7033_line_shape_12);
        }

        if (this.type==1){
            holder.btn.setVisibility(View.VISIBLE);
            holder.checkIv.setVisibility(View.GONE);
        }else {
            holder.checkIv.setVisibility(View.VISIBLE);
            holder.btn.setVisibility(View.GONE);


            // Selecttype 2 means checked (as BookHistoryActivity counts and deletes). Any other value means unchecked.
            if ( items.get(position).getSelecttype()==2){
                holder.checkIv.setImageResource(R.mipmap.icon_bookcase_this_option);
            }else {
                holder.checkIv.setImageResource(R.mipmap.icon_bookcase_check_the );

            }

        }

        // 是否为导入的文件
        if (items.get(position).getBookType() == 2) {
            // Imported books have no cover URL, so a fixed cover is used and the name is drawn
            // over it.
            holder.iv.setImageResource(R.mipmap.bookshelf_import_cover);
            holder.importNameTv.setVisibility(View.VISIBLE);
            holder.importNameTv.setText(items.get(position).getName());
        } else {
            ImageManager.loadRoundImage(context, items.get(position).getCover(), holder.iv, 2, 0);
            // Hidden here so a recycled row does not keep a stale imported name.
            holder.importNameTv.setVisibility(View.GONE);
        }

        // Any selecttype other than 2 becomes 2, so an item starting at 0 is checked on its first
        // tap. The full redraw updates the icon.
        holder.checkIv.setOnClickListener(v -> {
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



        // Last-read value formatted by TimeUtil.
        holder.timeTv.setText(TimeUtil.getTimeTxt(items.get(position).getLastRead()));

        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, position);
            }

        });
        // The dialog is dismissed before the click is forwarded.
        holder.btn.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            if (onItemChildClickListener != null) {
                onItemChildClickListener.onItemChildClick(v, position);
            }

        });
    }



    /**
     * Holds the row's views, looked up once per created holder.
     */
    public class BookHistoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv;
        public TextView authTv, nameTv, numTv, btn, importNameTv,timeTv;
        public ImageView checkIv;

        public BookHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.shelf_history_item_iv);
            authTv = itemView.findViewById(R.id.shelf_history_item_auth_tv);
            nameTv = itemView.findViewById(R.id.shelf_history_item_name_tv);
            timeTv = itemView.findViewById(R.id.shelf_history_item_time_tv);

            btn = itemView.findViewById(R.id.shelf_history_item_btn_tv);
            numTv = itemView.findViewById(R.id.shelf_history_item_num_tv);

            checkIv = itemView.findViewById(R.id.shelf_history_item_check_iv);

            importNameTv = itemView.findViewById(R.id.mybookshelf_item_nnntv);
        }
    }


    /**
     * Callback with no arguments; the owner reads selecttype from the items to get the selection.
     */
    public interface EditShelfSelectCall {
        void call();
    }
}
