/*
 * Lists the import scan steps in a RecyclerView. Each row puts a step's name in the first text
 * view and its message in the second. The keyword and callback can be set from outside, but
 * binding reads only the name and message.
 */
package com.pelsavo.novel.adapter.importbook;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import app.adapter.BaseRecyclerAdapter;
import com.pelsavo.novel.bean.importbook.ScanStepsBean;
import com.pelsavo.novel.listener.book.ComSelectCallBack;

import java.util.ArrayList;

public class ScanBookTipItemAdapter extends BaseRecyclerAdapter<ScanStepsBean, ScanBookTipItemAdapter.ScanBookViewHolder> {
    /**
     * The keyword is only stored; binding does not apply it to the rows.
     */
    public String keyword = "";

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public ScanBookTipItemAdapter(Context mContext, ArrayList<ScanStepsBean> mlist) {
        super(mContext, mlist);
    }

    /**
     * Stored through `setCallBack`; nothing in this adapter calls it.
     */
    public ComSelectCallBack callBack;

    public void setCallBack(ComSelectCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public ScanBookViewHolder createVH(ViewGroup parent, int viewtype) {
        // The rows inflate the tip item layout rather than the file list layout.
        View view = inflater.inflate(R.layout.scan_book_tipitem_layout, parent, false);
        return new ScanBookViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ScanBookViewHolder holder, int position) {
        // The step name goes into the title view and its message into the second text view, with
        // no highlighting.
        holder.getTitleTv(holder).setText(items.get(position).getName());
        holder.getNameTv(holder).setText(items.get(position).getMsg());

    }

    /**
     * Colours the first occurrence of the keyword in the text. The keyword must occur in the text,
     * because its index is passed straight to setSpan, which rejects a negative start.
     */
    private void highlightKeyword(TextView textView, String text) {
        int startIndex = text.indexOf(keyword);
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.fe7033));
        spannableString.setSpan(colorSpan, startIndex, startIndex + keyword.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        textView.setText(spannableString);

    }


    /**
     * A separate holder from the list adapter's, holding only the two tip text views looked up at
     * construction.
     */
    public class ScanBookViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTv;
        public TextView nameTv;

        public ScanBookViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.import_tip_item_tv1);
            nameTv = itemView.findViewById(R.id.import_tip_item_tv2);
        }

        public TextView getTitleTv(ScanBookViewHolder holder) {
            return holder.titleTv;
        }

        public TextView getNameTv(ScanBookViewHolder holder) {
            return holder.nameTv;
        }
    }
}
