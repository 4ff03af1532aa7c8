package com.pelsavo.novel.customview.book.read;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.ui.book.ListenBookActivity;
import com.pelsavo.novel.ui.book.ReadActivity;
import com.pelsavo.novel.utils.book.ShowLastTimeReadUtils;

import app.callback.IntCallback;

/**
 * The bar on the main screen offering to go on with the last book listened to or read: a tap on
 * it opens that book the same way, the close button hides it.
 */
public class LastReadView extends FrameLayout implements View.OnClickListener {
    public CollBookBean bookBean;
    public int type;
    public FrameLayout parent;
    public IntCallback callback;

    public LastReadView(Context context, CollBookBean bookBean, int type) {
        super(context);
        this.bookBean = bookBean;
        this.type = type;
        LayoutInflater.from(context).inflate(R.layout.last_read_view_layout, this);
        ((TextView) findViewById(R.id.last_read_name_tv)).setText(bookBean.getName());
        ((TextView) findViewById(R.id.last_read_go_tv)).setText(type == ShowLastTimeReadUtils.LISTEN_TYPE ? "继续听书" : "继续阅读");
        findViewById(R.id.last_read_go_tv).setOnClickListener(this);
        findViewById(R.id.last_read_close_iv).setOnClickListener(this);
    }

    /** Shows the bar in the given frame; the callback hears when it is gone. */
    public void setDialog(FrameLayout frameLayout, IntCallback callback) {
        this.parent = frameLayout;
        this.callback = callback;
        frameLayout.removeAllViews();
        frameLayout.addView(this);
        frameLayout.setVisibility(View.VISIBLE);
    }

    public void setGone() {
        if (parent != null) {
            parent.removeView(this);
            parent.setVisibility(View.GONE);
        }
        if (callback != null) {
            callback.call(type);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.last_read_go_tv) {
            if (type == ShowLastTimeReadUtils.LISTEN_TYPE) {
                ListenBookActivity.invoke(getContext(), bookBean.get_id());
            } else {
                ReadActivity.startActivity(getContext(), bookBean, new BookConfig.Builder().setBookId(bookBean.get_id()).build());
            }
        }
        setGone();
    }
}
