/*
 * Runs the local book import screen. Two tabs, a smart-import fragment and a phone-directory
 * fragment, sit in a ViewPager. A search mode swaps that pager for a RecyclerView whose rows are
 * filtered from allFiles. initData wires up the tabs, adapter, search callback and bottom bar,
 * then asks the presenter for matches and, if needed, for the import tip. Selection is held in
 * each item's isselect flag inside displayList. The bottom bar actions read that flag to enable
 * the button, delete the selected files from disk and from both lists, or import the selected
 * paths on a background task that ends by posting a BookListEvent.
 */
package com.pelsavo.novel.ui.importbook;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.renlemex.base.factory.CreatePresenter;
import com.renlemex.common.app.BaseAppActivity;
import com.renlemex.common.utils.AppReadFiled;
import com.pelsavo.novel.R;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.importbook.ImportTipBean;
import com.pelsavo.novel.bean.importbook.LocalFileItemBean;
import com.pelsavo.novel.customview.dialog.ImportBookTipDialog;
import com.pelsavo.novel.customview.dialog.MessageDialog;
import com.pelsavo.novel.customview.importbook.ScanLocalButtomView;
import com.pelsavo.novel.customview.importbook.SearchTopView;
import com.pelsavo.novel.customview.importbook.SortTopMoreView;
import com.pelsavo.novel.pagereader.db.FileUtils;
import com.pelsavo.novel.pagereader.utils.TxtBookUtils;
import com.pelsavo.novel.precenter.book.ScanBookPrecenter;
import com.pelsavo.novel.ui.importbook.fragment.IntelligenceFragment;
import com.pelsavo.novel.ui.importbook.fragment.LocalFragment;
import com.pelsavo.novel.utils.StateHelper;
import com.pelsavo.novel.utils.book.QueryFileListUtils;
import com.pelsavo.novel.utils.book.ReadUtils;
import com.pelsavo.novel.utils.other.UIUtils;
import com.pelsavo.novel.utils.ui.DividerItemDecoration;
import com.pelsavo.novel.utils.ui.PopupWindowHolper;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import com.flyco.tablayout.listener.OnTabSelectListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import com.pelsavo.novel.adapter.importbook.ScanBookListItemAdapter;
import com.pelsavo.novel.adapter.base.ComTabPagerAdapter;
import app.callback.IntCallback;
import com.pelsavo.novel.listener.book.ComSelectCallBack;
import module.novel.app.event.BookListEvent;
import reader.mvp.contract.ImportView;

/**
 * Serves as its own click listener, adapter selection callback, bottom-bar callback and presenter
 * view. The one-argument call handles bottom-bar actions 1 to 3, and the three-argument call only
 * refreshes the selection state.
 */
@CreatePresenter(ScanBookPrecenter.class)//创建对应的逻辑处理对象
public class ScanBookActivity extends BaseAppActivity<ImportView, ScanBookPrecenter> implements View.OnClickListener, ComSelectCallBack, IntCallback, ImportView {

    /**
     * This is the same list object handed to fileAdapter, so it is cleared and changed in place
     * and never replaced. Replacing it would leave the adapter showing a stale list.
     */
    public ArrayList<LocalFileItemBean> displayList = new ArrayList<>();//用于显示列表 包含删除搜索

    /**
     * Filled by loadLocalFiles on the UI thread with the results of a background scan; entries
     * are shared by reference with displayList.
     */
    public ArrayList<LocalFileItemBean> allFiles = new ArrayList<>();//用于存储在搜索时的那些文件，和位于displayList中文件们对应的那个文件

    @BindView(R.id.scan_book_top_fh)
    public LinearLayout fhLay;
    @BindView(R.id.scan_book_search_iv)
    public ImageView searchIv;
    @BindView(R.id.scan_book_sort_iv)
    public ImageView sortIv;
    @BindView(R.id.scan_book_top_tl)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.scan_book_vp)
    public ViewPager vp;
    @BindView(R.id.mcanbook_topview)
    public RelativeLayout otherLay;//当搜索界面打开时，其他界面不可见
    @BindView(R.id.scanbook_search_view)
    public SearchTopView searchTopView;
    @BindView(R.id.scanbook_recycleview)
    public RecyclerView recyclerView;
    @BindView(R.id.search_list_layout)
    public FrameLayout searchLay;
    @BindView(R.id.scanbook_buttom_view)
    public ScanLocalButtomView buttomView;

    public ComTabPagerAdapter pagerAdapter;
    public IntelligenceFragment intelligenceFragment;
    public LocalFragment localFragment;
    public ScanBookListItemAdapter fileAdapter;

    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> tabTitles = new ArrayList<>();

    /**
     * Set before the scan task starts and cleared in its onPostExecute, so calling loadLocalFiles
     * while a scan is running starts no second task.
     */
    public boolean scanning = false;//标记list扫描中，防止重复相应
    /**
     * Holds 0 for smart import and 1 for phone directory. It picks which fragment the sort popup
     * reads and drives, and plus 2 it gives the event code sent on tab change.
     */
    public int tabIndex = 0;

    /**
     * Stays null until the presenter delivers a tip through showImportTip(bean). showImportTip()
     * fetches the tip while this is null and shows the dialog once it is set.
     */
    public ImportTipBean tipBean;
    public int uiMode = 1;//1 正常展示 2展示Seach搜索界面
    public int selectMode = 1;//1 未全选 2 已全选

    public static void invoke(Context context) {
        Intent intent = new Intent(context, ScanBookActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // MeasureSpec value 0 is UNSPECIFIED, so this gives fhLay a measured width before layout;
        // switchMode reads that width to size the search animation.
        fhLay.measure(0, 0);

        sortIv.setOnClickListener(this);
        fhLay.setOnClickListener(this);
        searchIv.setOnClickListener(this);

        tabTitles.add("智能导入");
        tabTitles.add("手机目录");

        intelligenceFragment = new IntelligenceFragment();
        localFragment = new LocalFragment();

        fragments.add(intelligenceFragment);
        fragments.add(localFragment);

        //关联Fragment和ViewPager
        pagerAdapter = new ComTabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        vp.setAdapter(pagerAdapter);
        //TabLayout与ViewPager联动，需在ViewPager设置Adapter之后进行
        tabLayout.setViewPager(vp);
        vp.setOffscreenPageLimit(fragments.size());//用于缓存数据，不让Fragment重复被销毁和创建
        vp.setCurrentItem(0);
        // Must run after setViewPager, because the title views it resizes are built from the
        // pager's adapter.
        updateTabSize(0);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The search bar starts at width 0, anchored to the right edge, so it stays hidden until
        // switchMode animates it open.
        layoutParams.width = 0;
        layoutParams.gravity = Gravity.END;
        searchTopView.setLayoutParams(layoutParams);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabIndex = position;
                updateTabSize(position);
                // Sends 2 for smart import or 3 for phone directory; the search button sends 4.
                AppEventHttpUtils.importBook(tabIndex + 2);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        // Stays disabled until hasSelection finds a selected item.
        buttomView.setBtnCanClick(false);
        //初始化列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        fileAdapter = new ScanBookListItemAdapter(this, displayList);
        recyclerView.setAdapter(fileAdapter);
        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayout.HORIZONTAL, 2, getResources().getColor(R.color.f4f6f7));
        recyclerView.addItemDecoration(decoration);
        buttomView.setCallBack(this);
        fileAdapter.setCallBack(this);

        searchTopView.setSearchCallBack(new SearchTopView.SearchCallBack() {
            @Override
            public void onTextChange(String filterText) {

                // The results are rebuilt on every text change. For empty text the list is just
                // left empty, and the pager and search-list visibility stay as they were.
                displayList.clear();
                //在所有文件集合中，找到包含 filterText 的文件
                if (!TextUtils.isEmpty(filterText) && allFiles != null) {
                    vp.setVisibility(View.GONE);
                    searchLay.setVisibility(View.VISIBLE);
                    fileAdapter.setKeyword(filterText);
                    for (LocalFileItemBean localFileItemBean : allFiles) {
                        if (localFileItemBean != null) {
                            String name = localFileItemBean.name;
                            // Matching is a case-sensitive substring test on the name: filter
                            // "abc" matches "xabcx.txt" but not "ABC.txt". Each match is
                            // deselected, so an earlier choice does not carry into the new result.
                            if (name != null && !TextUtils.isEmpty(name) && localFileItemBean.name.contains(filterText)) {
                                localFileItemBean.isselect = false;
                                displayList.add(localFileItemBean);
                            }
                        }
                    }
                    // Matches what the loop did: every listed item was just deselected.
                    buttomView.setBtnCanClick(false);
                }
                fileAdapter.notifyDataSetChanged();

            }

        });
        fileAdapter.setCallBack(this);
        getPresenter().getMatch();
        hideKeyboard();


        // showImportTip may only ask the presenter for the tip here, and the dialog then opens
        // later from the showImportTip(bean) callback.
        if (!StateHelper.isShowImportBookTip(this)) {
            showImportTip();
        }
    }

    /**
     * Sets every tab title to size 15, then the chosen one to 18. index must be a valid tab
     * position, here 0 or 1.
     */
    public final void updateTabSize(int index) {
        for (int i = 0; i < fragments.size(); i++) {
            tabLayout.getTitleView(i).setTextSize(15);
        }
        tabLayout.getTitleView(index).setTextSize(18);
    }

    //扫描本地文件
    public void loadLocalFiles() {

        allFiles.clear();
        // allFiles stays empty until onPostExecute fills it, so a search made during a scan finds
        // nothing.
        if (allFiles.size() == 0 && !scanning) {
            scanning = true;
            //子线程遍历sd卡
            new AsyncTask<String, String, String>() {
                private final ArrayList<LocalFileItemBean> found = new ArrayList<>();

                @Override
                public String doInBackground(String... params) {
                    // The scan starts at the root of external storage.
                    String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    // Collects into a list owned by the worker thread; allFiles is filled on the
                    // UI thread once the scan ends.
                    QueryFileListUtils.getFileList2(sdCardPath, found);
                    return null;
                }

                @Override
                public void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // The results are copied into allFiles on the UI thread, so the search loop
                    // never iterates a list that the worker is still writing.
                    allFiles.addAll(found);
                    scanning = false;
                }
            }.execute("0");
        }
    }

    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window has no decor yet; in that case nothing is
        // hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    /**
     * Stops at the first selected item. It also enables or disables the bottom button, so callers
     * use it both as a check and as a refresh; an empty list gives false and a disabled button.
     */
    public final boolean hasSelection() {//取决于是否有选中的文件
        boolean hasSelect = false;
        for (int i = 0; i < displayList.size(); i++) {
            if (displayList.get(i).isselect) {
                hasSelect = true;
                break;
            }
        }
        buttomView.setBtnCanClick(hasSelect);
        return hasSelect;
    }

    /**
     * Flips selectMode between 1 and 2. In mode 2 an item is selected only if isIsaddShelf() is
     * false: shelf flags false, true, false give selections true, false, true. Mode 1 clears every
     * item. If all items are already on the shelf, the button stays disabled even in mode 2.
     */
    public final void toggleSelectAll() {
        if (selectMode == 1) {
            selectMode = 2;
        } else {
            selectMode = 1;
        }
        for (int i = 0; i < displayList.size(); i++) {
            if (selectMode == 2) {
                displayList.get(i).isselect = !displayList.get(i).isIsaddShelf();
            } else {
                displayList.get(i).isselect = false;
            }
        }
        fileAdapter.notifyDataSetChanged();
        hasSelection();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scanbook_layout;
    }

    @Override
    public Class getActivityClass() {
        return ScanBookActivity.class;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.scan_book_top_fh) {//点击了返回按钮
            // While in search mode, back closes the search instead of finishing the screen.
            // Passing the current uiMode of 2 makes switchMode take its closing branch.
            if (uiMode == 2) {
                switchMode(uiMode);
            } else {
                finish();
            }
        } else if (view.getId() == R.id.scan_book_sort_iv) {
            //排序
            SortTopMoreView sortTopMoreView = new SortTopMoreView(this);

            // The popup starts on the current sort of whichever tab is active.
            if (tabIndex == 0) {//智能导入
                if (intelligenceFragment != null) {
                    sortTopMoreView.setSortType(intelligenceFragment.sortType);
                }
            } else {//手机目录
                if (localFragment != null) {
                    sortTopMoreView.setSortType(localFragment.sortMode);
                }
            }
            PopupWindowHolper.getInstance().showPopupBelow(this, sortIv, sortTopMoreView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            sortTopMoreView.setCallBack(new IntCallback() {
                @Override
                public void call(int type) {//回调排序加载
                    // The popup is closed first, then the chosen type is passed to the active
                    // tab's fragment to re-sort.
                    PopupWindowHolper.getInstance().dimissPop();
                    if (tabIndex == 0) {//智能导入
                        if (intelligenceFragment != null) {
                            intelligenceFragment.loadBookFiles(type);
                        }
                    } else {//手机目录
                        if (localFragment != null) {
                            localFragment.sortFileList(type);
                        }
                    }

                }
            });
        } else if (view.getId() == R.id.scan_book_search_iv) {//点击搜索
            // uiMode is 1 here in practice, so switchMode takes its opening branch.
            otherLay.setVisibility(View.GONE);
            switchMode(uiMode);

            AppEventHttpUtils.importBook(4);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ReadUtils.setArrayListNull(displayList);
        ReadUtils.setArrayListNull(allFiles);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the activity is not closed while search is
            // open.
            if (uiMode == 2) {
                //搜索界面 返回分类界面
                switchMode(uiMode);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void call(int currentSize, int maxSize, String string) {//当选择文件发生改变的时候会回调
        hasSelection();
    }


    @Override
    public void call(int type) {
        // Type 1 toggles select-all. Type 2 deletes the selected files after confirmation. Type 3
        // imports the selected paths as book type 1.
        if (type == 1) {
            toggleSelectAll();
        } else if (type == 2) {//底部按钮的点击回调
            if (!hasSelection()) {
                MyApplication.getInstance().showToast("请选择文件");
                return;
            }
            MessageDialog mainEnterDialog = new MessageDialog(ScanBookActivity.this);
            mainEnterDialog.show();
            mainEnterDialog.setTitleTxt("删除确认");
            mainEnterDialog.setMsgTxt("是否确认删除该书籍文件");
            mainEnterDialog.setState(2);
            mainEnterDialog.setButtonOnClickListener(new MessageDialog.ButtomOnClickListener() {
                @Override
                public void call(int state) {
                    if (state == 1) {
                        //确定删除选中的选项
                        for (int i = 0; i < displayList.size(); i++) {
                            if (displayList.get(i).isselect) {
                                FileUtils.deleteFile(displayList.get(i).path);
                                allFiles.remove(displayList.get(i));
                                displayList.remove(i);
                                i--;
                            }
                        }
                        fileAdapter.notifyDataSetChanged();
                        // No selected items remain after the loop.
                        buttomView.setBtnCanClick(false);
                    }
                }
            });
        } else if (type == 3) {
            //导入TXT本书
            ArrayList<String> paths = new ArrayList<>();
            // Paths are collected in display order. With nothing selected the list is empty, and
            // importBooks then reports failure because its result stays false.
            for (int i = 0; i < displayList.size(); i++) {
                if (displayList.get(i).isselect) {
                    paths.add(displayList.get(i).path);
                }
            }
            importBooks(1, paths);
        }


    }


    /**
     * The mode to leave is passed in, and callers pass uiMode: 1 opens search and any other value
     * closes it. The search bar width animates over 350 ms. With a 1080 px screen and a 120 px
     * back button, opening goes from 100 to 960 and closing from 960 to 100.
     */
    public final void switchMode(int mode) {
        int start = (int) (UIUtils.getInstance(this).displayMetricsWidth - fhLay.getMeasuredWidth());
        int end = 100;

        if (mode == 1) {
            uiMode = 2;
            otherLay.setVisibility(View.GONE);
            searchTopView.showKey();

            end = start;
            start = 100;
        } else {
            uiMode = 1;
            otherLay.setVisibility(View.VISIBLE);
            vp.setVisibility(View.VISIBLE);
            searchLay.setVisibility(View.GONE);
            // Only the highlight keyword is cleared; displayList keeps the last search results.
            fileAdapter.setKeyword("");
            hideKeyboard();
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int width = Integer.valueOf("" + animator.getAnimatedValue());
                // New params are built on every frame with END gravity, so the bar grows and
                // shrinks from the right edge.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.width = width;
                layoutParams.gravity = Gravity.END;
                searchTopView.setLayoutParams(layoutParams);
            }
        });

        valueAnimator.setTarget(searchTopView);
        valueAnimator.setDuration(350);
        valueAnimator.start();
    }

    //开始导入的操作
    public void importBooks(int bookType, ArrayList<String> paths) {
        // The loading dialog is shown before the worker starts, and onPostExecute dismisses it on
        // both outcomes.
        showLoadDialog("正在导入...");
        new AsyncTask<String, String, Boolean>() {
            @Override
            public Boolean doInBackground(String... params) {
                boolean result = false;
                try {
                    // Stops at the first path for which getChapterReader returns false, and any
                    // exception counts as failure. For paths a, b, c where b fails, a is
                    // processed, c is never tried and the result is false; books imported before
                    // the failure stay imported.
                    for (int i = 0; i < paths.size(); i++) {
                        result = TxtBookUtils.getInstance().getChapterReader(bookType, paths.get(i));
                        if (!result) {
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result = false;
                }
                return result;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                dismissLoadDialog();
                if (result) {
                    // Item selections are not cleared here, only the bottom button is disabled.
                    fileAdapter.notifyDataSetChanged();
                    MyApplication.getInstance().showToast("导入成功");
                    // Posts BookListEvent(1) on the event bus so other screens can react to the new books.
                    EventBus.getDefault().post(new BookListEvent(1));
                    if (buttomView != null) {
                        buttomView.setBtnCanClick(false);
                    }
                } else {
                    MyApplication.getInstance().showToast("导入失败");
                }
            }
        }.execute();


    }

    @Override
    public void showImportTip(ImportTipBean bean) {
        hideLoading();
        this.tipBean = bean;
        if (tipBean != null) {
            showImportTip();
        }
    }

    public void showImportTip() {
        if (tipBean == null) {
            getPresenter().getTip();//加载tip
        } else {
            AppReadFiled.getInstance().saveString(ScanBookActivity.this, "diyicitip", "rrt");
            // A value is saved through AppReadFiled before the dialog opens.
            new ImportBookTipDialog(ScanBookActivity.this, tipBean).show();
        }

    }

    @Override
    public void showImportMessage(String waitMsg) {
        hideLoading();
        showLoadDialog(waitMsg);
    }

}
