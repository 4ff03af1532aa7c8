/*
 * Shows a book's chapter catalogue as a vertical RecyclerView inside a bottom dialog and lets the
 * user flip the list between original and reversed order. setData loads the chapters and marks the
 * current one. A tap on the sort label reverses the shared chapter list in place and mirrors the
 * selected index. A chapter tap from the adapter dismisses the dialog and reports that chapter's
 * index in original order through callBack with code 4. setButtomDialogView must be called before
 * any chapter is tapped, because the adapter callback calls dismiss on it directly.
 */
package com.pelsavo.novel.customview.book.listen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.customview.dialog.ButtomDialogView;

import com.pelsavo.novel.adapter.book.listen.ListenCatalogueItemAdapter;
import com.pelsavo.novel.listener.book.ComSelectCallBack;

import java.util.ArrayList;
import java.util.List;

public class CatalogueView extends RelativeLayout implements View.OnClickListener {
    public Context context;
    /**
     * This is the same list instance handed to the adapter, so it is always cleared and refilled
     * rather than reassigned; a new list here would leave the adapter showing the old one.
     */
    public ArrayList<BookChapterBean> bookChapterBeans = new ArrayList<>();
    public RecyclerView recyclerView;
    public ListenCatalogueItemAdapter adapter;
    public ButtomDialogView buttomDialogView;
    public ComSelectCallBack callBack;
    /**
     * Index of the selected chapter in the list as currently displayed, which is not the original
     * order when sotype is 2.
     */
    public int myposi = 0;
    public TextView paixuTv;
    public int sotype = 1;//1正序 2 倒序

    public CatalogueView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CatalogueView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CatalogueView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.listen_catalogue_layout, this);
        findViewById(R.id.listen_catalogue_close_iv).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.listen_catalogue_lv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ListenCatalogueItemAdapter(context, bookChapterBeans);
        recyclerView.setAdapter(adapter);

        paixuTv = (TextView) findViewById(R.id.listen_catalogue_paixu_tv);
        paixuTv.setOnClickListener(this);
        adapter.setCallBack(new ComSelectCallBack() {
            @Override
            public void call(int code, int posi, String msg) {
                // The dialog is closed before the callback runs, even when callBack is null.
                buttomDialogView.dismiss();
                if (callBack != null) {
                    if (sotype == 2) {
                        // The adapter reports a display row, and the caller gets an original-order
                        // index: with 50 chapters reversed, row 0 maps to 50 - 0 - 1 = 49.
                        posi = bookChapterBeans.size() - posi - 1;
                    }
                    callBack.call(4, posi, msg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.listen_catalogue_close_iv) {
            if (buttomDialogView != null) {
                buttomDialogView.dismiss();
            }
        } else if (v.getId() == R.id.listen_catalogue_paixu_tv) {
            // The label always names the order a further tap would switch to, not the current one.
            if (sotype == 1) {
                paixuTv.setText("正序");
                sotype = 2;
            } else {
                sotype = 1;
                paixuTv.setText("倒序");
            }
            sortActivityList();
            // Mirrors the selection so it follows the same chapter after the reversal: with 50
            // chapters, index 3 becomes 46, and a second toggle gives 3 again.
            myposi = bookChapterBeans.size() - myposi - 1;
            adapter.setSelectedPosition(myposi);
        }
    }


    public void setButtomDialogView(ButtomDialogView buttomDialogView) {
        this.buttomDialogView = buttomDialogView;
    }

    public void setCallBack(ComSelectCallBack callBack) {
        this.callBack = callBack;
    }

    public void setData(List<BookChapterBean> Chapters, int posi) {
        // Each load starts in original order, so posi is read as an original-order index.
        sotype = 1;
        paixuTv.setText("倒序");
        bookChapterBeans.clear();
        bookChapterBeans.addAll(Chapters);
        myposi = posi;
        adapter.setSelectedPosition(myposi);
        recyclerView.scrollToPosition(myposi);
    }

    /**
     * 倒序章节列表
     */
    public void sortActivityList() {
        // Builds the reversed copy first, then copies it back into the same list instance so the
        // adapter keeps its reference.
        ArrayList<BookChapterBean> sortList = new ArrayList<>();
        for (int i = bookChapterBeans.size() - 1; i >= 0; i--) {
            sortList.add(bookChapterBeans.get(i));
        }
        bookChapterBeans.clear();
        bookChapterBeans.addAll(sortList);
        adapter.notifyDataSetChanged();
    }
}
