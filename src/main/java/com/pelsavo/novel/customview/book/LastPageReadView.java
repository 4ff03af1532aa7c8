/*
 * Builds the panel shown after the last page of a book: four action labels, two arrow icons and a
 * four-column grid of other books fetched from the server. setData stores the book, picks the
 * label texts from its status and the local urge state, and then calls searchOther. setPageStyle
 * recolours the labels, grid and icons from the current reading style, and keeps that style so a
 * later successful fetch can paint the background with it. The sertag flag blocks repeat fetches
 * once a list has loaded, and the change label clears it so a new list can be requested.
 */
package com.pelsavo.novel.customview.book;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.renlemex.base.util.SmLog;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.pagereader.utils.ReadSettingManager;
import com.pelsavo.novel.pagereader.view.PageStyle;
import com.pelsavo.novel.ui.book.AuthorActivity;
import com.pelsavo.novel.utils.bitmap.BitmapUtils;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;
import com.pelsavo.novel.utils.user.SystemHttpUtils;

import app.share.WelfareNavigation;
import com.pelsavo.novel.adapter.book.BookReadTuijianItemAdapter;
import com.pelsavo.novel.listener.ComCallBack;
import app.novel.module.event.EventMessage;
import app.reader.core.callback.CallBack;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class LastPageReadView extends LinearLayout implements View.OnClickListener {

    /**
     * Kept from the constructor; the author branch of onClick casts it to Activity, so that branch
     * needs an Activity context.
     */
    public Context context;
    public TextView nameTv, changeTv, tv1, tv2, tv3, tv4;
    public ImageView iv1, iv2;
    public BookReadTuijianItemAdapter adapter;
    /**
     * The adapter holds this same list object, so searchOther refills it in place and calls
     * notifyDataSetChanged instead of building a new adapter.
     */
    public ArrayList<BookItemBean> bookItemBeans = new ArrayList<>();
    /**
     * Once sertag is 2, searchOther sends no more requests; the change button resets it first.
     */
    public int sertag = 1;//1 默认，2 推荐已加载
    /**
     * Null until setData runs; every click branch except the tv4 one checks it before use.
     */
    public CollBookBean collBookBean;
    /**
     * Null until setPageStyle runs; searchOther sets the background only when it is non-null.
     */
    public PageStyle pageStyle;

    public LastPageReadView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public LastPageReadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public LastPageReadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.lastpage_read_layout, this);
        RecyclerView recyclerView = findViewById(R.id.bookread_tuijian_lv);
        nameTv = findViewById(R.id.bookread_tuijian_name_tv);
        changeTv = findViewById(R.id.bookread_tuijian_change_tv);
        tv1 = findViewById(R.id.lastread_tv1);
        tv2 = findViewById(R.id.lastread_tv2);
        tv3 = findViewById(R.id.lastread_tv3);
        tv4 = findViewById(R.id.lastread_tv4);
        iv1 = findViewById(R.id.lastread_iv1);
        iv2 = findViewById(R.id.lastread_iv2);
        changeTv.setOnClickListener(this);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        // Four items per row in the recommendation grid.
        GridLayoutManager m = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(m);
        adapter = new BookReadTuijianItemAdapter(context, bookItemBeans, 12);
        recyclerView.setAdapter(adapter);
        adapter.setCallBack(new ComCallBack() {
            @Override
            public void call(int position) {
                // The try keeps a failing report, for example one made while collBookBean is still
                // null, from escaping the item click.
                try {
                    AppEventHttpUtils.eventBook(1, 12, bookItemBeans.get(position).getId() + "", collBookBean.getChapter_count(), collBookBean.get_id() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bookread_tuijian_change_tv) {
            if (collBookBean != null) {
                // Resetting sertag to 1 first is what lets this request go out; otherwise the
                // guard in searchOther would drop the call after the first load.
                sertag = 1;
                searchOther(collBookBean.get_id());
            }
        } else if (v.getId() == R.id.lastread_tv2) {
            //作者更多作品
            if (collBookBean != null && collBookBean.getStatus() == 2) {
                ((Activity) context).finish();
                // The host Activity is finished first, and then the author page opens with the
                // book's author id.
                AuthorActivity.invoke(context, collBookBean.getAuthor_id());
            }
        } else if (v.getId() == R.id.lastread_tv3) {
            // Status 2 makes this label open the welfare home. Otherwise it sends an urge request,
            // but only while BookShelfSaveUtils allows one for the key made of the book id text
            // followed by the chapter count, so id "abc" with 25 chapters gives "abc25", and a new
            // chapter count gives a fresh key.
            if (collBookBean != null && collBookBean.getStatus() == 2) {
                WelfareNavigation.openWelfareHome(context);
            } else if (collBookBean != null && BookShelfSaveUtils.isCanUrgeMore(collBookBean.get_id() + collBookBean.getChapter_count())) {
                SystemHttpUtils.getCuigeng(context, collBookBean.get_id(), collBookBean.getChapter_count(), new CallBack() {
                    @Override
                    public void call(int t) {
                        if (collBookBean != null)
                            tv3.setText("已催");
                        // Dims the label background to alpha 80 of 255; mutate() gives this
                        // drawable its own state so other views sharing it keep full alpha. Then
                        // an EventMessage with code 16 is posted.
                        tv3.getBackground().mutate().setAlpha(80);
                        EventBus.getDefault().post(new EventMessage(16));
                    }
                });
            }
        } else if (v.getId() == R.id.lastread_tv4) {
            // Opens the welfare tab whether or not a book has been set.
            WelfareNavigation.openWelfareTabAuto(context);
        }
    }

    /**
     * 获取其他小说
     *
     * @param bookId
     */
    public void searchOther(String bookId) {
        if (sertag == 2)
            return;
        // Sends the book id with a fixed position tag to the recommendation endpoint; the response
        // is parsed as a ComBaseBean wrapping a list of BookItemBean.
        HashMap<String, String> map = new HashMap<>();
        map.put("book_id", bookId);
        map.put("position", "read_lastchapter");
        HttpCall.create().get(map, HttpContents.BASE_URL, HttpContents.BOOKDEATIAL_SEARCH_URL, new TypeToken<ComBaseBean<ArrayList<BookItemBean>>>() {
        }, new HttpCallLinster() {
            @Override
            public void errorMsg(String msg) {
                // Errors are only logged, and sertag stays 1, so the next call tries again.
                SmLog.warn(msg);
            }

            @Override
            public void success(ComBaseBean bean) {
                // A null bean or null data leaves the shown list and sertag unchanged.
                if (bean != null && bean.getData() != null) {
                    bookItemBeans.clear();
                    bookItemBeans.addAll((ArrayList<BookItemBean>) bean.getData());
                    adapter.notifyDataSetChanged();
                    // Marks the list as loaded, so later setData calls return early from
                    // searchOther.
                    sertag = 2;
                    if (pageStyle != null)
                        setBackgroundColor(pageStyle.getBgColor());
                    // Reports the ids of the loaded books together with the stored book's chapter
                    // count and id.
                    AppEventHttpUtils.eventBook(2, 12, AppEventHttpUtils.getBookItemIds(bookItemBeans), collBookBean.getChapter_count(), collBookBean.get_id() + "");
                }
            }

            @Override
            public void complete() {

            }
        });
    }

    @SuppressLint("ResourceType")
    public void setAdapterColor() {
        View hview = findViewById(R.id.bookread_tuijian_hview);
        // The new LayoutParams replace any from the layout file, keeping full width while
        // collapsing the header spacer to zero height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = 0;
        hview.setLayoutParams(layoutParams);
        // Uses fixed white and translucent-white resources for the grid and header labels,
        // independent of the page style.
        adapter.setColor(getResources().getColor(R.color.ffffff), getResources().getColor(R.color.c50ffffff));
        nameTv.setTextColor(getResources().getColor(R.color.ffffff));
        changeTv.setTextColor(getResources().getColor(R.color.c50ffffff));
    }

    public void setData(CollBookBean collBookBean) {
        // A null book returns before any change, so any earlier book and labels stay in place.
        if (collBookBean == null)
            return;
        this.collBookBean = collBookBean;
        if (collBookBean.getStatus() == 2) {
            tv1.setText("（全书完）");
            tv2.setText("去看作者更多书籍");
            tv3.setText("去书城看看");
            tv4.setText("去书架看看");
        } else {
            tv1.setText("作者努力更新中");
            tv2.setText("明天再来看看吧");
            // Uses the same key as the urge click, so the label shows whether an urge is still
            // allowed for this chapter count.
            if (BookShelfSaveUtils.isCanUrgeMore(collBookBean.get_id() + collBookBean.getChapter_count())) {
                tv3.setText("催更");
            } else {
                tv3.setText("已催");
                tv3.getBackground().mutate().setAlpha(80);
            }
            tv4.setText("去书架看看");
        }
        // Runs on every setData call, but after the first successful load the sertag guard turns
        // it into a no-op.
        searchOther(collBookBean.get_id());
    }

    /**
     * 设置界面主题的功能
     *
     * @param collBookBean
     */
    public void setPageStyle(CollBookBean collBookBean) {
        // The style index comes from ReadSettingManager, not from the argument; the book is used
        // only for its status, which sets tv2's colour and iv1's visibility.
        pageStyle = PageStyle.getInstance(ReadSettingManager.getInstance().getPageStyleIndex());
        adapter.setColor(pageStyle.getFontColor(), pageStyle.getOtherColor());
        tv1.setTextColor(pageStyle.getFontColor());
        if (collBookBean.getStatus() == 2) {
            tv2.setTextColor(pageStyle.getFontColor());
            iv1.setVisibility(VISIBLE);
        } else {
            tv2.setTextColor(pageStyle.getOtherColor());
            iv1.setVisibility(GONE);
        }
        tv4.setTextColor(pageStyle.getFontColor());
        // Tints the return icon with the font colour; if that gives null, the plain drawable is
        // loaded so both icons still get an image. iv1 and iv2 share this one Bitmap.
        Bitmap bitmap = BitmapUtils.replaceBitmapColor(context, pageStyle.getFontColor(), R.drawable.ic_icon_return);
        if (bitmap == null) {
            bitmap = BitmapUtils.getMyBitmap(context, R.drawable.ic_icon_return);
        }
        iv1.setImageBitmap(bitmap);
        iv2.setImageBitmap(bitmap);
    }

}
