/*
 * Shows a book as one continuous vertical scroll: a RecyclerView over the shared pages list, which
 * holds the TxtPage items of one or more consecutive chapters in reading order. Chapters are
 * requested through the presenter (getChapter, getNextChapter, getPreChapter) and added by the
 * TaskView callbacks. showTaskComplete and showTaskLoading append at the end, while showTaskEmpty
 * inserts at the front, and loadedChapters keeps the chapter indices in that same order.
 * canLoadNext and canLoadPrev allow one pending request per direction. They are reopened in
 * showTaskLoading, showTaskComplete, onRefresh's caller paths and complete(). The scroll listeners
 * work out the current chapter from the first visible item, report reading events, prefetch near
 * the end of the list, and freeze scrolling on an AD page with tag 1 until a CanReadEvent arrives.
 */
package com.pelsavo.novel.ui.book.fragment;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renlemex.base.factory.CreatePresenter;
import com.renlemex.base.util.SmLog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pelsavo.novel.R;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.customview.book.NetWorkErrorView;
import com.pelsavo.novel.pagereader.utils.AdPageUtils;
import com.pelsavo.novel.pagereader.utils.ChapterEndTaskHelper;
import com.pelsavo.novel.pagereader.view.TxtPage;
import com.pelsavo.novel.precenter.book.BaseReadDataPresenter;
import com.pelsavo.novel.service.PlayService;
import com.pelsavo.novel.utils.book.ReadUtils;
import com.pelsavo.novel.utils.other.NumberUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import app.share.AdSwitchUtils;

import com.pelsavo.novel.adapter.book.page.ScrollPageItemAdapter;
import app.novel.module.event.EventMessage;
import ext.app.reader.event.read.CanReadEvent;
import reader.page.fragment.PageBaseFragment;
import reader.mvp.contract.TaskView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(BaseReadDataPresenter.class)
public class ScrollPageFragment extends PageBaseFragment<TaskView, BaseReadDataPresenter> implements TaskView {
    @BindView(R.id.scroll_page_refresh_view)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.scroll_page_view)
    public RecyclerView recyclerView;
    @BindView(R.id.sernetwo_view)
    public NetWorkErrorView netWorkErrorView;

    /**
     * Created in initWidget with canScrollVertically overridden, so scrolling can be blocked
     * without touching the RecyclerView itself.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Index of the chapter most recently requested. Each load path overwrites it before calling
     * the presenter, and the show* callbacks pass it to loadPages2.
     */
    public int chapterIndex = 0;
    /**
     * Built over the same pages instance, so every change to pages in this class is followed by a
     * notify call.
     */
    public ScrollPageItemAdapter adapter;
    /**
     * Adapter index equals index in this list; pages of later chapters always sit after earlier
     * ones.
     */
    public ArrayList<TxtPage> pages = new ArrayList<>();
    /**
     * In-chapter position (TxtPage.position) of the first visible text page; restored from the
     * book in initWidget and updated in onScrolled.
     */
    public int readPosition = 0;
    /**
     * Adapter index of the last text page seen first-visible in onScrolled; getCurrentChapterIndex
     * and getCurrentListSize read it.
     */
    public int pageIndex = 0;

    /**
     * Reading events in the idle handler are sent only when more than 1500 ms have passed since
     * this time.
     */
    public long lastEventTime = 0;
    public boolean scrollEnabled = true;
    /**
     * First entry minus one and last entry plus one give the previous and next chapter to request.
     */
    public ArrayList<Integer> loadedChapters = new ArrayList<>();
    /**
     * Maps chapter index to page count, both as strings.
     */
    public HashMap<String, String> chapterPageCounts = new HashMap<>();
    /**
     * Updated on every idle stop while the switch is open, so event 8 is posted only after more
     * than 3000 ms since the previous idle stop, not the previous post.
     */
    public long lastTipTime = 0;
    /**
     * Adapter index of the page that froze scrolling, or -1 when none.
     */
    public int pendingPageIndex = -1;
    /**
     * Last chapter synced to PlayService from onScrolled.
     */
    public int readChapter = 0;
    public int lastChapterPosition = 0;
    /**
     * Starts at 0, so onChapterChange fires only once the visible chapter differs from 0.
     */
    public int lastReportedChapter = 0;

    /**
     * False while a next-chapter request is pending.
     */
    public boolean canLoadNext = true;
    public boolean canLoadPrev = true;
    /**
     * Set only by loadNextChapter; showTaskLoading reads and clears it.
     */
    public boolean jumpPending = false;    //下次加载章节 是否需要跳转
    public boolean scrollToTopPending = false;  //点击回顶部

    @Override
    public void showTaskLoading() {
        // Reopened first, so a further next load is allowed even when chapterIndex is out of range
        // and nothing is added.
        canLoadNext = true;
        // One past the new chapter's first index. Example: 10 pages before the append gives pre
        // 11, and the new chapter starts at index 10.
        int pre = pages.size() + 1;
        int chapterSize = 0;
        // Same as chapterIndex < chapter count.
        if (chapterIndex + 1 <= getChapterList().size()) {

            List<TxtPage> list = loadPages2(chapterIndex);

            chapterSize = list.size();
            pages.addAll(list);
            chapterPageCounts.put("" + chapterIndex, "" + chapterSize);
            loadedChapters.add(chapterIndex);
        }
        // Undoes the setEnableLoadMore(false) done by the prefetch in onScrolled.
        refreshLayout.setEnableLoadMore(true);
        if (chapterSize != 0) {
            try {
                // The new pages start at the old list size.
                adapter.notifyItemRangeInserted(pages.size() - chapterSize, chapterSize);
                if (jumpPending) {
                    // Example: pre 11 jumps only if the list now has 13 or more pages.
                    if ((pre + 1) < pages.size()) {
                        recyclerView.scrollToPosition(pre);
                    }
                }
            } catch (Exception e) {
            }
        }
        // Cleared even when no pages were added, so a stale jump never carries over.
        jumpPending = false;
        // Runs on every call, with the index after chapterIndex.
        ReadUtils.cacheChapter(getContext(), getCollBook(), true, chapterIndex + 1, readActivity.getChapterList());
    }

    @Override
    public void showTaskEmpty() {
        // onRefresh only requests a previous chapter when computePrevChapterIndex is at least 0.
        if (chapterIndex >= 0) {
            List<TxtPage> list = loadPages2(chapterIndex);
            pages.addAll(0, list);
            // Keeps the page that was first before the insert in view. Example: 8 new pages put
            // the old index 0 at index 8.
            recyclerView.scrollToPosition(list.size());
            chapterPageCounts.put("" + chapterIndex, "" + list.size());
            // Inserted at the front to keep loadedChapters in the same order as pages.
            loadedChapters.add(0, chapterIndex);
            adapter.notifyDataSetChanged();
        }
        // Set by loadPrevChapter, so that path lands on the first page of the chapter just
        // inserted instead.
        if (scrollToTopPending) {
            recyclerView.scrollToPosition(0);
        }
        scrollToTopPending = false;
    }

    @Override
    public void showTaskComplete() {
        canLoadPrev = true;
        // Leaves pages untouched when chapterIndex is past the chapter list.
        if (chapterIndex + 1 > getChapterList().size()) {
            return;
        }
        List<TxtPage> list = loadPages2(chapterIndex);
        AdPageUtils.getInstance().reSetAdcount();
        pages.addAll(list);
        chapterPageCounts.put("" + chapterIndex, "" + list.size());
        loadedChapters.add(chapterIndex);
        adapter.notifyDataSetChanged();
        // readPosition is used directly as an adapter index, and only when it lies inside the
        // list.
        int pos = getReadPosition();
        if (pos + 1 <= pages.size()) {
            recyclerView.scrollToPosition(pos);
        }
        // The error view with its retry appears when the list is still empty after the append.
        if (pages != null) {
            if (pages.size() == 0) {
                showError("");
            }
        }
    }

    public int getReadPosition() {
        return readPosition;
    }

    public final void loadNextChapter() {
        // A closed gate shows a too-frequent toast instead of a request.
        if (canLoadNext) {
            if (chapterIndex + 1 > getChapterList().size()) {
                MyApplication.getInstance().showToast("已经是最后一页了");
                return;
            }
            if (pages.size() != 0) {
                // computeNextChapterIndex gives 0 when loadedChapters is empty, which is treated
                // as nothing further to load.
                if (computeNextChapterIndex() == 0) {
                    MyApplication.getInstance().showToast("已经是最后一页了");
                    return;
                }
                // Example: loaded chapters [3, 4] request chapter 5.
                chapterIndex = computeNextChapterIndex();
                // Makes showTaskLoading scroll into the new chapter once it arrives.
                jumpPending = true;
                canLoadNext = false;
                getPresenter().getNextChapter(getCollBook().get_id(), chapterIndex);
            } else {
                MyApplication.getInstance().showToast("已经是最后一页了");
            }
        } else {
            MyApplication.getInstance().showToast("操作频繁");
        }
    }

    public final void loadPrevChapter() {
        if (canLoadPrev) {
            scrollToTopPending = true;
            // autoRefresh starts the layout's refresh, whose OnRefreshListener from initWidget
            // makes the actual request.
            refreshLayout.autoRefresh();
        } else {
            MyApplication.getInstance().showToast("操作频繁");
        }
    }

    public void showCleanFinished() {
        SmLog.info("======ssssssssss========" + getChapterList().size());
        // The toast appears only when the adapter holds cleanInfo; the log line changes no state.
        if (adapter.cleanInfo != null) {
            MyApplication.getInstance().showToast("已完成净化，可以阅读后面的章节啦！");
        }
    }


    public void scrollToNextChapter() {
        int pos = 0;
        int curChapter = getCurrentChapterIndex();
        int nextDChapter = curChapter + 1;
        if (nextDChapter < getChapterList().size()) {
            boolean isLoaded = false;
            // Pages are in chapter order, so the first match is the chapter's first page. Example:
            // chapter 5 starting at index 21 scrolls to 21.
            for (int i = 0; i < pages.size(); i++) {
                if (nextDChapter == pages.get(i).chapterPosition) {
                    pos = i;
                    isLoaded = true;
                    break;
                }
            }
            if (isLoaded) {
                recyclerView.scrollToPosition(pos);
            } else {
                // loadNextChapter requests the chapter after the last loaded one and sets
                // jumpPending, so showTaskLoading scrolls into it.
                loadNextChapter();
            }
        } else {
            MyApplication.getInstance().showToast("已经是最后一章了");
        }
    }

    public void scrollToPrevChapter() {
        int pos = 0;
        int curChapter = getCurrentChapterIndex();
        if (curChapter > 0) {
            int preChapter = curChapter - 1;
            boolean isLoaded = false;
            // Same scan as scrollToNextChapter, finding the first page of the previous chapter.
            for (int i = 0; i < pages.size(); i++) {
                if (preChapter == pages.get(i).chapterPosition) {
                    pos = i;
                    isLoaded = true;
                    break;
                }
            }
            if (isLoaded) {
                recyclerView.scrollToPosition(pos);
            } else {
                // loadPrevChapter sets scrollToTopPending, so showTaskEmpty scrolls to index 0,
                // the first page of the prepended chapter.
                loadPrevChapter();
            }
        } else {
            MyApplication.getInstance().showToast("已经是第一章了");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chanPageEvent(CanReadEvent event) {
        // scrollEnabled is set back to true on every non-null CanReadEvent. The refresh state is
        // restored only if the held page is still type 1 tag 1.
        if (event != null) {
            // The index is bounds-checked because pages may have been cleared or rebuilt since the
            // freeze.
            if (pendingPageIndex != -1) {
                if (pendingPageIndex + 1 <= pages.size()) {
                    if (pages.get(pendingPageIndex).type == TxtPage.Type.AD && pages.get(pendingPageIndex).tag == 1) {
                        scrollEnabled = true;
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setEnableRefresh(true);
                        if (adapter != null) {
                            adapter.pendingRefresh = true;
                        }
                        adapter.notifyDataSetChanged();
                        adapter.setScrollable(true);
                        // Cleared so later events no longer touch this page.
                        pendingPageIndex = -1;
                    }
                }
            }
            scrollEnabled = true;
        }
    }


    @Override
    public void complete() {
        super.complete();
        // Both gates and both indicators are reset whichever load was pending.
        canLoadNext = true;
        canLoadPrev = true;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Hides the loading view that loadChapter shows.
        readActivity.getLoadingView().setVisibility(View.GONE);
        readActivity.getLoadingView().stopAnimation();
        readActivity.complete();
    }

    public final int computeNextChapterIndex() {
        // Example: [2, 3, 4] gives 5; an empty list gives 0.
        if (loadedChapters.size() > 0) {
            int lastIndex = loadedChapters.get(loadedChapters.size() - 1);
            return lastIndex + 1;
        } else {

            return 0;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initWidget.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Turns readPosition into a count of text pages only, dropping the non-text pages (type not 0)
     * of the current chapter that come before it. Example: readPosition 7 with two such pages whose
     * position is below 7 gives 5. Never returns less than 0.
     */
    public int computeScrollPosition() {
        int pos = getReadPosition();
        if (pages == null) return 0;
        int bct = 0;
        for (int i = 0; i < pages.size(); i++) {
            if (chapterIndex == pages.get(i).chapterPosition) {
                if (pages.get(i).position < pos && pages.get(i).type != TxtPage.Type.CONTENT) {
                    bct++;
                }
            }
        }
        int targetPosition = pos - bct;
        return targetPosition >= 0 ? targetPosition : 0;
    }

    public final int computePrevChapterIndex() {
        // Example: [0, 1] gives -1, which onRefresh rejects; an empty list gives 0.
        if (loadedChapters.size() >= 1) {
            int firstIndex = loadedChapters.get(0);
            return firstIndex - 1;
        }
        return 0;
    }

    public int getCurrentChapterIndex() {
        // With nothing loaded, the requested chapter counts as current.
        if (pages.size() == 0) {
            return chapterIndex;
        }
        if (pageIndex + 1 <= pages.size()) {
            // A non-text page takes its neighbour's chapter: the page before it, or the page after
            // when it is at index 0. Example: an ad at index 15 reports the chapter of index 14.
            if (pages.get(pageIndex).type != TxtPage.Type.CONTENT) {
                if (pageIndex != 0) {
                    return pages.get(pageIndex - 1).chapterPosition;
                } else {
                    return pages.get(pageIndex + 1).chapterPosition;
                }

            } else {
                return pages.get(pageIndex).chapterPosition;
            }
        }
        // pageIndex past the end, for example after the list shrank, falls back to chapterIndex.
        return chapterIndex;
    }

    @Override
    public void showError(String err) {
        super.showError(err);
        netWorkErrorView.setVisibility(View.VISIBLE);
        netWorkErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                netWorkErrorView.setVisibility(View.GONE);
                // Retry goes through loadChapter, which clears all loaded pages before requesting
                // chapterIndex again.
                loadChapter(chapterIndex, readPosition);
            }
        });
    }

    @Override
    public void refreshStyle() {
        // adapter is null until initWidget runs.
        if (adapter != null) {
            reloadPages();
        }
    }

    public void reloadPages() {
        // Computed before clearing, since computeScrollPosition reads the current pages.
        readPosition = computeScrollPosition();
        pages.clear();
        adapter.notifyDataSetChanged();
        // Only chapterIndex is rebuilt, so the list holds that single chapter afterwards.
        pages.addAll(loadPages2(chapterIndex));
        adapter.notifyDataSetChanged();
        if (readPosition + 1 <= pages.size()) {
            // Turns the text-only count back into an adapter index for the rebuilt pages.
            int pos = computeScrollTarget();
            recyclerView.scrollToPosition(pos);
        }

    }

    public int getCurrentListSize() {
        try {
            // Any exception, such as an empty list, yields 1, the divisor getReadProgress then
            // uses.
            return pages.get(pageIndex).listSize;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    public final int computeScrollTarget() {
        // Mirrors computeScrollPosition but adds instead of subtracts. Example: readPosition 5
        // with one earlier non-text page of chapterIndex gives 6.
        int bct = 0;
        int pos = getReadPosition();
        for (int i = 0; i < pages.size(); i++) {
            if (chapterIndex == pages.get(i).chapterPosition) {
                if (pages.get(i).position < pos && pages.get(i).type != TxtPage.Type.CONTENT) {
                    bct++;
                }
            }
        }
        int targetPosition = pos + bct;
        return targetPosition >= 0 ? targetPosition : (pages != null ? pages.size() : 0);
    }

    public String getReadProgress() {
        try {
            // Share of the whole book covered by one chapter.
            double pb = 1D / Double.parseDouble("" + getCollBook().getBookChapters().size());
            double sub = (Double.parseDouble("" + (pages.get(layoutManager.findFirstVisibleItemPosition()).position + 1))) / getCurrentListSize();
            // Percentage = chapter index / chapter count × 100 + pb × sub × 100. Example: 10
            // chapters, first visible in chapter index 3, position 1 of listSize 4 gives 30 + 0.1
            // × 0.5 × 100 = 35.
            double readPer = (Double.parseDouble("" + (pages.get(layoutManager.findFirstVisibleItemPosition()).chapterPosition)) / getCollBook().getBookChapters().size()) * 100 + pb * sub * 100;
            return NumberUtils.formatTwoDecimals(readPer);
        } catch (Exception e) {
            // Any failure, for example no visible item, returns an empty string.
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void initData() {
        if (getChapterList() != null) {
            // Requests only when chapterIndex is inside the chapter list; the notify runs either
            // way.
            if (chapterIndex < getChapterList().size()) {
                getPresenter().getChapter(getCollBook().get_id(), chapterIndex);

            }
        }
        adapter.notifyDataSetChanged();
    }

    public final int findPageIndex(int position) {
        int index = 0;
        // Only pages of the current chapter match. Example: that chapter at indices 12 to 20 with
        // positions 0 to 8, position 3 gives 15; no match gives 0.
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).chapterPosition == getCurrentChapterIndex()) {
                if (position == pages.get(i).position) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }


    @Override
    public void initWidget() {
        // Needed for chanPageEvent to receive CanReadEvent.
        EventBus.getDefault().register(this);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // A locked chapter blocks scrolling regardless of scrollEnabled.
                if (readActivity.isChapterLocked(getCurrentChapterIndex())) {
                    return false;
                } else {
                    return scrollEnabled;
                }
            }
        };
        loadedChapters.clear();
        // Both the requested chapter and the last PlayService-synced chapter start from the book's
        // saved chapter.
        readChapter = chapterIndex = getCollBook().getRead_chapter();
        readPosition = getCollBook().getPageposi();
        readActivity.setChapterIndex(chapterIndex);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        netWorkErrorView.setVisibility(View.GONE);
        adapter = new ScrollPageItemAdapter(getContext(), pages, getCollBook());
        recyclerView.setAdapter(adapter);
        // Starting the clock now makes the first reading event wait 1500 ms.
        lastEventTime = System.currentTimeMillis();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE; dragging or settling goes to the else
                // branch and hides the menu.
                if (newState == 0) {
                    if (!readActivity.isFinishing()) {
                        if (AdSwitchUtils.isOpen(getContext(), "1")) {
                            if (lastTipTime == 0 || System.currentTimeMillis() - lastTipTime > 3000) {
                                EventBus.getDefault().post(new EventMessage(8));
                            }
                            lastTipTime = System.currentTimeMillis();

                        }
                    }
                    try {
                        // -1 when no item is visible.
                        int lPos = layoutManager.findFirstVisibleItemPosition();
                        if (lastChapterPosition != getCurrentChapterIndex()) {
                            lastChapterPosition = getCurrentChapterIndex();
                            readActivity.setChapterIndex(lastChapterPosition);
                        }
                        if (lPos >= 0) {
                            PlayService.syncChapter(getCollBook().get_id(), getCurrentChapterIndex());
                            // Text pages send their character count and also post event 6 on every
                            // idle stop; other pages send "0" and post nothing. The chapter number
                            // sent is one-based.
                            if (pages.get(lPos).type == TxtPage.Type.CONTENT) {
                                if (System.currentTimeMillis() - lastEventTime > 1500) {
                                    AppEventHttpUtils.event(5, getCollBook().get_id(), "" + (pages.get(lPos).chapterPosition + 1), "1", getReadProgress(), "" + readActivity.pageLoader.in_read_time, "" + System.currentTimeMillis(), "" + lastEventTime, "" + countPageChars(lPos));
                                    lastEventTime = System.currentTimeMillis();
                                }
                                EventMessage eventMessage = new EventMessage(6);
                                eventMessage.setNum(pages.get(lPos).position);
                                EventBus.getDefault().post(eventMessage);
                            } else {
                                if (System.currentTimeMillis() - lastEventTime > 1500) {
                                    AppEventHttpUtils.event(5, getCollBook().get_id(), "" + (pages.get(lPos).chapterPosition + 1), "2", getReadProgress(), "" + readActivity.pageLoader.in_read_time, "" + System.currentTimeMillis(), "" + lastEventTime, "0");
                                    lastEventTime = System.currentTimeMillis();
                                }
                            }
                        }
                        // a page of the ad config's red_bags list runs the reader's in-read popup check (red envelope)
                        if (checkRedBagPage(lPos)) {
                            readActivity.onReadRecommendShow();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    readActivity.hideReadMenu();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll step, so the work below is kept behind change checks.
                int visibleItemPos = layoutManager.findFirstVisibleItemPosition();
                if (visibleItemPos >= 0) {
                    readActivity.updateHeadLockVisibility(pages.get(visibleItemPos).chapterPosition);
                    if (pages.get(visibleItemPos).type == TxtPage.Type.CONTENT) {
                        setTitle(pages.get(visibleItemPos).title);
                        // Only text pages update the saved position and title.
                        readPosition = pages.get(visibleItemPos).position;
                        if (lastReportedChapter != getCurrentChapterIndex()) {
                            lastReportedChapter = getCurrentChapterIndex();
                            readActivity.pageLoader.mPageChangeListener.onChapterChange(lastReportedChapter);
                        }
                        // Saving, the page-count event and progress update happen once per change
                        // of first visible page, not per scroll step.
                        if (visibleItemPos != pageIndex) {
                            pageIndex = visibleItemPos;
                            ChapterEndTaskHelper.getInstance().saveReadChapter(getContext());

                            int count = ReadUtils.getInt(chapterPageCounts, getCurrentChapterIndex() + "");
                            // A count of 0 skips the post.
                            if (count != 0) {
                                EventMessage messageEvent = new EventMessage(5);
                                messageEvent.setNum(count);
                                EventBus.getDefault().post(messageEvent);
                            }
                            updatePro(getReadProgress());
                        }
                    }
                    // Synced on any page type whenever the derived chapter changes.
                    if (readChapter != getCurrentChapterIndex()) {
                        readChapter = getCurrentChapterIndex();
                        PlayService.syncChapter(getCollBook().get_id(), readChapter);
                    }
                    // Prefetch within 5 items of the end. Example: 30 pages triggers once the
                    // first visible index is 26 or more.
                    if (canLoadNext && canLoadPrev && (visibleItemPos + 5 > pages.size()) && pages.size() > 0) {
                        // True when there is no chapter after chapterIndex.
                        if (chapterIndex + 2 > getChapterList().size()) {
                            refreshLayout.finishLoadMore();
                        } else {
                            if (pages.size() != 0) {
                                canLoadNext = false;
                                // Disabled until showTaskLoading re-enables it; jumpPending stays
                                // false, so no jump follows this load.
                                refreshLayout.setEnableLoadMore(false);
                                chapterIndex = computeNextChapterIndex();
                                getPresenter().getNextChapter(getCollBook().get_id(), chapterIndex);
                            }
                        }
                    }
                    // A type 1 tag 1 page freezes scrolling on itself and starts the chapter word
                    // timer. chanPageEvent undoes this when a CanReadEvent arrives.
                    if (pages.get(visibleItemPos).type == TxtPage.Type.AD) {
                        if (pages.get(visibleItemPos).tag == 1) {
                            adapter.setScrollable(false);
                            adapter.notifyDataSetChanged();
                            scrollEnabled = false;
                            readActivity.lookTimeUtils.startChapterWord();
                            // Brings the frozen page back into view in case the scroll moved past
                            // it.
                            recyclerView.scrollToPosition(visibleItemPos);
                            refreshLayout.setEnableLoadMore(false);
                            refreshLayout.setEnableRefresh(false);
                            // chanPageEvent uses this index to release the freeze.
                            pendingPageIndex = visibleItemPos;
                        }
                    }
                }
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == motionEvent.ACTION_UP) {
                    readActivity.lookTimeUtils.startGoldTimeWork();
                    // Always returns false, so the RecyclerView still handles every touch.
                    return false;
                }
                return false;
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Locked chapters only end the refresh animation.
                if (readActivity.isChapterLocked(getCurrentChapterIndex())) {
                    refreshlayout.finishRefresh();
                } else {
                    if (canLoadPrev) {
                        // Example: loaded [5, 6] requests chapter 4; a first loaded chapter of 0
                        // gives -1 and shows the first-page toast.
                        if (chapterIndex > 0 && computePrevChapterIndex() >= 0) {
                            chapterIndex = computePrevChapterIndex();
                            canLoadPrev = false;
                            getPresenter().getPreChapter(getCollBook().get_id(), chapterIndex);
                        } else {
                            MyApplication.getInstance().showToast("这是第一页");
                            refreshlayout.finishRefresh();
                        }
                    } else {
                        refreshlayout.finishRefresh();
                    }
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (readActivity.isChapterLocked(getCurrentChapterIndex())) {
                    refreshlayout.finishLoadMore();
                } else {
                    if (canLoadNext) {
                        // Example: 20 chapters with chapter 19 last loaded gives 20, and 21 > 20
                        // ends with the last-page toast.
                        if (computeNextChapterIndex() + 1 > getChapterList().size()) {
                            MyApplication.getInstance().showToast("已经是最后一页了");
                            refreshlayout.finishLoadMore();
                            return;
                        }
                        if (pages.size() != 0) {
                            // 0 here means loadedChapters is empty.
                            if (computeNextChapterIndex() == 0) {
                                refreshlayout.finishLoadMore();
                                return;
                            }
                            chapterIndex = computeNextChapterIndex();
                            canLoadNext = false;
                            getPresenter().getNextChapter(getCollBook().get_id(), chapterIndex);
                        } else {
                            refreshlayout.finishLoadMore();
                        }
                    } else {
                        refreshlayout.finishLoadMore();
                    }
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scroll_page;
    }

    public void jumpToPageIndex(int pos) {
        if (pages.size() > 0) {
            try {
                // pos is an in-chapter position, converted to an adapter index within the current
                // chapter.
                recyclerView.scrollToPosition(findPageIndex(pos));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loadChapter(int chapterIndex, int readPosition) {
        readActivity.getLoadingView().setVisibility(View.VISIBLE);
        readActivity.getLoadingView().playAnimation();
        // Clears pages and loadedChapters so the next append starts a fresh list at this chapter.
        loadedChapters.clear();
        this.chapterIndex = chapterIndex;
        // Used by showTaskComplete as the scroll target once the chapter's pages are in.
        this.readPosition = readPosition;
        pages.clear();
        adapter.notifyDataSetChanged();
        getPresenter().getChapter(getCollBook().get_id(), this.chapterIndex); //重新获取章节
    }


    public final int countPageChars(int pos) {
        int c = 0;
        // Sum of line lengths of the page; sent with text-page reading events.
        for (int i = 0; i < pages.get(pos).lines.size(); i++) {
            c = c + pages.get(pos).lines.get(i).length();
        }
        return c;
    }

    public void updateAdapterText(String txt) {
        // Does nothing before initWidget creates the adapter.
        if (adapter != null) {
            adapter.setText(txt);
        }
    }

    public final boolean checkRedBagPage(int visiblePos) {
        if (pages != null && pages.size() > visiblePos) {
            // Only a chapter's first page, position 0, can match.
            if (pages.get(visiblePos).position == 0) {
                int[] bag = readActivity.pageLoader.red_bags;
                if (bag != null) {
                    for (int a : bag) {
                        // red_bags holds one-based adapter indices. Example: {5} matches index 4
                        // when that page has position 0.
                        if (a == (visiblePos + 1)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
