/*
 * Runs a bookshelf editing panel: books show in a three-column grid, the user selects some, and
 * the selected ones are deleted after a confirmation dialog. Selection is stored on each
 * CollBookBean as selecttype, 2 for selected and 1 for not. The adapter holds this same
 * collBookBeans list, so changes show after notifyDataSetChanged. Deletion splits by book type:
 * books whose type is not 2 are removed through a remote call and then locally with their cache
 * files, while type-2 books are only removed locally. buttomDialogView must be set before cancel
 * or any deletion finishes, because those paths dismiss it.
 */
package com.pelsavo.novel.customview.shelf;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.renlemex.base.thread.ThreadManager;
import com.renlemex.common.utils.DialogHelper;
import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.R;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.BookDownTask;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.customview.dialog.ButtomDialogView;
import com.pelsavo.novel.customview.dialog.MessageDialog;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.db.Constant;
import com.pelsavo.novel.pagereader.db.FileUtils;

import com.pelsavo.novel.adapter.shelf.EdShelfItemAdapter;
import module.novel.app.event.BookListEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class EditBookShelfView extends LinearLayout implements View.OnClickListener {
    public EdShelfItemAdapter adapter;
    /**
     * The same list object is passed to the adapter in init, and refshData refills it in place so
     * both keep seeing the same data.
     */
    public ArrayList<CollBookBean> collBookBeans = new ArrayList<>();
    public ButtomDialogView buttomDialogView;
    public TextView delTv;
    public Context context;
    /**
     * Starts at 2 so the first select-all tap selects every book; each tap then flips it between 2
     * and 1.
     */
    public int quntype = 2; //全选按钮下次设置的选中状态

    public EditBookShelfView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public EditBookShelfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public EditBookShelfView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        LinearLayout.inflate(context, R.layout.edit_bookshelf_layout, this);
        TextView quxiaoTv = findViewById(R.id.edit_bookshelf_quxiao_tv);
        TextView allTv = findViewById(R.id.edit_bookshelf_all_tv);
        quxiaoTv.setOnClickListener(this);
        allTv.setOnClickListener(this);
        final RecyclerView listview = findViewById(R.id.edit_bookshelf_lv);
        delTv = findViewById(R.id.edit_bookshelf_del_tv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),3);
        // The cast throws ClassCastException unless the view is built with a MainActivity context.
        MainActivity activity = (MainActivity) context;
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listview.setLayoutManager(gridLayoutManager);
        adapter = new EdShelfItemAdapter(context, collBookBeans);
        listview.setAdapter(adapter);
        // The delete button starts gray and unclickable until at least one book is selected.
        delTv.setClickable(false);
        delTv.setText("删除");
        delTv.setTextColor(getResources().getColor(R.color.c989fa6));
        delTv.setOnClickListener(this);
        // The adapter calls back after a selection changes; with three selected books the label
        // becomes "删除(3)" in the active colour, and with none it returns to the disabled state.
        adapter.setSelectCall(new EdShelfItemAdapter.EditShelfSelectCall() {
            @Override
            public void call() {
                int count = getCount();
                if (count > 0) {
                    delTv.setText("删除(" + count + ")");
                    delTv.setClickable(true);
                    delTv.setTextColor(getResources().getColor(R.color.fe7033));
                } else {
                    delTv.setClickable(false);
                    delTv.setText("删除");
                    delTv.setTextColor(getResources().getColor(R.color.c989fa6));
                }
            }
        });
    }

    /**
     * 获得选中item的条目数
     */
    private int getCount() {
        // Counts books with selecttype 2, of any book type.
        int type_count = 0;
        for (int i = 0; i < collBookBeans.size(); i++) {
            if (collBookBeans.get(i).getSelecttype() == 2) {
                type_count += 1;
            }
        }
        return type_count;
    }

    /**
     * Builds the comma-joined book_id value for the remote call from selected books whose type is
     * not 2; selected ids a (type 1) and b (type 2) give "a".
     */
    private String getIds() {
        String ids = "";
        for (int i = 0; i < collBookBeans.size(); i++) {
            if (collBookBeans.get(i).getBookType() != 2 && collBookBeans.get(i).getSelecttype() == 2) {
                if (TextUtils.isEmpty(ids)) {
                    ids = collBookBeans.get(i).get_id();
                } else {
                    ids = ids + "," + collBookBeans.get(i).get_id();
                }
            }
        }
        return ids;
    }

    /**
     * Joins every selected id regardless of type; the delete handler only checks it for emptiness
     * to tell whether anything is selected.
     */
    private String getIds2() {
        String ids = "";
        for (int i = 0; i < collBookBeans.size(); i++) {
            if (collBookBeans.get(i).getSelecttype() == 2) {
                if (TextUtils.isEmpty(ids)) {
                    ids = collBookBeans.get(i).get_id();
                } else {
                    ids = ids + "," + collBookBeans.get(i).get_id();
                }
            }
        }
        return ids;
    }

    /**
     * Joins the selected type-2 ids, which changeRead checks to decide whether deleLocal still has
     * work to do.
     */
    private String getIds3() {
        String ids = "";
        for (int i = 0; i < collBookBeans.size(); i++) {
            if (collBookBeans.get(i).getBookType() == 2 && collBookBeans.get(i).getSelecttype() == 2) {
                if (TextUtils.isEmpty(ids)) {
                    ids = collBookBeans.get(i).get_id();
                } else {
                    ids = ids + "," + collBookBeans.get(i).get_id();
                }
            }
        }
        return ids;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edit_bookshelf_quxiao_tv) {//取消
            // Cancel just closes the host bottom dialog and leaves selections as they are.
            buttomDialogView.dismiss();
        } else if (v.getId() == R.id.edit_bookshelf_all_tv) {
            // Writes the pending state to every book, then flips quntype so the next tap does the
            // opposite.
            for (int i = 0; i < collBookBeans.size(); i++) {
                collBookBeans.get(i).setSelecttype(quntype);
            }
            if (quntype == 1) {
                quntype = 2;
            } else {
                quntype = 1;
            }
            adapter.notifyDataSetChanged();
            // The label is refreshed here directly, using the same rule as the adapter callback.
            int count = getCount();
            if (count > 0) {
                delTv.setText("删除(" + count + ")");
                delTv.setClickable(true);
                delTv.setTextColor(getResources().getColor(R.color.fe7033));
            } else {
                delTv.setClickable(false);
                delTv.setText("删除");
                delTv.setTextColor(getResources().getColor(R.color.c989fa6));
            }

        } else if (v.getId() == R.id.edit_bookshelf_del_tv) {
            // Stops with a toast when nothing at all is selected.
            if (TextUtils.isEmpty(getIds2())) {
                MyApplication.getInstance().showToast("请选择您需要删除的书本");
                return;
            }
            MessageDialog dialog = new MessageDialog(context);
            dialog.show();
            dialog.setTitleTxt("确认删除书籍");
            dialog.setState(2);
            dialog.setButtonOnClickListener(new MessageDialog.ButtomOnClickListener() {
                @Override
                public void call(int postion) {
                    // Only postion 1 starts deletion; any other value leaves everything as it was.
                    if (postion == 1) {
                        DialogHelper.getInstance().show(context, "正在删除书本...");
                        // If any selected book is a non-type-2 book, the remote path runs first
                        // and chains to deleLocal as needed; otherwise only local records are
                        // removed.
                        if (!TextUtils.isEmpty(getIds())) { //包含网络
                            changeRead();

                        } else {  //仅本地选中的
                            deleLocal();
                        }
                    }
                }
            });

        }
    }

    /**
     * 删除远程信息
     */
    private void changeRead() {
        HashMap hashMap = new HashMap();
        hashMap.put("book_id", getIds());
        // Sends the selected non-type-2 ids as one comma-joined book_id query value.
        HttpCall.create().get(hashMap, HttpContents.BASE_URL,
                HttpContents.DEL_BOOK_SHELF_URL,
                new TypeToken<ComBaseBean>() {
                }, new HttpCallLinster() {

                    @Override
                    public void success(ComBaseBean data) {
                        // Passes every selected book, of either type, to saveUserBook with 0
                        // before the local records are removed.
                        for (int i = 0; i < collBookBeans.size(); i++) {
                            if (collBookBeans.get(i).getSelecttype() == 2) {
                                BookRepository.getInstance().saveUserBook(collBookBeans.get(i), 0);
                            }
                        }
                        deleLocalNet();
                        // When type-2 books are also selected, deleLocal removes them and closes
                        // the dialogs; otherwise the dialog is closed and the list event posted
                        // here.
                        if (!TextUtils.isEmpty(getIds3())) {
                            deleLocal();
                        } else {
                            buttomDialogView.dismiss();
                            EventBus.getDefault().post(new BookListEvent(7));
                            MyApplication.getInstance().showToast("删除成功");
                        }
                    }

                    @Override
                    public void errorMsg(String msg) {
                        // On failure nothing is removed locally and the selection and bottom
                        // dialog stay open.
                        MyApplication.getInstance().showToast(msg);
                        DialogHelper.getInstance().dismiss();

                    }

                    @Override
                    public void complete() {
                        // Hides the progress dialog after the request ends.
                        DialogHelper.getInstance().dismiss();

                    }
                });
    }

    /**
     * 删除本地有的
     */
    private void deleLocal() {
        // For selected type-2 books, removes chapter, text, user-book and collection records, then
        // closes the bottom dialog, posts list event 7, shows a toast and hides the progress
        // dialog.
        for (int i = 0; i < collBookBeans.size(); i++) {
            if (collBookBeans.get(i).getSelecttype() == 2 && collBookBeans.get(i).getBookType() == 2) {
                BookRepository.getInstance().deleteBookChapter(collBookBeans.get(i).get_id());
                BookRepository.getInstance().deleteTxtBook(collBookBeans.get(i).get_id());
                BookRepository.getInstance().delUserBookBean(collBookBeans.get(i).get_id());
                BookRepository.getInstance().deleteCollBook(collBookBeans.get(i));

            }

        }
        buttomDialogView.dismiss();
        EventBus.getDefault().post(new BookListEvent(7));
        MyApplication.getInstance().showToast("删除成功");
        DialogHelper.getInstance().dismiss();

    }

    /**
     * 删除本地的和网络的
     */
    private void deleLocalNet() {
        // For selected books whose type is not 2, removes the same four records, deletes the
        // download task and clears the cache directory.
        for (int i = 0; i < collBookBeans.size(); i++) {
            final CollBookBean bean = collBookBeans.get(i);
            if (bean.getSelecttype() == 2 && bean.getBookType() != 2) {
                BookRepository.getInstance().deleteBookChapter(bean.get_id());
                BookRepository.getInstance().deleteTxtBook(bean.get_id());
                BookRepository.getInstance().delUserBookBean(bean.get_id());
                BookRepository.getInstance().deleteCollBook(bean);
                // The path is computed into a final local so the Runnable below can capture it;
                // for id "x" it is BOOK_CACHE_PATH + "x" + separator.
                final String path = Constant.BOOK_CACHE_PATH + bean.get_id() + File.separator;
                // A task built with only the id and zero counts is passed to delNewDown.
                BookDownTask bookDownTask = new BookDownTask(bean.get_id(), 0, 0, 0);
                BookRepository.getInstance().delNewDown(bookDownTask);
                // File removal runs on a ThreadManager thread, and the loop does not wait for it
                // to finish.
                ThreadManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        FileUtils.deleteFile(path);
                    }
                });
            }

        }
        EventBus.getDefault().post(new BookListEvent(7));

    }

    /**
     * Replaces the contents of the list the adapter holds rather than the list object itself, and
     * clears every selection. quntype goes back to 2; the delete button is not reset.
     */
    public void refshData(ArrayList<CollBookBean> books) {
        quntype = 2;
        collBookBeans.clear();
        collBookBeans.addAll(books);
        for (int i = 0; i < collBookBeans.size(); i++) {
            collBookBeans.get(i).setSelecttype(1);
        }
        adapter.notifyDataSetChanged();
    }

    public void setButtomDialogView(ButtomDialogView buttomDialogView) {
        this.buttomDialogView = buttomDialogView;
    }
}
