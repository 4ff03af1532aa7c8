/*
 * Lists scanned local files for import. Rows whose bean type is 2 act as section titles showing
 * only a name. Other rows show the file name, its type and size, a marker when the file's path is
 * already on the local shelf, and a selected or unchecked icon. Binding also writes back to each
 * bean: shelved files are deselected and flagged as added. Each row gets a
 * ScanBookItemClickListener with this adapter, the position and the holder, and the adapter
 * exposes `callBack` to it through the static `getCallBack`.
 */
package com.pelsavo.novel.adapter.importbook;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import app.adapter.BaseRecyclerAdapter;
import com.pelsavo.novel.bean.importbook.LocalFileItemBean;
import com.pelsavo.novel.listener.book.ComSelectCallBack;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;
import com.pelsavo.novel.utils.book.FileSizeUtil;

import app.novel.adapter.listener.importbook.ScanBookItemClickListener;

import java.util.ArrayList;

public class ScanBookListItemAdapter extends BaseRecyclerAdapter<LocalFileItemBean, ScanBookListItemAdapter.ScanBookViewHolder> {
    /**
     * When empty, names are shown plain; otherwise the first match in each name is coloured.
     * `setKeyword` only stores the value, so visible rows change only when they are bound again.
     */
    public String keyword = "";

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public ScanBookListItemAdapter(Context mContext, ArrayList<LocalFileItemBean> mlist) {
        super(mContext, mlist);
    }

    /**
     * Null until `setCallBack` is called; this adapter only stores it and hands it out through
     * `getCallBack`.
     */
    public ComSelectCallBack callBack;

    public static ComSelectCallBack getCallBack(ScanBookListItemAdapter adapter) {
        return adapter.callBack;
    }

    public void setCallBack(ComSelectCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public ScanBookViewHolder createVH(ViewGroup parent, int viewtype) {
        View view = inflater.inflate(R.layout.scan_book_listitem_layout, parent, false);
        return new ScanBookViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ScanBookViewHolder holder, int position) {
        // Type 2 marks a title row: only the title view is shown and the file body layout is
        // hidden.
        if (items.get(position).type==2) {
            holder.getTitleTv(holder).setText(items.get(position).name);
            holder.getTitleTv(holder).setVisibility(View.VISIBLE);
            holder.getBodyLayout(holder).setVisibility(View.GONE);
        } else {
            holder.getTitleTv(holder).setVisibility(View.GONE);
            holder.getBodyLayout(holder).setVisibility(View.VISIBLE);
            holder.getNameTv(holder).setText(items.get(position).name);
            // The row shows "类型：" (type) and "大小：" (size), with the size turned from bytes to
            // megabytes by FileSizeUtil.
            holder.getDesTv(holder).setText("类型：" + items.get(position).classtype + "      大小：" + FileSizeUtil.byteToMB(items.get(position).size));
            // For an empty keyword the plain name colour is set. The highlight path leaves the
            // view's base text colour as it was.
            if (TextUtils.isEmpty(keyword)) {
                holder.getNameTv(holder).setTextColor(context.getResources().getColor(R.color.c2b3138));

            } else {
                highlightKeyword(holder.getNameTv(holder), items.get(position).name);

            }
            // The shelf state is checked again on every bind. A file already on the shelf is
            // forced unselected and flagged as added, so it cannot stay selected.
            if (BookShelfSaveUtils.isLocalShelf(items.get(position).path)) {
                holder.getAddTv(holder).setText("已加入书架");
                items.get(position).setIsselect(false);
                items.get(position).setIsaddShelf(true);
            } else {
                holder.getAddTv(holder).setText("");
                items.get(position).setIsaddShelf(false);
            }
            // This runs after the shelf step, so a shelved file always shows the unchecked icon.
            if (items.get(position).isselect) {
                holder.getSelectIv(holder).setImageResource(R.mipmap.bookshelf_lmport_file_select);
            } else {
                holder.getSelectIv(holder).setImageResource(R.mipmap.bookshelf_lmport_file_unchecked);
            }
        }
        // The holder is passed along with the position, so the listener can reach this row's
        // views.
        holder.itemView.setOnClickListener(new ScanBookItemClickListener(this, position, holder));

    }

    /**
     * Only the first occurrence of the keyword is coloured. If the name does not contain the
     * keyword, the name is shown without a highlight.
     */
    private void highlightKeyword(TextView textView, String text) {
        // The search is case-sensitive. For example, the name "abcab" with the keyword "ab"
        // colours the characters 0 to 1 only.
        int startIndex = text.indexOf(keyword);
        if (startIndex < 0) {
            textView.setText(text);
            return;
        }
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.fe7033));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the match from taking the
        // colour.
        spannableString.setSpan(colorSpan, startIndex, startIndex + keyword.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        textView.setText(spannableString);

    }


    /**
     * An inner class that looks up all of the row's views once at construction, so binding does
     * not search the view tree again.
     */
    public class ScanBookViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTv;
        public TextView nameTv;
        public TextView addTv;
        public TextView desTv;
        public ImageView selectIv;
        public ImageView icom;
        public RelativeLayout bodyLayout;

        public ScanBookViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.scan_book_listitem_title_tv);
            nameTv = itemView.findViewById(R.id.scan_book_listitem_name_tv);
            addTv = itemView.findViewById(R.id.scan_book_listitem_add_tv);
            desTv = itemView.findViewById(R.id.scan_book_listitem_des_tv);
            selectIv = itemView.findViewById(R.id.scan_book_listitem_select_iv);
            icom = itemView.findViewById(R.id.scan_book_listitem_icom);
            bodyLayout = itemView.findViewById(R.id.scan_book_listitem_bodylay);
        }

        /**
         * Each getter returns the field of the holder it is given, not of the holder it is called
         * on.
         */
        public TextView getTitleTv(ScanBookViewHolder holder) {
            return holder.titleTv;
        }

        public RelativeLayout getBodyLayout(ScanBookViewHolder holder) {
            return holder.bodyLayout;
        }

        public TextView getNameTv(ScanBookViewHolder holder) {
            return holder.nameTv;
        }

        public TextView getDesTv(ScanBookViewHolder holder) {
            return holder.desTv;
        }

        public TextView getAddTv(ScanBookViewHolder holder) {
            return holder.addTv;
        }

        public ImageView getSelectIv(ScanBookViewHolder holder) {
            return holder.selectIv;
        }
    }
}
