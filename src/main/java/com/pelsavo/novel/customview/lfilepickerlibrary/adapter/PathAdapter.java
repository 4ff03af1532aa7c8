/*
 * Shows LocalFileItemBean rows for the folder browser and keeps each file's check state in the
 * item itself, so the caller reads the selection straight from the list it passed in. A row tap
 * goes to the OnItemClickListener with the row's current position. Checking all, deleting checked
 * files and swapping the list each end by redrawing every row.
 */
package com.pelsavo.novel.customview.lfilepickerlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.importbook.LocalFileItemBean;
import com.pelsavo.novel.customview.lfilepickerlibrary.filter.LFileFilter;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * Rows of the folder browser: folders (type 2) open on tap, files carry a check box kept in each
 * item's isselect flag.
 */
public class PathAdapter extends RecyclerView.Adapter<PathAdapter.PathViewHolder> {
    public interface OnItemClickListener {
        void click(int position);
    }

    /**
     * This is the caller's own list: setmListData replaces it, and delFile removes entries from it
     * in place.
     */
    private List<LocalFileItemBean> mListData;
    private final Context mContext;
    private OnItemClickListener onItemClickListener;

    public PathAdapter(List<LocalFileItemBean> listData, Context context, LFileFilter fileFilter, long fileSize) {
        mListData = listData;
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setmListData(List<LocalFileItemBean> listData) {
        mListData = listData;
        notifyDataSetChanged();
    }

    /**
     * Folders (type 2) are skipped, so neither value of select changes them.
     */
    public void updateAllSelelcted(boolean select) {
        for (LocalFileItemBean item : mListData) {
            if (item.type != 2) {
                item.setIsselect(select);
            }
        }
        notifyDataSetChanged();
    }

    public void setAllCheck() {
        notifyDataSetChanged();
    }

    public void cancalAllCheck() {
        notifyDataSetChanged();
    }

    /**
     * Deletes the checked files from storage and from the list.
     */
    public void delFile() {
        // An iterator is used so rows can be removed while the list is walked. A row leaves the
        // list only if it is checked and File.delete returns true. A checked file that could not
        // be deleted stays in the list, still checked.
        Iterator<LocalFileItemBean> it = mListData.iterator();
        while (it.hasNext()) {
            LocalFileItemBean item = it.next();
            if (item.isselect && new File(item.path).delete()) {
                it.remove();
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PathViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PathViewHolder(LayoutInflater.from(mContext).inflate(R.layout.scan_book_listitem_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PathViewHolder holder, int position) {
        LocalFileItemBean item = mListData.get(position);
        // The title view of this shared row layout is not shown in this list.
        holder.titleTv.setVisibility(View.GONE);
        holder.nameTv.setText(item.name);
        // Folders show only their time text. Files also show a check icon picked from isselect.
        if (item.type == 2) {
            holder.desTv.setText(item.timestr);
            holder.selectIv.setVisibility(View.GONE);
        } else {
            holder.desTv.setText(item.timestr);
            holder.selectIv.setVisibility(View.VISIBLE);
            holder.selectIv.setImageResource(item.isselect
                    ? R.mipmap.bookshelf_lmport_file_select : R.mipmap.bookshelf_lmport_file_unchecked);
        }
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at tap time, not at bind time, so it stays correct after
                // rows above it are removed or inserted.
                onItemClickListener.click(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mListData == null ? 0 : mListData.size();
    }

    public static class PathViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView nameTv;
        TextView desTv;
        ImageView selectIv;

        public PathViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.scan_book_listitem_title_tv);
            nameTv = itemView.findViewById(R.id.scan_book_listitem_name_tv);
            desTv = itemView.findViewById(R.id.scan_book_listitem_des_tv);
            selectIv = itemView.findViewById(R.id.scan_book_listitem_select_iv);
        }
    }
}
