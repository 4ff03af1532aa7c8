/*
 * Builds the reader's top bar: a status-bar spacer, a source row, and buttons for download, more,
 * video and adding the book to the shelf. Most taps are forwarded to the ReadAppBarCallBack passed
 * in setBookData. Only the add-to-shelf tap does its own work: it calls the shelf server, saves
 * the book locally and posts shelf and list events on EventBus. setBookData must run before
 * download or add taps do anything, since both need mCollBook. Download progress arrives through
 * setDownEvent, and the download button's text doubles as its state, which onClick reads to block
 * repeat downloads.
 */
package com.pelsavo.novel.customview.book.read;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.utils.StatusBarCompat;
import com.pelsavo.novel.ui.book.ReadActivity;
import com.pelsavo.novel.utils.book.BookFromUtils;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;
import com.pelsavo.novel.utils.book.ReadUtils;
import com.pelsavo.novel.utils.other.NumberUtils;
import com.pelsavo.novel.utils.user.SystemHttpUtils;

import app.share.AdSwitchUtils;
import module.novel.app.event.BookListEvent;
import lib.reader.app.event.BookShelfEvent;
import lib.reader.app.event.download.DownloadStateEvent;
import ext.app.reader.view.read.appbar.ReadAppBarCallBack;
import org.greenrobot.eventbus.EventBus;

public class ReadAppBarContentLayout extends RelativeLayout implements View.OnClickListener {
    /**
     * Null until setBookData runs. Every forwarding branch checks it, so taps before then are
     * ignored.
     */
    public ReadAppBarCallBack onReadAppBarCallBack;
    public Context context;
    public TextView tvDown;
    public TextView tvAd;
    public TextView moreTv;
    public TextView mTvAddbook;
    public CollBookBean mCollBook;
    public View topBg;
    /**
     * Same object as context, cast once in the constructor. The view can only be created with a
     * ReadActivity context; any other context fails that cast.
     */
    public ReadActivity activity;
    public TextView tvFrom;
    public LinearLayout outLay;

    public ReadAppBarContentLayout(Context context) {
        super(context);
        this.context = context;
        activity = (ReadActivity) context;
        initView();
    }

    public ReadAppBarContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        activity = (ReadActivity) context;

        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.read_app_bar_layout, this);
        tvDown = findViewById(R.id.tv_down__appbar);
        tvAd = findViewById(R.id.ad_tv_appbar);
        moreTv = findViewById(R.id.tv_more_appbar);
        mTvAddbook = findViewById(R.id.tv_add_book_appbar);
        topBg = findViewById(R.id.view_top_bg_appbar);
        tvFrom = findViewById(R.id.tv_from_book_appbar);
        outLay = findViewById(R.id.lay_out_from_book_appbar);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The spacer gets exactly the status bar's height, overriding the WRAP_CONTENT given
        // above.
        linearParams.height = StatusBarCompat.getStatusBarHeight(context);
        topBg.setLayoutParams(linearParams);
        tvDown.setOnClickListener(this);
        moreTv.setOnClickListener(this);
        tvAd.setOnClickListener(this);
        outLay.setOnClickListener(this);
        mTvAddbook.setOnClickListener(this);
        // The ad button is hidden here once if the ad switch is off. Nothing in this class makes
        // it visible again; goneAdTv can only hide it.
        if (!AdSwitchUtils.isAdOpen(context, "1")) {
            tvAd.setVisibility(GONE);
        }
    }

    public void goneAdTv() {
        tvAd.setVisibility(GONE);
    }


    public void onClick(View v) {
        if (v.getId() == R.id.tv_more_appbar) {
            if (onReadAppBarCallBack != null) {
                onReadAppBarCallBack.onShare();
            }

        } else if (v.getId() == R.id.tv_down__appbar) {
            if (mCollBook != null) {
                // The label text is the state. "已下载" is also written by setBookData and
                // setDownEvent, so the literal must stay identical in all three places.
                if (tvDown.getText().toString().equals("已下载")) {
                    MyApplication.getInstance().showToast("请勿重复下载");
                    return;
                }
                // While ReadUtils.isdownbook is set, no new download is started from this bar.
                if (ReadUtils.isdownbook) {
                    MyApplication.getInstance().showToast("正在下载书本，请稍后操作");
                    return;
                }
                if (onReadAppBarCallBack != null) {
                    onReadAppBarCallBack.onDownload();
                }
            }

        } else if (v.getId() == R.id.ad_tv_appbar) {
            if (onReadAppBarCallBack != null) {
                onReadAppBarCallBack.onWatchVideo();
            }

        } else if (R.id.tv_add_book_appbar == v.getId()) {
            if (mCollBook != null) {
                // The loading dialog is dismissed in the callback for every state. The local save,
                // toast and events happen only when state is 1.
                activity.showLoadDialog(getContext().getString(R.string.book_shelf_adding));
                SystemHttpUtils.addBookShelf(context, mCollBook.get_id(), "reading", new SystemHttpUtils.AddBookCallBack() {
                    @Override
                    public void call(int state) {
                        activity.dimissLoadDialog();
                        if (state == 1) {
                            //更新加入状态
                            boolean isSucc = BookRepository.getInstance().saveUserBook(mCollBook, 1);
                            if (isSucc) {
                                MyApplication.getInstance().showToast(context.getString(R.string.book_shelf_add_succ));
                                if (mTvAddbook != null) {
                                    mTvAddbook.setVisibility(GONE);
                                }
                                // Both events are posted only after the local save has succeeded.
                                EventBus.getDefault().post(new BookShelfEvent(2));
                                EventBus.getDefault().post(new BookListEvent(1));
                            }
                        }
                    }
                });
            }
        } else if (v.getId() == R.id.lay_out_from_book_appbar) {
            if (onReadAppBarCallBack != null) {
                onReadAppBarCallBack.onFinish();
            }

        }
    }

    public void setBookData(CollBookBean bean, ReadAppBarCallBack callBack) {
        onReadAppBarCallBack = callBack;
        mCollBook = bean;
        // This method only ever shows the source row and never hides it, so when the row starts
        // hidden depends on the layout.
        if (BookFromUtils.isShowFrom(context, bean.get_id())) {
            outLay.setVisibility(VISIBLE);
            tvFrom.setText("来源：" + BookFromUtils.getFrom(context, bean.get_id()));
        }

        //只有网络书籍才有下载和更多
        if (!BookShelfSaveUtils.isNetBook(bean)) {
            tvDown.setVisibility(GONE);
            moreTv.setVisibility(GONE);
        }
        // Restores the finished state from the stored download task. Task state 2 maps to the same
        // text that setDownEvent shows for event state 2.
        if (BookRepository.getInstance().getBookDownTask(bean.get_id()) != null) {
            if (BookRepository.getInstance().getBookDownTask(bean.get_id()).getDownState() == 2) {
                tvDown.setText("已下载");
            }

        }
        //判断是否显示 添加
        setVisiableAddTv(bean);

    }

    public void setDownEvent(DownloadStateEvent event) {
        if (event != null) {
            // Events for other books are ignored. Nothing happens before setBookData has set
            // mCollBook.
            if (mCollBook != null && mCollBook.get_id().equals(event.getBookId())) {
                // State 1 shows progress from NumberUtils.formatTwoDecimals with a percent sign.
                // State 2 shows completion. Any other value shows the failure text.
                if (event.getState() == 1) {
                    tvDown.setText(NumberUtils.formatTwoDecimals(event.getProgress()) + "%");
                } else if (event.getState() == 2) {
                    tvDown.setText("已下载");
                } else {
                    tvDown.setText("下载失败");
                }
            }
        }
    }

    public void setGoneddTv() {
        mTvAddbook.setVisibility(GONE);
    }

    /**
     * Can be called again after the shelf changes elsewhere, because it both shows and hides the
     * button from the shelf check. A null bean does nothing.
     */
    public void setVisiableAddTv(CollBookBean bean) {
        if (bean != null && mTvAddbook != null) {
            //判断是否在书架
            boolean isInuserSave = BookShelfSaveUtils.isAddShelf(bean.get_id());
            if (isInuserSave) {
                mTvAddbook.setVisibility(GONE);
            } else {
                mTvAddbook.setVisibility(VISIBLE);

            }
        }
    }
}
