/*
 * Browses external storage as a file list, showing entries that pass a .txt suffix filter and a
 * size limit. Tapping a directory (type 2) enters it, tapping a file toggles its selection, and
 * the back text walks up toward the storage root and hides itself there. The bottom view reports 1
 * to toggle select all, 2 to delete the selection through the adapter after confirmation, and 3 to
 * send the selected paths to the host activity with code 3. Each navigation replaces fileList with
 * a new listing and hands it to the adapter, and all handlers read the field, so they always index
 * the current listing.
 */
package com.pelsavo.novel.ui.importbook.fragment;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.importbook.LocalFileItemBean;
import com.pelsavo.novel.customview.dialog.MessageDialog;
import com.pelsavo.novel.customview.importbook.ScanLocalButtomView;
import com.pelsavo.novel.customview.lfilepickerlibrary.adapter.PathAdapter;
import com.pelsavo.novel.customview.lfilepickerlibrary.filter.LFileFilter;
import com.pelsavo.novel.customview.lfilepickerlibrary.utils.FileComparator2;
import com.pelsavo.novel.customview.lfilepickerlibrary.utils.FileComparator3;
import com.pelsavo.novel.customview.lfilepickerlibrary.utils.FileComparator4;
import com.pelsavo.novel.customview.lfilepickerlibrary.utils.FileUtils;
import com.pelsavo.novel.customview.lfilepickerlibrary.utils.StringUtils;
import com.pelsavo.novel.customview.lfilepickerlibrary.widget.EmptyRecyclerView;
import com.pelsavo.novel.ui.importbook.ScanBookActivity;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;
import com.pelsavo.novel.utils.book.ReadUtils;
import com.pelsavo.novel.utils.ui.DividerItemDecoration;

import app.fragment.LoadingMvpFragment;
import module.novel.app.event.BookListEvent;

import app.callback.IntCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class LocalFragment extends LoadingMvpFragment {

    @BindView(R.id.recylerview)
    EmptyRecyclerView mRecylerView;
    @BindView(R.id.btn_addbook)
    ScanLocalButtomView buttomView;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_path)
    TextView mTvPath;
    @BindView(R.id.empty_view)
    View mEmptyView;

    /**
     * Set to 500 * 1024 = 512000 in initContent and passed to every listing and to the adapter.
     */
    private int fileSizeLimit;
    private List<LocalFileItemBean> fileList;
    private LFileFilter fileFilter;
    private PathAdapter adapter;
    private String currentPath;
    /**
     * 1 means the next select-all press selects and 2 means it clears; tapping a file resets it to
     * 1.
     */
    private int selectState = 1;
    /**
     * Used for every new listing and changed only through sortFileList.
     */
    public int sortMode = 1;

    @Override
    public Class getFragmentClass() {
        return LocalFragment.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_local;
    }

    /**
     * A BookListEvent event clears every selection and disables the bottom buttons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(BookListEvent load) {
        if (load != null) {
            adapter.updateAllSelelcted(false);
            buttomView.setBtnCanClick(false);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ReadUtils.setArrayListNull(fileList);
    }

    @Override
    public void initContent() {

        // The empty check below always replaces this with the external storage root.
        currentPath = "";

        if (StringUtils.isEmpty(currentPath)) {
            currentPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        EventBus.getDefault().register(this);

        fileSizeLimit = 500 * 1024;
        mTvPath.setText(currentPath);
        // The same filter and size limit go to both the listing call and the adapter.
        fileFilter = new LFileFilter(new String[]{".txt"});
        fileList = FileUtils.getFileList(sortMode, currentPath, fileFilter, fileSizeLimit);
        adapter = new PathAdapter(fileList, getContext(), fileFilter, fileSizeLimit);
        mRecylerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL, 2, getResources().getColor(R.color.f4f6f7));
        mRecylerView.addItemDecoration(divider);
        mRecylerView.setAdapter(adapter);
        mRecylerView.setmEmptyView(mEmptyView);

        buttomView.setBtnCanClick(false);
        setupListeners();
        // The browser starts at the storage root, so there is nothing to go back to yet.
        mTvBack.setVisibility(View.GONE);
    }

    private void setupListeners() {
        mTvBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // At the storage root the back text hides itself and nothing is listed above it.
                if (currentPath.equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                    mTvBack.setVisibility(View.GONE);
                    return;
                }
                File dir = new File(currentPath);
                // getParent is null at the filesystem root; for example, going back from the
                // folder Books under the storage root yields the root itself, which hides the back
                // text and then lists the root.
                String newPath = dir.getParent();
                if (newPath == null) {
                    mTvBack.setVisibility(View.GONE);
                    return;
                } else {
                    if (newPath.equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                        mTvBack.setVisibility(View.GONE);
                    }
                    currentPath = newPath;
                }
                // A new listing replaces the field, is handed to the adapter, and starts with
                // nothing selected and scrolled to the top.
                fileList = FileUtils.getFileList(sortMode, currentPath, fileFilter, fileSizeLimit);
                adapter.setmListData(fileList);
                adapter.updateAllSelelcted(false);
                mRecylerView.scrollToPosition(0);
                setPathText(currentPath);
            }
        });

        adapter.setOnItemClickListener(new PathAdapter.OnItemClickListener() {
            public void click(int position) {
                // position indexes the current fileList, the list last handed to the adapter.
                LocalFileItemBean file = fileList.get(position);
                if (file.type == 2) {
                    //进入目录
                    enterDirectory(position);
                    // Entering a folder clears selection and disables the buttons, since the old
                    // selection belonged to the previous listing.
                    adapter.updateAllSelelcted(false);
                    buttomView.setBtnCanClick(false);
                    mTvBack.setVisibility(View.VISIBLE);
                } else {
                    //呈现 复选框 勾选
                    if (fileList.get(position).isselect) {
                        fileList.get(position).setIsselect(false);
                    } else {
                        fileList.get(position).setIsselect(true);
                    }
                    adapter.notifyDataSetChanged();
                    refreshSelectionState();
                    // A manual change resets select-all, so the next press selects again.
                    selectState = 1;
                }
            }
        });

        buttomView.setCallBack(new IntCallback() {
            @Override
            public void call(int state) {
                if (state == 1) {
                    //全选
                    if (selectState == 1) {
                        //全选
                        selectState = 2;
                        adapter.setAllCheck();
                        for (int i = 0; i < fileList.size(); i++) {
                            // Only type 1 entries that are neither on the local shelf nor marked
                            // as added are selected; folders and shelved books keep their state.
                            if (fileList.get(i).type == 1 && !BookShelfSaveUtils.isLocalShelf(fileList.get(i).path) && !fileList.get(i).isIsaddShelf()) {
                                fileList.get(i).setIsselect(true);
                            }
                        }
                        refreshSelectionState();
                    } else {
                        //取消全选
                        selectState = 1;
                        for (int i = 0; i < fileList.size(); i++) {
                            // Shelved entries are skipped when clearing, and the button is then
                            // disabled directly instead of re-checking.
                            if (fileList.get(i).type == 1 && !BookShelfSaveUtils.isLocalShelf(fileList.get(i).path)) {
                                fileList.get(i).setIsselect(false);
                            }
                        }
                        adapter.cancalAllCheck();
                        buttomView.setBtnCanClick(false);
                    }
                } else if (state == 2) {
                    //删除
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
                                adapter.delFile();
                                buttomView.setBtnCanClick(false);
                            }
                        }
                    });
                } else if (state == 3) {
                    //立即导入
                    if (fileList.size() < 1) return;
                    // An empty listing returns early; otherwise every selected path is sent, which
                    // may be none.
                    sendSelectedPaths();
                }
            }
        });
    }

    /**
     * Collects every selected entry regardless of type and passes the list to the host with code
     * 3.
     */
    private void sendSelectedPaths() {
        ScanBookActivity activity = (ScanBookActivity) getActivity();
        ArrayList<String> pathlist = new ArrayList<>();
        for (int i = 0; i < fileList.size(); i++) {
            if (fileList.get(i).isselect) {
                pathlist.add(fileList.get(i).path);
            }
        }
        activity.importBooks(3, pathlist);
    }


    /**
     * True when any entry is selected; the same result enables or disables the bottom button.
     */
    private boolean refreshSelectionState() {
        boolean canselected = false;
        for (int i = 0; i < fileList.size(); i++) {
            if (fileList.get(i).isselect) {
                canselected = true;
                break;
            }
        }
        buttomView.setBtnCanClick(canselected);
        return canselected;
    }

    /**
     * Asking for the current mode does nothing; otherwise sortMode is stored even before the
     * adapter exists, so later listings use it, and the current list is sorted in place: 1 uses
     * FileComparator3, 2 uses FileComparator2, and any other value uses FileComparator4.
     */
    public void sortFileList(int type) {
        if (sortMode == type) {
            return;
        }
        sortMode = type;
        if (adapter == null || fileList == null) {
            return;
        }
        if (type == 1) {
            Collections.sort(fileList, new FileComparator3());
        } else if (type == 2) {
            Collections.sort(fileList, new FileComparator2());
        } else {
            Collections.sort(fileList, new FileComparator4());
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * The tapped entry's path becomes the current folder, its listing replaces fileList, and the
     * view scrolls to the top; the caller then clears selection.
     */
    private void enterDirectory(int position) {
        currentPath = fileList.get(position).path;
        setPathText(currentPath);
        fileList = FileUtils.getFileList(sortMode, currentPath, fileFilter, fileSizeLimit);
        adapter.setmListData(fileList);
        adapter.notifyDataSetChanged();
        mRecylerView.scrollToPosition(0);
    }


    private void setPathText(String path) {
        mTvPath.setText(path);
    }
}
