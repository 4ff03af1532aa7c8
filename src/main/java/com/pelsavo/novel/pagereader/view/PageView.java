/*
 * Hosts one PageLoader and one PageAnimation and connects them to the Android view lifecycle.
 * onSizeChanged records the size and prepares the loader, and onDraw paints the loader's
 * background before the animation draws its bitmaps. Touch gestures are split into taps, which are
 * checked against fixed screen regions, and drags, which go to the animation. When the animation
 * needs a neighbouring page it asks through mPageAnimListener, which tells the TouchListener and
 * then moves the loader. setPageMode only builds an animation once the size is known, and the draw
 * methods do nothing until both the size and an animation exist.
 */
package com.pelsavo.novel.pagereader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.pagereader.animation.CoverPageAnim;
import com.pelsavo.novel.pagereader.animation.HorizonPageAnim;
import com.pelsavo.novel.pagereader.animation.NonePageAnim;
import com.pelsavo.novel.pagereader.animation.PageAnimation;
import com.pelsavo.novel.pagereader.animation.ScrollPageAnim;
import com.pelsavo.novel.pagereader.animation.SimulationPageAnim;
import com.pelsavo.novel.pagereader.animation.SlidePageAnim;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;

/**
 * The reading view: draws the PageLoader's pages into bitmaps and turns them with the page-turn
 * animation of the chosen PageMode. A tap in the middle third opens the menu, a tap in the top
 * left corner goes back.
 */
public class PageView extends View {
    public int mViewWidth = 0;
    public int mViewHeight = 0;
    public int mStartX = 0;
    public int mStartY = 0;
    public boolean isMove = false;
    /**
     * Set by the first onSizeChanged; drawNextPage and drawCurPage return early while it is false.
     */
    public boolean isPrepare;
    /** False while an ad page holds the reader; ReadActivity opens it again. */
    public boolean isCanTouch = true;
    /**
     * True from an accepted ACTION_DOWN until the matching ACTION_UP.
     */
    public boolean isTouchNow = false;
    public boolean autoTouch = false;
    public int adDrawTag = 1;
    public int tagCount = 1;
    public int setBgTag = 1;
    public String catchPro = "";

    public PageMode mPageMode = PageMode.SIMULATION;
    public PageAnimation mPageAnim;
    public PageLoader mPageLoader;
    public TouchListener mTouchListener;
    /** Set when a touch only closed the menu: the rest of that gesture is ignored. */
    private boolean touchBlocked;
    public ReaderAdListener mReaderAdListener;

    /**
     * Returns from hasPrev and hasNext tell the animation whether a turn can happen. Each call
     * also moves the loader, so the call itself performs the page change. pageCancel lets the
     * listener and the loader undo a turn the user dropped.
     */
    private final PageAnimation.OnPageChangeListener mPageAnimListener = new PageAnimation.OnPageChangeListener() {
        @Override
        public boolean hasPrev() {
            return PageView.this.hasPrevPage();
        }

        @Override
        public boolean hasNext() {
            return PageView.this.hasNextPage();
        }

        @Override
        public void pageCancel() {
            mTouchListener.cancel();
            mPageLoader.pageCancel();
        }
    };

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
        isPrepare = true;
        if (mPageLoader != null) {
            mPageLoader.prepareDisplay(w, h);
        }
    }

    /**
     * Builds a new animation sized to the view, so it must be called again after the size becomes
     * known. For example, SCROLL gives a ScrollPageAnim, and any unlisted mode falls back to the
     * simulation curl.
     */
    public void setPageMode(PageMode pageMode) {
        mPageMode = pageMode;
        // Before the first size change only the mode is stored, and mPageAnim keeps whatever it
        // held before (null at first).
        if (mViewWidth == 0 || mViewHeight == 0) return;
        switch (mPageMode) {
            case SIMULATION:
                mPageAnim = new SimulationPageAnim(mViewWidth, mViewHeight, this, mPageAnimListener);
                break;
            case COVER:
                mPageAnim = new CoverPageAnim(mViewWidth, mViewHeight, this, mPageAnimListener);
                break;
            case SLIDE:
                mPageAnim = new SlidePageAnim(mViewWidth, mViewHeight, this, mPageAnimListener);
                break;
            case NONE:
                mPageAnim = new NonePageAnim(mViewWidth, mViewHeight, this, mPageAnimListener);
                break;
            case SCROLL:
                mPageAnim = new ScrollPageAnim(mViewWidth, mViewHeight, this, mPageAnimListener);
                break;
            default:
                mPageAnim = new SimulationPageAnim(mViewWidth, mViewHeight, this, mPageAnimListener);
        }
    }

    public PageAnimation getmPageAnim() {
        return mPageAnim;
    }

    public void setTouchListener(TouchListener mTouchListener) {
        this.mTouchListener = mTouchListener;
    }

    public void setReaderAdListener(ReaderAdListener readerAdListener) {
        this.mReaderAdListener = readerAdListener;
    }

    /** The download progress of the book, shown on the loading page. */
    public void setCatchPro(String pro) {
        catchPro = pro;
        // Outside the loading status the value is only stored and appears at the next draw.
        if (mPageLoader != null && mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING) {
            drawCurPage(false);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Paints white when no loader exists yet, so a view without a book still clears its
        // canvas.
        canvas.drawColor(mPageLoader == null ? 0xFFFFFFFF : mPageLoader.getBgColor());
        if (mPageAnim != null) {
            mPageAnim.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // While touch is disabled or blocked, every event except ACTION_DOWN is consumed here. A
        // new gesture therefore always starts fresh.
        if (!isCanTouch && event.getAction() != MotionEvent.ACTION_DOWN) return true;
        if (touchBlocked && event.getAction() != MotionEvent.ACTION_DOWN) return true;
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // If no listener is set, the gesture is never blocked.
                touchBlocked = mTouchListener != null && !mTouchListener.onTouch();
                if (touchBlocked) {
                    return true;
                }
                mStartX = x;
                mStartY = y;
                isMove = false;
                isTouchNow = true;
                if (isCanTouch && mPageAnim != null) {
                    mPageAnim.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The drag threshold is 8 dp in pixels. If that is 24 px, a finger that drifts 20
                // px across and 10 px down still counts as a tap.
                int slop = ScreenUtils.dpToPx(8);
                // Once set, isMove stays true for the rest of the gesture. Moves made before the
                // threshold is crossed never reach the animation.
                if (!isMove) {
                    isMove = Math.abs(mStartX - x) > slop || Math.abs(mStartY - y) > slop;
                }
                if (isMove && mPageAnim != null) {
                    mPageAnim.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                isTouchNow = false;
                if (!isMove) {
                    // A tap on the book's or a chapter's end page goes to the view drawn there.
                    View endView = mPageLoader == null ? null : mPageLoader.getEndView();
                    if (endView != null) {
                        // The end view receives a DOWN built from this UP at the same point. Only
                        // if it accepts that DOWN does it also get the real UP, so it sees a whole
                        // tap. The copied event is recycled straight away.
                        MotionEvent down = MotionEvent.obtain(event);
                        down.setAction(MotionEvent.ACTION_DOWN);
                        boolean taken = endView.dispatchTouchEvent(down);
                        down.recycle();
                        if (taken) {
                            endView.dispatchTouchEvent(event);
                            return true;
                        }
                    }
                    // Back corner: the left fifth and top eighth. On a 1080x1920 view this is x <
                    // 216 and y < 240.
                    if (x < mViewWidth / 5 && y < mViewHeight / 8) {
                        mTouchListener.clickBack(1);
                        return true;
                    }
                    // Menu region: the open middle third on both axes. On 1080x1920 this is 360 <
                    // x < 720 and 640 < y < 1280.
                    if (x > mViewWidth / 3 && x < mViewWidth * 2 / 3 && y > mViewHeight / 3 && y < mViewHeight * 2 / 3) {
                        mTouchListener.center();
                        return true;
                    }
                    // On an ad page, the bottom sixth (y > 1600 on a 1920-high view) goes to the
                    // no-ad action instead of turning the page.
                    if (y > mViewHeight * 5 / 6 && mPageLoader != null && mPageLoader.mCurPage != null
                            && mPageLoader.mCurPage.type == TxtPage.Type.AD) {
                        mTouchListener.gotoAd(1);
                        return true;
                    }
                    if (!isCanTouch) {
                        return true;
                    }
                }
                // Drags, and taps outside the regions above, end in the animation, which decides
                // whether a turn completes.
                if (mPageAnim != null) {
                    mPageAnim.onTouchEvent(event);
                }
                break;
        }
        return true;
    }

    /**
     * The listener hears of the turn before the loader moves. Both mTouchListener and mPageLoader
     * must be set by then.
     */
    private boolean hasPrevPage() {
        mTouchListener.prePage();
        return mPageLoader.prev();
    }

    private boolean hasNextPage() {
        mTouchListener.nextPage();
        return mPageLoader.next();
    }

    @Override
    public void computeScroll() {
        // Called on every frame while the view scrolls, so the animation can advance its scroller
        // and request the next frame.
        if (mPageAnim != null) {
            mPageAnim.scrollAnim();
        }
        super.computeScroll();
    }

    /** Turns to the previous page with the page-turn animation, as a tap on the left would. */
    public boolean autoPrevPage() {
        // Scroll mode has no single page turn to trigger, so the call reports false and nothing
        // moves.
        if (mPageAnim instanceof ScrollPageAnim || mPageAnim == null) {
            return false;
        }
        startPageAnim(PageAnimation.Direction.PRE);
        return true;
    }

    /** Turns to the next page with the page-turn animation, as a tap on the right would. */
    public boolean autoNextPage() {
        if (mPageAnim instanceof ScrollPageAnim || mPageAnim == null) {
            return false;
        }
        startPageAnim(PageAnimation.Direction.NEXT);
        return true;
    }

    /**
     * Fakes a touch on the bottom edge: the right edge (x = width) for next, x = 0 for previous.
     * Any running turn is aborted first so the two turns do not overlap. If the loader has no page
     * in that direction, no animation starts.
     */
    private void startPageAnim(PageAnimation.Direction direction) {
        if (mTouchListener == null) return;
        mPageAnim.abortAnim();
        int x;
        if (direction == PageAnimation.Direction.NEXT) {
            x = mViewWidth;
            if (!hasNextPage()) return;
        } else {
            x = 0;
            if (!hasPrevPage()) return;
        }
        int y = mViewHeight;
        mPageAnim.setStartPoint(x, y);
        mPageAnim.setTouchPoint(x, y);
        mPageAnim.setDirection(direction);
        mPageAnim.startAnim();
        postInvalidate();
    }

    /** Draws the page the loader has just moved to into the animation's next bitmap. */
    public void drawNextPage() {
        if (!isPrepare || mPageAnim == null) return;
        // changePage swaps the bitmaps first, so the page currently shown is kept while the next
        // bitmap is overwritten.
        if (mPageAnim instanceof HorizonPageAnim) {
            ((HorizonPageAnim) mPageAnim).changePage();
        }
        mPageLoader.drawPage(mPageAnim.getNextBitmap(), false);
    }

    /** Draws the current page again (after a change of style, text or status). */
    public void drawCurPage(boolean isUpdate) {
        if (!isPrepare || mPageAnim == null) return;
        mPageLoader.drawPage(mPageAnim.getNextBitmap(), isUpdate);
        if (mPageAnim instanceof HorizonPageAnim) {
            HorizonPageAnim anim = (HorizonPageAnim) mPageAnim;
            // The current bitmap becomes a separate mutable copy of the page just drawn. Both
            // bitmaps then show the same page, so a turn that starts now does not reveal stale
            // content.
            anim.mCurBitmap = anim.mNextBitmap.copy(anim.mNextBitmap.getConfig(), true);
        }
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPageAnim != null) {
            mPageAnim.abortAnim();
            mPageAnim.clear();
        }
        // After detaching, the next getPageLoader call creates a new loader, and setPageMode must
        // run again to rebuild the animation.
        mPageLoader = null;
        mPageAnim = null;
    }

    /** The loader of the book shown here, made on the first call. */
    public PageLoader getPageLoader(CollBookBean collBook) {
        if (mPageLoader != null) {
            return mPageLoader;
        }
        mPageLoader = new PageLoader(this, collBook);
        // With no size yet, preparation is left to onSizeChanged.
        if (mViewWidth != 0 || mViewHeight != 0) {
            mPageLoader.prepareDisplay(mViewWidth, mViewHeight);
        }
        return mPageLoader;
    }

    /**
     * prePage and nextPage run before the loader moves. cancel runs when a turn is dropped, and
     * clickBack receives 1 from the top-left corner tap.
     */
    public interface TouchListener {
        void center();

        void prePage();

        void nextPage();

        void cancel();

        void clickBack(int srcType);

        /** False while the reading menu is open: the touch only closes the menu. */
        boolean onTouch();

        /** The no-ad button at the foot of an ad page was tapped. */
        void gotoAd(int type);
    }

    public interface ReaderAdListener {
        View getAdView();

        void onRequestAd();

        void onAdExposed();
    }
}
