/*
 * Lists the books in reading history and lets the user drop selected books, or all of them, from
 * it, in a normal mode (1) and an edit mode (2). initViews wires the click handlers and the
 * adapter's selection callback. onResume reloads books from the repository, resets every selection
 * and reports up to five ids. Dropping a book only sets its openread to 1, saves it and reloads
 * the list. The books list is the state shared by the adapter, countSelected and refreshState, so
 * refreshState runs after each reload to keep the empty layout and the delete button in line with
 * it.
 */
package com.pelsavo.novel.ui.shelf.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renlemex.common.app.BaseAppActivity;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.customview.dialog.MessageDialog;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.utils.ui.DividerItemDecoration;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import com.pelsavo.novel.adapter.shelf.BookHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史界面
 */
public class BookHistoryActivity extends BaseAppActivity implements View.OnClickListener {

    @BindView(R.id.bookhistory_del_tv)
    public TextView delTv;
    @BindView(R.id.bookhistory_title_tv)
    public TextView titleTv;
    @BindView(R.id.bookhistory_clear_tv)
    public TextView clearTv;
    @BindView(R.id.bookhistory_back_iv)
    public ImageView backIv;
    @BindView(R.id.bookhistory_manager_tv)
    public TextView manageTv;
    @BindView(R.id.bookhistory_del_lay)
    public LinearLayout delLay;
    @BindView(R.id.hoistory_nodata_lay)
    public LinearLayout nodatLay;
    //adapter
    public BookHistoryAdapter adapter;
    //数据
    public ArrayList<CollBookBean> books = new ArrayList<>();
    //本地管理状态
    public int editMode = 1;//1 正常  2 编辑

    @Override
    public Class getActivityClass() {
        return BookHistoryActivity.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_history_layout;
    }

    @Override
    public void initData(Bundle bundle) {
        initViews();
        //统计
        AppEventHttpUtils.eventShelf(4, "");
    }

    /**
     * 初始化
     */
    public final void initViews() {
        backIv.setOnClickListener(this);
        manageTv.setOnClickListener(this);
        delTv.setOnClickListener(this);
        clearTv.setOnClickListener(this);
        // The delete button starts unclickable and is enabled only while countSelected is above
        // zero.
        delTv.setClickable(false);
        RecyclerView localFileRy = (RecyclerView) findViewById(R.id.bookhistory_recycleview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        localFileRy.setLayoutManager(manager);
        localFileRy.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.eeff12)));
        // The adapter gets this same books list, so the activity clears and refills it and then
        // notifies; it never builds a new adapter.
        adapter = new BookHistoryAdapter(this, books);
        localFileRy.setAdapter(adapter);
        adapter.setSelectCall(new BookHistoryAdapter.EditShelfSelectCall() {
            @Override
            public void call() {
                // Same rule as refreshState. For example, 3 rows with selecttype 2 give "删除(3)",
                // an orange label and a clickable button, while 0 gives plain "删除", greyed and
                // unclickable.
                int seleCount = countSelected();
                if (seleCount > 0) {
                    delTv.setText("删除(" + seleCount + ")");
                    delTv.setClickable(true);
                    delTv.setTextColor(getResources().getColor(R.color.fe7033));
                } else {
                    delTv.setClickable(false);
                    delTv.setText("删除");
                    delTv.setTextColor(getResources().getColor(R.color.c989fa6));
                }
            }
        });
        //初始化状态
        refreshState();
    }

    /**
     * 删除选择的数据
     */
    public final void removeSelectedBooks() {
        //书籍移出历史  暂时移出阅读历史 不移除书架
        for (int i = 0; i < books.size(); i++) {
            // selecttype 2 marks a selected row, and 1, which onResume sets, marks an unselected
            // one.
            if (books.get(i).getSelecttype() == 2) {
                books.get(i).setOpenread(1);
                BookRepository.getInstance().updateCollBook(books.get(i));
            }
        }
        // Edit mode returns to 1 after deleting, together with editMode, the header views and the
        // manage label.
        adapter.setType(1);
        // manageTv's click handler is reused only in edit mode, because in mode 1 it would switch
        // into edit mode instead of out of it.
        if (editMode == 2) {
            onClick(manageTv);
        }
        // The list is refilled from the repository instead of removing rows locally, so it shows
        // whatever getHistoryBooks returns after the updates.
        books.clear();
        books.addAll(BookRepository.getInstance().getHistoryBooks());
        adapter.notifyDataSetChanged();
        refreshState();
        //删除历史统计
        AppEventHttpUtils.eventShelf(7, "");
    }

    /**
     * 清空阅读历史
     */
    public final void clearAllHistory() {
        //移出全部阅读历史  暂时移出阅读历史 不移除书架
        for (int i = 0; i < books.size(); i++) {
            // Unlike removeSelectedBooks, this marks every listed book, selected or not.
            books.get(i).setOpenread(1);
            BookRepository.getInstance().updateCollBook(books.get(i));
        }
        adapter.setType(1);
        if (editMode == 2) {
            onClick(manageTv);
        }
        adapter.notifyDataSetChanged();
        //查询最新数据
        books.clear();
        books.addAll(BookRepository.getInstance().getHistoryBooks());
        adapter.notifyDataSetChanged();
        refreshState();
        //删除历史统计
        AppEventHttpUtils.eventShelf(7, "");
    }

    /**
     * 刷新状态
     */
    public final void refreshState() {
        //刷新ui
        if (books.size() == 0) {
            // The empty-state layout shows only when the reloaded list holds no books.
            nodatLay.setVisibility(View.VISIBLE);
        } else {
            nodatLay.setVisibility(View.GONE);
        }
        int seleCount = countSelected();
        if (seleCount > 0) {
            delTv.setText("删除(" + seleCount + ")");
            delTv.setClickable(true);
            delTv.setTextColor(getResources().getColor(R.color.fe7033));
        } else {
            delTv.setClickable(false);
            delTv.setText("删除");
            delTv.setTextColor(getResources().getColor(R.color.c989fa6));
        }
    }

    /**
     * 计算选中
     */
    public final int countSelected() {
        // Counts rows whose selecttype is 2. An empty list gives 0.
        int size = 0;
        for (int i = 0; i < books.size(); i++) {
            if (books.get(i).getSelecttype() == 2) {
                size++;
            }
        }
        return size;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bookhistory_back_iv) {
            finish();
        } else if (v.getId() == R.id.bookhistory_manager_tv) {
            // Entering edit mode shows the delete bar and the clear button and hides back and
            // title; leaving it reverses each of these.
            if (editMode == 1) {
                editMode = 2;
                delLay.setVisibility(View.VISIBLE);
                manageTv.setText("取消");
                clearTv.setVisibility(View.VISIBLE);
                backIv.setVisibility(View.GONE);
                titleTv.setVisibility(View.GONE);
            } else {
                editMode = 1;
                delLay.setVisibility(View.GONE);
                manageTv.setText("管理");
                clearTv.setVisibility(View.GONE);
                backIv.setVisibility(View.VISIBLE);
                titleTv.setVisibility(View.VISIBLE);
            }
            adapter.setType(editMode);
        } else if (v.getId() == R.id.bookhistory_del_tv) {
            // With no books no dialog opens. The button is also unclickable while nothing is
            // selected.
            if (books.size() == 0) {
                return;
            }
            MessageDialog dialog = new MessageDialog(this);
            dialog.show();
            dialog.setTitleTxt("确认删除书籍");
            dialog.setState(2);
            dialog.setButtonOnClickListener(new MessageDialog.ButtomOnClickListener() {
                @Override
                public void call(int position) {
                    // Only button position 1 runs the removal; any other position changes nothing.
                    if (position == 1) {
                        removeSelectedBooks();
                    }
                }
            });
        } else if (v.getId() == R.id.bookhistory_clear_tv) {
            // Clearing asks for the same confirmation but needs no selection.
            MessageDialog dialog = new MessageDialog(this);
            dialog.show();
            dialog.setTitleTxt("确认删除书籍");
            dialog.setState(2);
            dialog.setButtonOnClickListener(new MessageDialog.ButtomOnClickListener() {
                @Override
                public void call(int position) {
                    if (position == 1) {
                        clearAllHistory();
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the list and resets every selection to 1, so a selection never
        // outlives leaving the screen.
        books.clear();
        books.addAll(BookRepository.getInstance().getHistoryBooks());
        for (int i = 0; i < books.size(); i++) {
            books.get(i).setSelecttype(1);
        }
        adapter.notifyDataSetChanged();
        //历史统计
        if (books.size() > 5) {
            // subList is a view backed by books and is used at once, before books changes again.
            List<CollBookBean> books2 = books.subList(0, 5);
            AppEventHttpUtils.eventBook(2, 3, AppEventHttpUtils.getCollBookIds(books2));
        } else if (books.size() > 0) {
            AppEventHttpUtils.eventBook(2, 3, AppEventHttpUtils.getCollBookIds(books));
        }


        refreshState();
    }
}
