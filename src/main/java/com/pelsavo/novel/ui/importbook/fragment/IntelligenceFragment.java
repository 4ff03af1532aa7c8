/*
 * Lists book files found by a file query, lets the user select, delete or import them, and keeps
 * the bottom button enabled only while an importable item is selected. initContent registers for
 * EventBus, binds the adapter to the shared fileList and starts loadBookFiles, which fills and
 * sorts a copy on a background AsyncTask and swaps it into fileList on the main thread. The bottom
 * view reports 1 (toggle select all), 2 (delete) and 3 (import) through call(int), and adapter
 * changes come back through call(int, int, String). Events update the loading label, clear
 * selection, or show and dismiss the import dialog, and several paths cast the host activity to
 * ScanBookActivity.
 */
package com.pelsavo.novel.ui.importbook.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renlemex.common.app.BaseAppActivity;
import com.pelsavo.novel.R;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.importbook.LocalFileItemBean;
import com.pelsavo.novel.customview.dialog.MessageDialog;
import com.pelsavo.novel.customview.importbook.ScanLoadingView;
import com.pelsavo.novel.customview.importbook.ScanLocalButtomView;
import com.pelsavo.novel.pagereader.db.FileUtils;
import com.pelsavo.novel.ui.importbook.ScanBookActivity;
import com.pelsavo.novel.utils.book.CharacterParser;
import com.pelsavo.novel.utils.book.PinyinComparator;
import com.pelsavo.novel.utils.book.QueryFileListUtils;
import com.pelsavo.novel.utils.book.ReadUtils;
import com.pelsavo.novel.utils.ui.DividerItemDecoration;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import app.fragment.LoadingMvpFragment;
import module.novel.app.event.BookListEvent;
import app.model.text.Label;
import app.model.text.Priority;

import app.callback.IntCallback;
import com.pelsavo.novel.listener.book.ComSelectCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.pelsavo.novel.adapter.importbook.ScanBookListItemAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class IntelligenceFragment extends LoadingMvpFragment implements IntCallback, ComSelectCallBack, View.OnClickListener {

    @BindView(R.id.intellingence_list_view)
    RecyclerView recyclerView;
    @BindView(R.id.intellingence_buttom_view)
    ScanLocalButtomView localButtomView;
    @BindView(R.id.intellingence_tip_iv)
    ImageView tipIv;
    @BindView(R.id.scan_loading_view)
    ScanLoadingView loadingView;
    @BindView(R.id.empty_view)
    View mEmptyView;
    private ScanBookListItemAdapter adapter;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    /**
     * The adapter is built with this list object, so refreshes clear and refill it instead of
     * assigning a new list.
     */
    private ArrayList<LocalFileItemBean> fileList = new ArrayList();
    /**
     * Picks the sort in loadBookFiles: 1, 2 and 3 each select a sort, and any other value keeps
     * the query order.
     */
    public int sortType = 1;

    @Override
    public Class getFragmentClass() {
        return IntelligenceFragment.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_intelligence;
    }

    @Override
    public void initContent() {
        long start = System.currentTimeMillis();
        // Registering here lets the three mainEvent handlers receive events until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ScanBookListItemAdapter(getContext(), fileList);
        recyclerView.setAdapter(adapter);
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL, 2, getResources().getColor(R.color.f4f6f7));
        recyclerView.addItemDecoration(divider);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        tipIv.setOnClickListener(this);
        localButtomView.setCallBack(this);
        adapter.setCallBack(this);
        // On a fresh instance fileList is still empty here, so this starts the bottom button
        // disabled.
        refreshSelectionState();
        loadBookFiles(sortType);
    }

    public void loadBookFiles(int type) {
        // Before initContent has built the adapter a call returns at once, and sortType is then
        // left unchanged.
        if (adapter == null) {
            return;
        }
        this.sortType = type;
        // The background thread works on a copy; the list the adapter holds is only replaced and
        // notified in onPostExecute on the main thread.
        final ArrayList<LocalFileItemBean> workList = new ArrayList<>(fileList);
        new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... strings) {
                // The query runs only when the copy is empty, meaning on first load or after every
                // item was deleted; a reload with items left, such as from onResume, only re-sorts
                // the existing entries.
                if (workList.size() == 0) {
                    workList.clear();
                    workList.addAll(QueryFileListUtils.getFileList(getActivity(), sortType));
                }
                // sortType is read from the fragment field, so the value set at the top of
                // loadBookFiles applies; type 2 builds its order with the character parser and
                // pinyin comparator.
                if (sortType == 1) {
                    QueryFileListUtils.sortList1(workList);
                } else if (sortType == 2) {
                    QueryFileListUtils.filledData(characterParser, pinyinComparator, workList);
                } else if (sortType == 3) {
                    QueryFileListUtils.sortList2(workList);
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Done on the main thread so the adapter never sees the list change while it is
                // being filled.
                fileList.clear();
                fileList.addAll(workList);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                // After each refresh the host activity is told to reload its local files.
                ScanBookActivity activity = (ScanBookActivity) getActivity();
                if (activity != null) {
                    activity.loadLocalFiles();
                }
                if (mEmptyView != null) {
                    if (fileList.size() == 0) {
                        mEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                    }
                }
            }
        }.execute();

    }

    private int selectMode = 1;//1 未全选  2 已全选

    //是否刷新 选择文件 选择按钮
    private boolean refreshSelectionState() {
        // True when at least one selected item has a type other than 2; the same result enables or
        // disables the bottom button, and delete and import require it.
        boolean canselected = false;
        for (int i = 0; i < fileList.size(); i++) {
            if (fileList.get(i).isselect && fileList.get(i).type != 2) {
                canselected = true;
                break;
            }
        }
        localButtomView.setBtnCanClick(canselected);
        return canselected;
    }

    /**
     * Flips selectMode, then applies it: on switching to 2 each item is selected exactly when it
     * is not already on the shelf, and on switching to 1 every item is cleared.
     */
    private void toggleSelectAll() {
        if (selectMode == 1) {
            selectMode = 2;
        } else {
            selectMode = 1;
        }
        for (int i = 0; i < fileList.size(); i++) {
            if (selectMode == 2) {
                fileList.get(i).isselect = !fileList.get(i).isIsaddShelf();
            } else {
                fileList.get(i).isselect = false;
            }
        }
        adapter.notifyDataSetChanged();
        refreshSelectionState();
    }

    /**
     * Stays 1 until the first onPause, then 2 for good, so onResume reloads only after a pause has
     * happened.
     */
    private int pauseState = 1;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(Label update) {
        if (update != null) {
            if (loadingView != null) {
                loadingView.setNameTv(update.getLabel());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(BookListEvent message) {
        if (message != null) {
            // Forcing 2 makes toggleSelectAll flip to 1, so this event always clears every
            // selection and disables the button.
            selectMode = 2;
            toggleSelectAll();
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(Priority mainLoadingDialog) {
        if (mainLoadingDialog != null) {
            //showLoadDialog
            BaseAppActivity activity = (ScanBookActivity) getActivity();
            // Priority 1 shows the loading dialog with the importing text; any other value
            // dismisses it.
            if (mainLoadingDialog.getPriority() == 1) {
                activity.showLoadDialog("正在导入...");
            } else {
                activity.dismissLoadDialog();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseState = 2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Runs after unregistering, so no event handler reaches the list afterwards.
        ReadUtils.setArrayListNull(fileList);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pauseState == 2) {
            loadBookFiles(sortType);
        }
    }

    @Override
    public void call(int value, int callbackState, String callBackString) {
        // Any item change in the adapter re-checks selection to keep the bottom button in step.
        refreshSelectionState();
    }

    @Override
    public void call(int state) {
        if (state == 1) {
            toggleSelectAll();
        } else if (state == 2) {
            if (!refreshSelectionState()) {
                MyApplication.getInstance().showToast("请选择文件");
                return;
            }
            MessageDialog messageDialog = new MessageDialog(getContext());
            messageDialog.show();
            messageDialog.setTitleTxt("删除确认");
            messageDialog.setMsgTxt("是否确认删除该书籍文件");
            messageDialog.setState(2);
            messageDialog.setButtonOnClickListener(new MessageDialog.ButtomOnClickListener() {
                @Override
                public void call(int state) {
                    if (state == 1) {
                        // Removing shifts later items down one slot, so i is stepped back to
                        // recheck the same index; with A and B both selected, A is deleted at 0, B
                        // moves to 0, and without the step back B would be skipped.
                        for (int i = 0; i < fileList.size(); i++) {
                            if (fileList.get(i).isselect) {
                                FileUtils.deleteFile(fileList.get(i).path);
                                fileList.remove(i);
                                i--;
                            }
                        }
                        // fileList now holds only the remaining items, so the reload re-sorts
                        // them, or re-queries if none are left.
                        loadBookFiles(sortType);
                        localButtomView.setBtnCanClick(false);
                    }
                }
            });
        } else if (state == 3) {
            //立即导入
            ScanBookActivity activity = (ScanBookActivity) getActivity();
            ArrayList<String> pathlist = new ArrayList<>();
            // Uses the same filter as refreshSelectionState, so only selected items of a type
            // other than 2 are sent, under code 2.
            for (int i = 0; i < fileList.size(); i++) {
                if (fileList.get(i).isselect && fileList.get(i).type != 2) {
                    pathlist.add(fileList.get(i).path);
                }
            }
            activity.importBooks(2, pathlist);
        }
    }

    @Override
    public void onClick(View v) {
        // The tip icon shows the host's import tip and calls AppEventHttpUtils.importBook with 5.
        if (v.getId() == R.id.intellingence_tip_iv) {
            ((ScanBookActivity) getActivity()).showImportTip();
            AppEventHttpUtils.importBook(5);
        }
    }
}
