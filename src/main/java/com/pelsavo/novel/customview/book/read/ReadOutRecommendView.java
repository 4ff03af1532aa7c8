/*
 * Dialog content for leaving the reader: it shows up to three recommended books in a three-column
 * grid, plus a button that adds the current book to the shelf or, if the book is already there,
 * just closes. The constructor takes the book and chapter, inflates the layout, picks the title
 * and button text from the shelf state and starts the recommendation request. showDialog wraps
 * this view in a ButtomDialogView. It must run before a button is tapped, because the leave, close
 * and already-shelved branches dismiss that dialog. Results reach the caller through the
 * IntCallback: 2 for leaving and 1 after a successful shelf add.
 */
package com.pelsavo.novel.customview.book.read;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.R;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.customview.dialog.ButtomDialogView;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.utils.ActivityUtil;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;
import com.pelsavo.novel.utils.user.SystemHttpUtils;

import app.callback.IntCallback;
import lib.reader.app.event.BookShelfEvent;
import module.novel.app.event.BookListEvent;
import app.model.record.RecordDetail;
import com.pelsavo.novel.adapter.book.read.ReadOutRecommItemAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 退出阅读推荐界面
 */
public class ReadOutRecommendView extends LinearLayout implements View.OnClickListener {
    public Context context;
    //推荐列表
    public RecyclerView recyclerView;
    //当前书籍
    public CollBookBean collBookBean;
    //弹层
    public ButtomDialogView buttomDialogView;
    //推荐数据
    public ArrayList<BookItemBean> bookItemBeans = new ArrayList<>();
    //适配器
    public ReadOutRecommItemAdapter adapter;
    public String chapter_num;
    //回调
    public IntCallback callBack;
    public TextView btnAdd, btnOut;
    public ImageView ivClose;
    public TextView titleTv;

    public ReadOutRecommendView(Context context, CollBookBean collBookBean, String chapter_num) {
        super(context);
        this.context = context;
        this.collBookBean = collBookBean;
        this.chapter_num = chapter_num;
        init();
    }


    private void init() {
        LayoutInflater.from(context).inflate(R.layout.read_out_recommend_layout, this);
        titleTv = findViewById(R.id.tv_title_read_out_recommend);
        btnOut = findViewById(R.id.btn_out_read_out_recommend);
        btnAdd = findViewById(R.id.btn_add_read_out_recommend);
        ivClose = findViewById(R.id.iv_close_read_out_recommend);
        recyclerView = findViewById(R.id.lv_read_out_recommend);
        GridLayoutManager gridManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridManager);
        adapter = new ReadOutRecommItemAdapter(context, bookItemBeans);
        // A book already on the shelf gets the alternative title and a continue label. onClick
        // checks the shelf state again at tap time to pick the action.
        if (BookShelfSaveUtils.isAddShelf(collBookBean.get_id())) {
            titleTv.setText("不喜欢这本？再看看其它小说吧");
            btnAdd.setText("继续阅读");
        } else {
            titleTv.setText(getResources().getString(R.string.book_shelf_add_if_like));
            btnAdd.setText(getResources().getString(R.string.book_shelf_add));
        }
        recyclerView.setAdapter(adapter);
        btnOut.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        // The request starts here, before showDialog. The adapter was built on bookItemBeans, so
        // results that arrive early are still shown after notifyDataSetChanged.
        searchOther(collBookBean.get_id(), chapter_num);
    }

    @Override
    public void onClick(View button) {
        if (button.getId() == R.id.btn_out_read_out_recommend) {
            buttomDialogView.dismiss();
            if (callBack != null) {
                callBack.call(2);
            }
        } else if (button.getId() == R.id.btn_add_read_out_recommend) {
            if (BookShelfSaveUtils.isAddShelf(collBookBean.get_id())) {
                buttomDialogView.dismiss();
            } else {
                // The shelf add is a server call. Its callback does not inspect the result code.
                // The toast, callBack(1) and the three EventBus posts happen only when a callBack
                // is set and BookRepository.saveUserBook returns true. The dialog stays open on
                // this path.
                SystemHttpUtils.addBookShelf(context, collBookBean.get_id(), "out_recommend_read", new SystemHttpUtils.AddBookCallBack() {
                    @Override
                    public void call(int code) {
                        if (callBack != null && BookRepository.getInstance().saveUserBook(collBookBean, 1)) {
                            MyApplication.getInstance().showToast(context.getString(R.string.book_shelf_add_succ));
                            callBack.call(1);
                            EventBus.getDefault().post(new BookShelfEvent(2));
                            EventBus.getDefault().post(new BookListEvent(1));
                            EventBus.getDefault().post(new RecordDetail(11));
                        }
                    }
                });
            }
        } else if (button.getId() == R.id.iv_close_read_out_recommend) {
            buttomDialogView.dismiss();
        }
    }

    /**
     * Requests related books for this book and chapter, tagged with position quit_read. A null
     * response or null data leaves the current list as it is. Otherwise the list is cleared and
     * refilled with at most the first three items. Errors and completion are ignored.
     */
    public void searchOther(String book_id, String chapter_num) {
        HashMap<String, String> map = new HashMap<>();
        map.put("book_id", book_id);
        map.put("chapter_num", chapter_num);
        map.put("position", "quit_read");
        HttpCall.create().get(map, HttpContents.BASE_URL, HttpContents.BOOKDEATIAL_SEARCH_URL, new TypeToken<ComBaseBean<ArrayList<BookItemBean>>>() {
        }, new HttpCallLinster() {
            @Override
            public void success(ComBaseBean data) {
                if (data == null || data.getData() == null) {
                    return;
                }
                bookItemBeans.clear();
                for (BookItemBean bookItemBean : (ArrayList<BookItemBean>) data.getData()) {
                    bookItemBeans.add(bookItemBean);
                    if (bookItemBeans.size() == 3) {
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void errorMsg(String msg) {

            }

            @Override
            public void complete() {

            }
        });
    }

    public void setCallBack(IntCallback callBack) {
        this.callBack = callBack;
    }


    /**
     * Does nothing when ActivityUtil reports the activity gone. The context must be an Activity
     * for the cast. Each call builds a new dialog around this view.
     */
    public void showDialog() {
        if (!ActivityUtil.existActivity((Activity) context)) {
            return;
        }
        buttomDialogView = new ButtomDialogView(context, this);
        buttomDialogView.show();
    }
}
