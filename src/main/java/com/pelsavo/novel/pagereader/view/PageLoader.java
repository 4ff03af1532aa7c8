/*
 * Lays a book's catalogue out into pages and paints them into bitmaps for PageView, keeping the
 * current chapter's pages and, when already laid out, those of the chapters on either side.
 * Uncached text sets the status to LOADING and is requested through the OnPageChangeListener,
 * which also hears every chapter change, page change and catalogue load. PageView calls prev and
 * next for each turn, pageCancel when a turn is dropped, and drawPage to paint. saveRecord writes
 * the reading place back through BookRepository. Page lists move between the pre, cur and next
 * slots, and each page's position must equal its index.
 */
package com.pelsavo.novel.pagereader.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.customview.book.LastPageReadView;
import com.pelsavo.novel.customview.book.read.NoAdBtnView;
import com.pelsavo.novel.customview.book.read.ReadRecommendPageView;
import com.pelsavo.novel.pagereader.db.BookManager;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.utils.AdPageUtils;
import com.pelsavo.novel.pagereader.utils.ReadSettingManager;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.pagereader.utils.StringUtils;
import com.pelsavo.novel.ui.book.ReadActivity;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;
import com.pelsavo.novel.utils.book.BookShelfUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays a book's chapters out into pages (through AdPageUtils, which also places the ad, task and
 * recommendation pages) and draws the pages for PageView: previous, current and next chapter are
 * kept laid out, a chapter whose text is not cached yet is asked for through requestChapters.
 */
public class PageLoader {
    /**
     * Only STATUS_FINISH lets drawContent draw page text and lets turns move within a chapter; the
     * other statuses draw a centred tip instead.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_EMPTY = 4;
    public static final int STATUS_CATEGORY_EMPTY = 7;
    /** The reading mode AdPageUtils lays pages out for: turned pages (the scroll fragment has its own). */
    public static final int READ_MODE_PAGE = 2;

    public PageView mPageView;
    public ReadActivity mContext;
    public CollBookBean mCollBook;
    /**
     * Replaced whole, never edited in place, by refreshChapterList and closeBook.
     */
    public List<TxtChapter> mChapterList = new ArrayList<>();
    /**
     * Page lists of chapters mCurChapterPos - 1, mCurChapterPos and mCurChapterPos + 1. null means
     * not laid out, or for the current chapter, text not cached yet. Chapter changes move lists
     * between these slots instead of laying them out again.
     */
    public List<TxtPage> mPrePageList;
    public List<TxtPage> mCurPageList;
    public List<TxtPage> mNextPageList;
    /**
     * The page on screen; its position is its index in mCurPageList, which getPrevPage and
     * getNextPage rely on.
     */
    public TxtPage mCurPage;
    /**
     * The page a turn started from, which pageCancel returns to when the turn stays inside one
     * chapter.
     */
    public TxtPage mCancelPage;
    public OnPageChangeListener mPageChangeListener;
    public PageStyle pageStyle;
    public ReadSettingManager mSettingManager;

    public TextPaint mTextPaint;
    public TextPaint mTitlePaint;
    public Paint mTipPaint;
    public int mDisplayWidth;
    public int mDisplayHeight;
    /**
     * Height available to page text, set in prepareDisplay and passed to AdPageUtils for each
     * layout.
     */
    public int mVisibleHeight;
    public int mMarginWidth;
    public int mMarginTop;

    public int mCurChapterPos;
    /**
     * The chapter before the last chapter change; pageCancel compares it with mCurChapterPos to
     * tell which way a cancelled turn crossed a chapter edge.
     */
    public int mLastChapterPos = 0;
    public int mStatus = STATUS_LOADING;
    public boolean isChapterListPrepare;
    /**
     * Set once the first open has placed the reader at the book's saved page; later opens start at
     * page 0.
     */
    public boolean isChapterOpen;
    /**
     * Cleared by the first openChapter call even when the view is not ready yet, so prepareDisplay
     * knows to open the chapter itself.
     */
    public boolean isFirstOpen = true;
    public boolean isClose;
    public int mBatteryLevel = 100;
    /**
     * Pages turned forward this visit, counted by countRead.
     */
    public int readCount = 0;

    // Ads: isAdOpen while ads are shown in the reader, an ad page every adpage pages, head ads
    // from chapter chanpage on.
    public boolean isAdOpen;
    public int adpage = 0;
    public int chanpage = 0;
    // Read rewards shown in the page header.
    public String goldTxt = "";
    public int goldProgress = 0;
    /**
     * When true, the header shows goldTishiTime and goldTishiPrice instead of goldTxt.
     */
    public boolean isDrawGoldtishi;
    public String goldTishiTime = "";
    public String goldTishiPrice = "";
    public String aGanPrice = "";
    public int[] red_bags;
    public boolean canevent;
    public int tipTxtType;
    // Reading statistics of this visit, sent when the reader closes.
    public long in_read_time;
    public long last_old_time;
    /**
     * Sum of the trimmed line lengths of every page turned forward past.
     */
    public int word_num;
    // The views of the book's end page (type 2) and of a chapter's end page (type 3), as the scroll
    // mode shows them; made on first use and bound again when the page shown changes.
    public LastPageReadView lastPageView;
    public View chapterEndView;
    /**
     * The page the end view was last bound for; getEndView binds again only when the current page
     * differs, and setPageStyle clears this field to force a rebind.
     */
    private TxtPage endViewPage;

    public PageLoader(PageView pageView, CollBookBean collBook) {
        mPageView = pageView;
        // The cast requires the PageView to live in a ReadActivity.
        mContext = (ReadActivity) pageView.getContext();
        mCollBook = collBook;
        mSettingManager = ReadSettingManager.getInstance();
        // Starts at the chapter saved with the book; mLastChapterPos holds the same value, meaning
        // no chapter change has happened yet.
        mCurChapterPos = collBook.getRead_chapter();
        mLastChapterPos = mCurChapterPos;
        mMarginWidth = ScreenUtils.dpToPx(PageDeafultSettings.DEFAULT_MARGIN_WIDTH);
        mMarginTop = ScreenUtils.dpToPx(PageDeafultSettings.TIP_HEIGHT);
        initPaint();
        mPageView.setPageMode(mSettingManager.getPageMode());
    }

    private void initPaint() {
        pageStyle = PageStyle.getInstance(mSettingManager.getPageStyleIndex());
        mTipPaint = new Paint();
        mTipPaint.setTextAlign(Paint.Align.LEFT);
        mTipPaint.setTextSize(ScreenUtils.spToPx(PageDeafultSettings.DEFAULT_TIP_SIZE));
        mTipPaint.setAntiAlias(true);
        mTextPaint = new TextPaint();
        mTextPaint.setTextSize(mSettingManager.getTextSize());
        mTextPaint.setAntiAlias(true);
        mTitlePaint = new TextPaint();
        // Titles are drawn 4sp larger than body text, and bold.
        mTitlePaint.setTextSize(mSettingManager.getTextSize() + ScreenUtils.spToPx(4));
        mTitlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTitlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTitlePaint.setAntiAlias(true);
        applyColors();
    }

    private void applyColors() {
        mTipPaint.setColor(pageStyle.getFontColor());
        mTextPaint.setColor(pageStyle.getFontColor());
        mTitlePaint.setColor(pageStyle.getFontColor());
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mPageChangeListener = listener;
        // A listener set after the catalogue is ready still receives it at once, so the order of
        // this call and refreshChapterList does not matter.
        if (isChapterListPrepare) {
            mPageChangeListener.onCategoryFinish(mChapterList);
        }
    }

    /** Called by PageView once it knows its size. */
    public void prepareDisplay(int w, int h) {
        mDisplayWidth = w;
        mDisplayHeight = h;
        // Leaves 50dp each for header and footer plus 10dp, e.g. at density 2 a 1920px view gives
        // 1920 - 200 - 20 = 1700px.
        mVisibleHeight = h - 2 * ScreenUtils.dpToPx(50) - ScreenUtils.dpToPx(10);
        mPageView.setPageMode(mSettingManager.getPageMode());
        if (!isChapterOpen) {
            mPageView.drawCurPage(false);
            // openChapter returned early before the view had a size; isFirstOpen being false shows
            // an open was already asked for.
            if (!isFirstOpen) {
                openChapter();
            }
        } else {
            // The chapter is laid out again for the new size; a text that is gone (a cached file
            // that failed to decode is deleted) is fetched again.
            mPrePageList = null;
            mNextPageList = null;
            if (mStatus == STATUS_FINISH && parseCurChapter()) {
                // Keeps the same page index, clamped to the new count, e.g. page 9 of a chapter
                // now 7 pages long becomes page 6; mCurPage must be set whenever the status is
                // FINISH.
                mCurPage = getCurPage(Math.min(mCurPage.position, mCurPageList.size() - 1));
            }
            mPageView.drawCurPage(false);
        }
    }

    // ---- the book and its chapters

    public CollBookBean getCollBook() {
        return mCollBook;
    }

    public void updateCollBook(CollBookBean collBook) {
        mCollBook = collBook;
    }

    public String getBookId() {
        return mCollBook.get_id();
    }

    public List<TxtChapter> getChapterCategory() {
        return mChapterList;
    }

    /** Takes the book's chapter list (set on the CollBookBean) as the catalogue. */
    public void refreshChapterList() {
        List<BookChapterBean> chapters = mCollBook.getBookChapters();
        // If the book has no chapter list yet, the old catalogue and state stay as they are.
        if (chapters == null) return;
        List<TxtChapter> list = new ArrayList<>(chapters.size());
        for (BookChapterBean bean : chapters) {
            list.add(BookShelfUtils.getTxtChapter(bean));
        }
        mChapterList = list;
        isChapterListPrepare = true;
        if (mPageChangeListener != null) {
            mPageChangeListener.onCategoryFinish(mChapterList);
        }
        // A chapter already open keeps its pages; only the first catalogue opens one.
        if (!isChapterOpen) {
            openChapter();
        }
    }

    /** Opens the current chapter: at the saved page on the first open, else at its start. */
    public void openChapter() {
        isFirstOpen = false;
        // Nothing can be laid out without a size; prepareDisplay calls again once PageView is
        // ready.
        if (!mPageView.isPrepare) return;
        if (!isChapterListPrepare) {
            mStatus = STATUS_LOADING;
            mPageView.drawCurPage(false);
            return;
        }
        if (mChapterList.isEmpty()) {
            mStatus = STATUS_CATEGORY_EMPTY;
            mPageView.drawCurPage(false);
            return;
        }
        if (parseCurChapter()) {
            if (!isChapterOpen) {
                int position = mCollBook.getPageposi();
                // The saved page is clamped to the chapter, e.g. saved page 12 in a chapter of 8
                // pages opens page 7.
                if (position >= mCurPageList.size()) {
                    position = mCurPageList.size() - 1;
                }
                mCurPage = getCurPage(position);
                mCancelPage = mCurPage;
                isChapterOpen = true;
            } else {
                mCurPage = getCurPage(0);
            }
        } else {
            // Text not cached yet: a blank page stands in while the status is LOADING and the
            // texts are requested.
            mCurPage = new TxtPage();
        }
        mPageView.drawCurPage(false);
    }

    public void chapterError() {
        mStatus = STATUS_ERROR;
        mPageView.drawCurPage(false);
        if (mPageChangeListener != null) {
            mPageChangeListener.loadFail();
        }
    }

    public void closeBook() {
        // With isChapterListPrepare false, canTurnPage refuses every turn after closing.
        isChapterListPrepare = false;
        isClose = true;
        mChapterList = new ArrayList<>();
        mCurPageList = null;
        mNextPageList = null;
        mPrePageList = null;
        mCurPage = null;
    }

    public void destryBm() {
        // updateBattery and updateTime redraw only while an animation object exists, so they stop
        // after this.
        mPageView.mPageAnim = null;
    }

    // ---- laying out

    private boolean hasChapterData(TxtChapter chapter) {
        // Local books keep one file per chapter title; net books are looked up by chapter time and
        // title.
        if (!BookShelfSaveUtils.isNetBook(mCollBook)) {
            return BookManager.getTXTFile(mCollBook.get_id(), chapter.getTitle()).exists();
        }
        return BookManager.isChapterCached(mCollBook.get_id(), chapter.getTime(), chapter.getTitle());
    }

    private List<TxtPage> loadPageList(int chapterPos) {
        TxtChapter chapter = mChapterList.get(chapterPos);
        if (!hasChapterData(chapter)) {
            // null, not an empty list, means the text is not cached; dealLoadPageList treats the
            // two cases differently.
            return null;
        }
        return AdPageUtils.getInstance().loadPages(READ_MODE_PAGE, mContext, mChapterList, mCollBook, chapterPos, mVisibleHeight);
    }

    private void dealLoadPageList(int chapterPos) {
        mCurPageList = loadPageList(chapterPos);
        if (mCurPageList != null) {
            if (mCurPageList.isEmpty()) {
                mStatus = STATUS_EMPTY;
                // An empty chapter still gets one blank page, so mCurPage and position indexing
                // keep working.
                TxtPage page = new TxtPage();
                page.lines = new ArrayList<>(1);
                mCurPageList.add(page);
            } else {
                mStatus = STATUS_FINISH;
            }
        } else {
            mStatus = STATUS_LOADING;
        }
        // Fires on every layout, including when the text is missing (page count 0).
        chapterChangeCallback();
    }

    private void chapterChangeCallback() {
        if (mPageChangeListener != null) {
            mPageChangeListener.onChapterChange(mCurChapterPos);
            mPageChangeListener.onPageCountChange(mCurPageList != null ? mCurPageList.size() : 0);
        }
    }

    /** Asks for the texts of the current chapter and the two after it that are not cached. */
    private void requestChapters() {
        if (mPageChangeListener == null) return;
        List<TxtChapter> request = new ArrayList<>();
        // Covers the current chapter and up to two after it, e.g. position 5 in 7 chapters checks
        // 5 and 6; the list is sent even when empty.
        int end = Math.min(mCurChapterPos + 3, mChapterList.size());
        for (int i = mCurChapterPos; i < end; i++) {
            if (!hasChapterData(mChapterList.get(i))) {
                request.add(mChapterList.get(i));
            }
        }
        mPageChangeListener.requestChapters(request);
    }

    public boolean parseCurChapter() {
        dealLoadPageList(mCurChapterPos);
        if (mCurPageList == null) {
            requestChapters();
        }
        return mCurPageList != null;
    }

    private boolean parsePrevChapter() {
        int prevChapter = mCurChapterPos - 1;
        // mLastChapterPos records where the move came from, for pageCancel.
        mLastChapterPos = mCurChapterPos;
        mCurChapterPos = prevChapter;
        // The chapter being left becomes the next one; the old next list is dropped because it is
        // now two chapters away.
        mNextPageList = mCurPageList;
        if (mPrePageList != null) {
            // Reusing a kept layout skips dealLoadPageList, so the status and callbacks are set
            // here by hand.
            mCurPageList = mPrePageList;
            mPrePageList = null;
            mStatus = STATUS_FINISH;
            chapterChangeCallback();
        } else {
            dealLoadPageList(prevChapter);
            if (mCurPageList == null) requestChapters();
        }
        return mCurPageList != null;
    }

    private boolean parseNextChapter() {
        int nextChapter = mCurChapterPos + 1;
        mLastChapterPos = mCurChapterPos;
        mCurChapterPos = nextChapter;
        // Mirror of parsePrevChapter: the chapter being left becomes the previous one and the old
        // previous list is dropped.
        mPrePageList = mCurPageList;
        if (mNextPageList != null) {
            mCurPageList = mNextPageList;
            mNextPageList = null;
            mStatus = STATUS_FINISH;
            chapterChangeCallback();
        } else {
            dealLoadPageList(nextChapter);
            if (mCurPageList == null) requestChapters();
        }
        return mCurPageList != null;
    }

    // ---- turning

    private boolean hasPrevChapter() {
        return mCurChapterPos - 1 >= 0;
    }

    private boolean hasNextChapter() {
        return mCurChapterPos + 1 < mChapterList.size();
    }

    private boolean canTurnPage() {
        // Turns are refused before the catalogue arrives and when it is empty, but allowed while a
        // chapter is loading or has failed, so the reader can leave it.
        return isChapterListPrepare && mStatus != STATUS_CATEGORY_EMPTY;
    }

    /**
     * Notifies the listener before returning; pos must lie inside mCurPageList.
     */
    private TxtPage getCurPage(int pos) {
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageChange(pos);
        }
        return mCurPageList.get(pos);
    }

    private TxtPage getPrevPage() {
        int pos = mCurPage.position - 1;
        // null at the chapter's first page tells prev to cross into the previous chapter.
        if (pos < 0) return null;
        if (mPageChangeListener != null) mPageChangeListener.onPageChange(pos);
        return mCurPageList.get(pos);
    }

    private TxtPage getNextPage() {
        int pos = mCurPage.position + 1;
        if (pos >= mCurPageList.size()) return null;
        if (mPageChangeListener != null) mPageChangeListener.onPageChange(pos);
        return mCurPageList.get(pos);
    }

    /**
     * Used when entering a chapter backwards, so the reader lands on its last page.
     */
    private TxtPage getPrevLastPage() {
        int pos = mCurPageList.size() - 1;
        if (mPageChangeListener != null) mPageChangeListener.onPageChange(pos);
        return mCurPageList.get(pos);
    }

    /** PageView turns back: true when there is a page to turn to. */
    public boolean prev() {
        if (!canTurnPage()) return false;
        // Turns move within a chapter only when its pages are laid out; a loading or failed
        // chapter is left for its neighbour at once.
        if (mStatus == STATUS_FINISH) {
            TxtPage prevPage = getPrevPage();
            if (prevPage != null) {
                // Setting the last position to the current one marks the turn as inside the
                // chapter, so pageCancel takes its final branch.
                mLastChapterPos = mCurChapterPos;
                mCancelPage = mCurPage;
                mCurPage = prevPage;
                mPageView.drawNextPage();
                return true;
            }
        }
        if (!hasPrevChapter()) return false;
        mCancelPage = mCurPage;
        if (parsePrevChapter()) {
            mCurPage = getPrevLastPage();
        } else {
            // Previous chapter not cached: a blank page is shown and true is still returned, since
            // the text has been requested.
            mCurPage = new TxtPage();
        }
        mPageView.drawNextPage();
        return true;
    }

    /** PageView turns forward: true when there is a page to turn to. */
    public boolean next() {
        if (!canTurnPage()) return false;
        if (mStatus == STATUS_FINISH) {
            TxtPage nextPage = getNextPage();
            if (nextPage != null) {
                mCancelPage = mCurPage;
                mCurPage = nextPage;
                // The page left is counted as read only on forward turns.
                countRead(mCancelPage);
                mPageView.drawNextPage();
                return true;
            }
        }
        if (!hasNextChapter()) return false;
        mCancelPage = mCurPage;
        countRead(mCancelPage);
        if (parseNextChapter()) {
            // A forward crossing starts the next chapter at its first page.
            mCurPage = mCurPageList.get(0);
        } else {
            mCurPage = new TxtPage();
        }
        mPageView.drawNextPage();
        return true;
    }

    private void countRead(TxtPage page) {
        readCount++;
        if (page != null && page.lines != null) {
            for (String line : page.lines) {
                // Counts characters without surrounding whitespace, e.g. "  abc " adds 3.
                word_num += line.trim().length();
            }
        }
    }

    /** A turn given up half way: back to the page it started from. */
    public void pageCancel() {
        // Cancelled forward turn into a new chapter, with the reader on page 0 of a higher
        // chapter. E.g. leaving chapter 3's last page gives cur 4, last 3 and pre = chapter 3's
        // pages, and cancelNextChapter swaps back to chapter 3's last page.
        if (mCurPage.position == 0 && mCurChapterPos > mLastChapterPos) {
            if (mPrePageList != null) {
                cancelNextChapter();
            } else if (parsePrevChapter()) {
                mCurPage = getPrevLastPage();
            } else {
                mCurPage = new TxtPage();
            }
        } else if (mCurPageList == null
                || (mCurPage.position == mCurPageList.size() - 1 && mCurChapterPos < mLastChapterPos)) {
            // Cancelled backward turn into a chapter, or a chapter still without pages: the reader
            // goes forward again to the first page of the chapter left.
            if (mNextPageList != null) {
                cancelPreChapter();
            } else if (parseNextChapter()) {
                mCurPage = mCurPageList.get(0);
            } else {
                mCurPage = new TxtPage();
            }
        } else {
            // Turn inside one chapter: the starting page comes back.
            mCurPage = mCancelPage;
        }
    }

    private void cancelNextChapter() {
        // Swaps the chapter positions back and moves the kept list into the current slot, so no
        // layout is needed; mCancelPage is cleared because the turn has been undone.
        int temp = mLastChapterPos;
        mLastChapterPos = mCurChapterPos;
        mCurChapterPos = temp;
        mNextPageList = mCurPageList;
        mCurPageList = mPrePageList;
        mPrePageList = null;
        chapterChangeCallback();
        mCurPage = getPrevLastPage();
        mCancelPage = null;
    }

    private void cancelPreChapter() {
        int temp = mLastChapterPos;
        mLastChapterPos = mCurChapterPos;
        mCurChapterPos = temp;
        mPrePageList = mCurPageList;
        mCurPageList = mNextPageList;
        mNextPageList = null;
        chapterChangeCallback();
        mCurPage = getCurPage(0);
        mCancelPage = null;
    }

    public boolean skipToPrePage() {
        // The turn runs through PageView's animation, and its result is passed on.
        return mPageView.autoPrevPage();
    }

    public boolean skipToNextPage() {
        return mPageView.autoNextPage();
    }

    public boolean skipPreChapter() {
        if (!hasPrevChapter()) return false;
        if (parsePrevChapter()) {
            // Unlike prev, a chapter jump starts at the chapter's first page.
            mCurPage = getCurPage(0);
        } else {
            mCurPage = new TxtPage();
        }
        mPageView.drawCurPage(false);
        return true;
    }

    public boolean skipNextChapter() {
        if (!hasNextChapter()) return false;
        if (parseNextChapter()) {
            mCurPage = getCurPage(0);
        } else {
            mCurPage = new TxtPage();
        }
        mPageView.drawCurPage(false);
        return true;
    }

    public void skipToChapter(int pos) {
        // Neighbour lists belong to the old position and are dropped. Before the first open,
        // openChapter still places the reader at the book's saved page; otherwise it starts at
        // page 0.
        mCurChapterPos = pos;
        mPrePageList = null;
        mNextPageList = null;
        openChapter();
    }

    public boolean skipToPage(int pos) {
        if (!isChapterListPrepare || mCurPageList == null || mCurPageList.isEmpty()) {
            return false;
        }
        // Clamped into the chapter, e.g. 20 in a chapter of 15 pages gives 14, and -3 gives 0.
        mCurPage = getCurPage(Math.max(0, Math.min(pos, mCurPageList.size() - 1)));
        mPageView.drawCurPage(false);
        return true;
    }

    public void setmCurChapterPos(int pos) {
        // Only the index changes: there is no layout and no callback, and the neighbour lists are
        // kept.
        mCurChapterPos = pos;
    }

    public int getChapterPos() {
        return mCurChapterPos;
    }

    public int getPagePos() {
        return mCurPage == null ? 0 : mCurPage.position;
    }

    public int getPageStatus() {
        return mStatus;
    }

    public void setPageStatus(int status) {
        mStatus = status;
        mPageView.drawCurPage(false);
    }

    public int getPageType() {
        return mCurPage == null ? TxtPage.Type.CONTENT : mCurPage.type;
    }

    public boolean isLastPage() {
        // True on the last page of the current chapter, not only of the book.
        return mCurPageList != null && mCurPage != null && mCurPage.position >= mCurPageList.size() - 1;
    }

    public boolean isLoadFinishNowChapter() {
        return mStatus == STATUS_FINISH;
    }

    /** The reader stands on the "loading more" page at the end of a partly loaded book. */
    public boolean isLocalPagePro() {
        return mCurPage != null && mCurPage.type == TxtPage.Type.LOAD_PART;
    }

    /** The page after the current one is the head ad of the next chapter. */
    public boolean isNextHeadAd() {
        if (mCurPageList == null || mCurPage == null) return false;
        int pos = mCurPage.position + 1;
        if (pos < mCurPageList.size()) {
            return mCurPageList.get(pos).isHeadAd;
        }
        // Past the chapter's end it checks the first page of the next chapter, and answers false
        // when that chapter is not laid out.
        return mNextPageList != null && !mNextPageList.isEmpty() && mNextPageList.get(0).isHeadAd;
    }

    /** Drops the ad page the reader has just turned past. */
    public void removePreAdPage() {
        if (mCurPageList == null || mCurPage == null) return;
        int pos = mCurPage.position - 1;
        if (pos >= 0 && mCurPageList.get(pos).type == TxtPage.Type.AD) {
            // Removing the page before the current one shifts the current page down, and renumber
            // fixes the positions, e.g. an ad at 4 with the reader on 5 leaves the reader on 4 of
            // one page fewer.
            mCurPageList.remove(pos);
            renumber(mCurPageList);
            mPageView.drawCurPage(false);
        }
    }

    /** Drops the ad page at the end of the chapter the reader has just left. */
    public void removePreChapterAdPage() {
        if (mPrePageList == null || mPrePageList.isEmpty()) return;
        if (mPrePageList.get(mPrePageList.size() - 1).type == TxtPage.Type.AD) {
            // Only the last page of the previous chapter is checked.
            mPrePageList.remove(mPrePageList.size() - 1);
            renumber(mPrePageList);
        }
    }

    /** The chapter-end task is done: its page leaves the chapter. */
    public void finishChapterEndTask() {
        if (mCurPageList == null) return;
        boolean onTask = mCurPage != null && mCurPage.type == TxtPage.Type.CHAPTER_TASK;
        // Walks from the end so removals do not shift indices still to be visited.
        for (int i = mCurPageList.size() - 1; i >= 0; i--) {
            if (mCurPageList.get(i).type == TxtPage.Type.CHAPTER_TASK) {
                mCurPageList.remove(i);
            }
        }
        renumber(mCurPageList);
        if (onTask && !mCurPageList.isEmpty()) {
            // A reader standing on a task page moves to the chapter's new last page.
            mCurPage = mCurPageList.get(mCurPageList.size() - 1);
        }
        mPageView.drawCurPage(false);
    }

    private void renumber(List<TxtPage> pages) {
        for (int i = 0; i < pages.size(); i++) {
            // position and listSize must match the index and count, because page turns, the footer
            // and saved progress all rely on them.
            pages.get(i).position = i;
            pages.get(i).listSize = pages.size();
        }
    }

    // ---- settings

    public void setTextSize(int textSize, int textHeight) {
        mSettingManager.setTextSize(textSize);
        mSettingManager.setTextHeight(textHeight);
        mTextPaint.setTextSize(textSize);
        mTitlePaint.setTextSize(textSize + ScreenUtils.spToPx(4));
        // Neighbour layouts used the old text size and are dropped.
        mPrePageList = null;
        mNextPageList = null;
        if (isChapterListPrepare && mStatus == STATUS_FINISH) {
            int position = mCurPage == null ? 0 : mCurPage.position;
            dealLoadPageList(mCurChapterPos);
            if (mCurPageList != null) {
                // Same page index as before, clamped to the new page count.
                mCurPage = mCurPageList.get(Math.min(position, mCurPageList.size() - 1));
            }
        }
        mPageView.drawCurPage(false);
        restyleScrollMode();
    }

    public void setPageMode(PageMode pageMode) {
        mSettingManager.setPageMode(pageMode);
        mPageView.setPageMode(pageMode);
        mPageView.drawCurPage(false);
    }

    /** Takes the page style saved in the settings; a day style is kept as the one night mode goes back to. */
    public void setPageStyle() {
        pageStyle = PageStyle.getInstance(mSettingManager.getPageStyleIndex());
        // Only non-black styles are saved as the one to return to, so switching to night mode
        // keeps the day choice.
        if (!pageStyle.isBlackStyle()) mSettingManager.setOldPageIndex(pageStyle.getIndex2());
        applyColors();
        drawPageBg();
        endViewPage = null;
        mPageView.drawCurPage(false);
        restyleScrollMode();
    }

    /** The scroll mode, when it is shown, lays out and colours its pages anew with the settings. */
    private void restyleScrollMode() {
        // Runs only when the scroll fragment has a view, that is, once it has been created.
        if (mContext.scrollMode && mContext.scrollFragment.getView() != null) {
            mContext.scrollFragment.applyPageStyle();
        }
    }

    public PageStyle getPageStyle2() {
        return pageStyle;
    }

    public int getBgColor() {
        return pageStyle.getBgColor();
    }

    public void drawPageBg() {
        mPageView.setBackgroundColor(pageStyle.getBgColor());
    }

    public void updateBattery(int level) {
        mBatteryLevel = level;
        // Redraws only when no turn animation is running, and as an update so that onDrawChange is
        // not fired.
        if (mPageView.mPageAnim != null && !mPageView.mPageAnim.isRunning) {
            mPageView.drawCurPage(true);
        }
    }

    public void updateTime() {
        if (mPageView.mPageAnim != null && !mPageView.mPageAnim.isRunning) {
            mPageView.drawCurPage(true);
        }
    }

    // ---- read rewards in the header

    public void setGoldProgress(int progress) {
        goldProgress = progress;
        mPageView.drawCurPage(true);
    }

    public void setGoldTxt(String gold) {
        goldTxt = gold;
        mPageView.drawCurPage(true);
    }

    public void setIsDrawGoldtishi(boolean draw, String time, String price) {
        isDrawGoldtishi = draw;
        goldTishiTime = time;
        goldTishiPrice = price;
        mPageView.drawCurPage(true);
    }

    public void setAGanPrice(String price) {
        aGanPrice = price;
        mPageView.drawCurPage(true);
    }

    // ---- progress

    /** Starts this visit's reading statistics. */
    public void initeventData() {
        in_read_time = System.currentTimeMillis();
        // Keeps the book's last-read time from before this visit, since saveRecord overwrites it.
        last_old_time = mCollBook.getLastRead();
        word_num = 0;
        readCount = 0;
    }

    public int getReadCount() {
        return readCount;
    }

    public String getReadChapterNumTxt() {
        if (mChapterList.isEmpty() || mCurChapterPos >= mChapterList.size()) {
            // Outside the catalogue, the 1-based position stands in for the chapter number.
            return (mCurChapterPos + 1) + "";
        }
        return mChapterList.get(mCurChapterPos).getChapter_num() + "";
    }

    /** Keeps the reading place (chapter, page, progress) with the book. */
    public void saveRecord() {
        if (mChapterList.isEmpty()) return;
        mCollBook.setRead_chapter(mCurChapterPos);
        int pos = mContext.scrollMode ? mCollBook.getPageposi() : getPagePos(); // the scroll mode's page: set by ReadActivity
        mCollBook.setPageposi(pos);
        mCollBook.setLastRead(System.currentTimeMillis());
        if (mCurPageList != null && !mCurPageList.isEmpty()) {
            // E.g. page index 3 of 10 pages is saved as "4/10".
            mCollBook.setRead_last_chapter_page((pos + 1) + "/" + mCurPageList.size());
        }
        // Integer percent of chapters reached, e.g. the 7th of 20 chapters gives (6 + 1) * 100 /
        // 20 = "35%".
        mCollBook.setRead_prop(((mCurChapterPos + 1) * 100 / mChapterList.size()) + "%");
        // Writes the whole book row, replacing the stored one.
        BookRepository.getInstance().updateCollBook(mCollBook);
    }

    // ---- drawing

    public void drawPage(Bitmap bitmap, boolean isUpdate) {
        Canvas canvas = new Canvas(bitmap);
        // Layers are drawn in order (background, end view, header, text, footer), so header and
        // footer stay on top of the end view.
        canvas.drawColor(pageStyle.getBgColor());
        View endView = getEndView();
        if (endView != null) {
            endView.draw(canvas);
        }
        drawHeader(canvas);
        drawContent(canvas);
        drawFooter(canvas);
        mPageView.invalidate();
        // Updates for battery, time and rewards redraw without telling the listener.
        if (mPageChangeListener != null && !isUpdate) {
            mPageChangeListener.onDrawChange();
        }
    }

    /** The view drawn on the current page when it is the book's end or a chapter's end, bound as the scroll mode binds it; else null. */
    public View getEndView() {
        if (mStatus != STATUS_FINISH || mCurPage == null) return null;
        // Each call records the page it ran for, so bind is true only on the first call for a new
        // page.
        boolean bind = endViewPage != mCurPage;
        endViewPage = mCurPage;
        if (mCurPage.type == TxtPage.Type.LAST_READ) {
            if (lastPageView == null) lastPageView = (LastPageReadView) addEndView(new LastPageReadView(mContext));
            if (bind) {
                lastPageView.setData(mCollBook);
                lastPageView.setPageStyle(mCollBook);
            }
            return lastPageView;
        }
        if (mCurPage.type != TxtPage.Type.RECOMMEND) return null;
        if (chapterEndView == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.read_tuijian_scroll_layout, null);
            // The page shows a still drawing of the no-ad button: its pulse, which never ends, is not started.
            ((NoAdBtnView) view.findViewById(R.id.tuijian_read_noadview)).isAnimFinish = false;
            view.setPadding(0, mMarginTop, 0, 0); // below the page's header
            chapterEndView = addEndView(view);
        }
        ReadRecommendPageView recommend = chapterEndView.findViewById(R.id.tuijian_read_pageview);
        // Tag 1 pages show the recommendation, which loads its data only when bound; other pages
        // show the no-ad button instead.
        if (bind && mCurPage.tag == 1) {
            recommend.loadData(getBookId(), (mCurChapterPos + 1) + "");
            recommend.setPageStyle(pageStyle);
        }
        recommend.setVisibility(mCurPage.tag == 1 ? View.VISIBLE : View.GONE);
        chapterEndView.findViewById(R.id.tuijian_read_noadview).setVisibility(mCurPage.tag == 1 ? View.GONE : View.VISIBLE);
        return chapterEndView;
    }

    /** Puts an end view behind the PageView, unseen but laid out at its size; each layout of it (its data has come) draws the page again. */
    private View addEndView(View view) {
        view.setVisibility(View.INVISIBLE);
        ((ViewGroup) mPageView.getParent()).addView(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Ignores layouts of a view that is not shown on the current page, and does nothing
            // when PageView has no animation.
            if (getEndView() != view || mPageView.mPageAnim == null) return;
            if (mPageView.mPageAnim.isRunning) {
                // During a turn the next bitmap is the page on its way in, so that is where it is
                // repainted.
                drawPage(mPageView.mPageAnim.getNextBitmap(), true);
            } else {
                mPageView.drawCurPage(true);
            }
        });
        return view;
    }

    private void drawHeader(Canvas canvas) {
        // The baseline is centred in the top margin, e.g. a 60px margin and 36px tip size give 30
        // + 18 = 48.
        float y = mMarginTop / 2f + mTipPaint.getTextSize() / 2;
        if (mCurPage != null && mCurPage.title != null) {
            canvas.drawText(mCurPage.title, mMarginWidth, y, mTipPaint);
        } else if (!mChapterList.isEmpty() && mCurChapterPos < mChapterList.size()) {
            canvas.drawText(StringUtils.convertCC(mChapterList.get(mCurChapterPos).getTitle(), mContext), mMarginWidth, y, mTipPaint);
        }
        String gold = isDrawGoldtishi ? goldTishiTime + " " + goldTishiPrice : goldTxt;
        if (gold != null && gold.length() > 0) {
            float w = mTipPaint.measureText(gold);
            // Right-aligned to the right margin.
            canvas.drawText(gold, mDisplayWidth - mMarginWidth - w, y, mTipPaint);
        }
    }

    private void drawFooter(Canvas canvas) {
        // Centred in the bottom 50dp band, like the header.
        float y = mDisplayHeight - ScreenUtils.dpToPx(50) / 2f + mTipPaint.getTextSize() / 2;
        String battery = mBatteryLevel + "%  " + StringUtils.dateConvert(System.currentTimeMillis(), "HH:mm");
        canvas.drawText(battery, mMarginWidth, y, mTipPaint);
        if (mStatus == STATUS_FINISH && mCurPageList != null && mCurPage != null) {
            // The page count is shown only when the chapter is laid out.
            String percent = (mCurPage.position + 1) + "/" + mCurPageList.size();
            canvas.drawText(percent, mDisplayWidth - mMarginWidth - mTipPaint.measureText(percent), y, mTipPaint);
        }
    }

    private void drawContent(Canvas canvas) {
        if (mStatus != STATUS_FINISH) {
            String tip;
            switch (mStatus) {
                case STATUS_LOADING:
                    tip = "正在拼命加载中... " + mPageView.catchPro;
                    break;
                case STATUS_ERROR:
                    tip = "加载失败(点击边缘重试)";
                    break;
                case STATUS_EMPTY:
                    tip = "文章内容为空";
                    break;
                case STATUS_CATEGORY_EMPTY:
                    tip = "目录列表为空";
                    break;
                default:
                    tip = "";
            }
            float x = (mDisplayWidth - mTextPaint.measureText(tip)) / 2;
            // Centred horizontally at mid height; a tip wider than the screen starts at 0.
            canvas.drawText(tip, Math.max(0, x), mDisplayHeight / 2f, mTextPaint);
            return;
        }
        if (mCurPage == null || mCurPage.lines == null) {
            return;
        }
        int textSize = (int) mTextPaint.getTextSize();
        int lineSpace = mSettingManager.getTextHeight();
        int titleSize = (int) mTitlePaint.getTextSize();
        int halfTitle = titleSize / 2;
        float top = mMarginTop;
        // Titles get one title height of space above them.
        if (mCurPage.titleLines > 0) {
            top += titleSize;
        }
        for (int i = 0; i < mCurPage.titleLines && i < mCurPage.lines.size(); i++) {
            top += titleSize;
            canvas.drawText(mCurPage.lines.get(i), mMarginWidth, top, mTitlePaint);
            // The baseline advances one title height before each title line and half a title
            // height after it.
            top += halfTitle;
        }
        if (mCurPage.titleLines > 0) {
            // The rest of a title height is added below the title block, e.g. a 64px title with
            // one line from margin 60 puts the baseline at 188, and the body starts from 252.
            top += titleSize - halfTitle;
        }
        for (int i = mCurPage.titleLines; i < mCurPage.lines.size(); i++) {
            String line = mCurPage.lines.get(i);
            top += textSize;
            canvas.drawText(line, mMarginWidth, top, mTextPaint);
            top += lineSpace;
            if (line.endsWith("\n")) {
                // A paragraph's last line ends with a line break, and the gap after it grows from
                // lineSpace to textSize, e.g. text 60 and spacing 48 add 12 more.
                top += textSize - lineSpace;
            }
        }
    }

    /**
     * Receives onPageChange from every page lookup, requestChapters with the uncached chapters
     * (possibly none), and onDrawChange after every draw that is not an update.
     */
    public interface OnPageChangeListener {
        void onChapterChange(int pos);

        void requestChapters(List<TxtChapter> requestChapters);

        void onCategoryFinish(List<TxtChapter> chapters);

        void onPageCountChange(int count);

        void onPageChange(int pos);

        void loadFail();

        void onDrawChange();
    }
}
