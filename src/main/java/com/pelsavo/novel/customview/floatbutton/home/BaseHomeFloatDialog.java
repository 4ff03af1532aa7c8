/*
 * Runs a draggable floating button as a window in the activity's WindowManager and leaves its
 * look, click and resize behaviour to subclasses through abstract hooks. The constructor first
 * builds the layout params and reads the screen width, then computes the vertical bounds and
 * inflates the view from getLogoView. Touches flow through touchListener: down records the start
 * point, move drags the window once past a threshold, and up picks the nearer side and starts a
 * ValueAnimator whose updates post updatePositionRunnable to slide x toward that edge. show adds
 * the view and dismiss removes it, and every step shares wmParams and wManager.
 */
package com.pelsavo.novel.customview.floatbutton.home;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.renlemex.base.util.SmLog;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.utils.book.ShowLastTimeReadUtils;
import com.pelsavo.novel.utils.listen.PlayAppHelper;
import com.pelsavo.novel.utils.other.UIUtils;

public abstract class BaseHomeFloatDialog {
    /**
     * Because gravity is TOP|LEFT, x and y are offsets from the top-left corner, and each change
     * must be pushed through updateViewPosition to take effect.
     */
    public WindowManager.LayoutParams wmParams;
    public WindowManager wManager;
    public static final int LEFT = 0;
    public static final String LOCATION_X = "hintLocation";
    public static final String LOCATION_Y = "locationY";
    public static final int RIGHT = 1;
    /**
     * Display width in px, read once at construction; it is the x target for the right side and
     * twice the midpoint used to pick a side.
     */
    public int mScreenWidth;
    /**
     * Touch offset inside the view at ACTION_DOWN, subtracted from raw coordinates so the view
     * keeps its grip point while dragged.
     */
    public float mXInView;
    public float mYinView;
    public float mYInScreen;
    public float mXInScreen;
    /**
     * Raw screen point of ACTION_DOWN, compared on move and up to tell a drag from a tap.
     */
    public float mXDownInScreen;
    public float mYDownInScreen;
    public int mDefaultLocation = RIGHT;
    public int mHintLocation = RIGHT;
    public Context mActivity;
    /**
     * Current animated step in px that checkPosition adds to or subtracts from x.
     */
    public int mResetLocationValue;
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public Interpolator mLinearInterpolator = new LinearInterpolator();

    public boolean isDrag = false;
    /**
     * True when the gesture ended with ACTION_CANCEL, which suppresses the click in floatEventUp.
     */
    private boolean mTouchCancelled = false;
    /**
     * Allowed y range of the window: topMargin is 40 dp, and buttonHeight is the display height
     * minus 120 dp with a navigation bar or 80 dp without, both set in initFloatView.
     */
    public int topMargin = 0;
    public int buttonHeight = 0;


    /**
     * Order matters: initFloatWindow creates wmParams and wManager, which initFloatView reads, and
     * the context must be an Activity because both cast it.
     */
    public BaseHomeFloatDialog(Context mActivity) {
        this.mActivity = mActivity;
        this.initFloatWindow();
        this.initFloatView();
    }

    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    floatEventDown(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    floatEventMove(event);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Records whether the gesture was cancelled before floatEventUp decides on a
                    // click.
                    mTouchCancelled = event.getAction() == MotionEvent.ACTION_CANCEL;
                    floatEventUp();
                    break;
            }
            // Consumes every event so the view keeps receiving the whole gesture.
            return true;
        }
    };


    /*---------------------------------------触摸事件---start-------------------------------》*/
    private void floatEventDown(MotionEvent event) {
        // Stops any snap still running so the finger takes over from the view's current position.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        mHandler.removeCallbacks(updatePositionRunnable);
        isDrag = false;
        resetLogoViewSize(mHintLocation, logoView);
        //获取相对View的坐标，即以此View左上角为原点
        mXInView = event.getX();
        mYinView = event.getY();
        mXDownInScreen = event.getRawX();

        mYDownInScreen = event.getRawY();
        mXInScreen = event.getRawX();
        mYInScreen = event.getRawY();

    }

    private void floatEventMove(MotionEvent event) {

        mXInScreen = event.getRawX();
        mYInScreen = event.getRawY();
        //纵向位置不高于顶部边距
        if (event.getRawY() > topMargin && event.getRawY() < buttonHeight)
            mYInScreen = event.getRawY();
        else if (event.getRawY() < topMargin)
            mYInScreen = topMargin;
        else
            mYInScreen = event.getRawY();

        // Dragging starts once the finger moves more than a quarter of the view width on either
        // axis, and the width is used for the vertical test too.
        if (Math.abs(mXInScreen - mXDownInScreen) > logoView.getWidth() / 4
                || Math.abs(mYInScreen - mYDownInScreen) > logoView.getWidth() / 4) {
            isDrag = true;
            wmParams.x = (int) (mXInScreen - mXInView);
            wmParams.y = (int) (mYInScreen - mYinView);
            updateViewPosition();
            // per is 0 at either edge and 1 at the centre: with a width of 1080, total is 540, and
            // x = 270 gives (540 - 270) / 540 = 0.5.
            double total =mScreenWidth/2;
            float per = (float) (( total- Math.abs(wmParams.x- total))/total);
            dragLogoViewOffset(logoView, isDrag, false, per);
        } else {
            isDrag = false;
            dragLogoViewOffset(logoView, isDrag, true, 0);
        }
    }

    private void floatEventUp() {

        // The side is chosen by the finger's last raw x, not by the window's x.
        if (mXInScreen < mScreenWidth / 2) {
            mHintLocation = LEFT;
        } else {
            mHintLocation = RIGHT;
        }

        // Over 500 ms each update stores an animated step of up to 64 px and posts
        // updatePositionRunnable, which moves x by that step toward the chosen side.
        valueAnimator = ValueAnimator.ofInt(64);
        valueAnimator.setInterpolator(mLinearInterpolator);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                mResetLocationValue = (int) animation.getAnimatedValue();
                mHandler.post(updatePositionRunnable);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // If the animation ends before checkPosition reaches an edge, x is clamped: below
                // 0 to 0, and past the screen width to 50 dp short of it.
                if (wmParams.x < 0) {
                    wmParams.x = 0;
                } else if (Math.abs(wmParams.x) > mScreenWidth) {
                    wmParams.x = mScreenWidth - ScreenUtils.dpToPx(50);
                }
                updateViewPosition();
                isDrag = false;
                dragLogoViewOffset(logoView, isDrag, true, 0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // On cancel, a negative x becomes 50 dp rather than 0, and x past the width
                // becomes 50 dp short of it.
                if (wmParams.x < 0) {
                    wmParams.x = ScreenUtils.dpToPx(50);
                } else if (Math.abs(wmParams.x) > mScreenWidth) {
                    wmParams.x = mScreenWidth - ScreenUtils.dpToPx(50);
                }
                updateViewPosition();
                isDrag = false;
                dragLogoViewOffset(logoView, isDrag, true, 0);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The snap runs after a tap as well as after a drag.
        if (!valueAnimator.isRunning()) {
            valueAnimator.start();
        }
        // A tap moves at most a fifth of the view's width horizontally and a fifth of its height
        // vertically; anything more blocks setMyClick.
        if (Math.abs(mXInScreen - mXDownInScreen) > logoView.getWidth() / 5
                || Math.abs(mYInScreen - mYDownInScreen) > logoView.getHeight() / 5) {
            isDrag = false; //屏蔽 拖动浮动窗口后的 点击事件
        } else if (!mTouchCancelled) {
            setMyClick();
        }
    }

    /*---------------------------------------触摸事件---end-------------------------------》*/
    public ValueAnimator valueAnimator = null;
    public Runnable updatePositionRunnable = new Runnable() {
        @Override
        public void run() {
            isDrag = true;
            checkPosition();

        }
    };

    /**
     * While x is strictly between 0 and the screen width, moves it one step toward the chosen side
     * and returns so the animator keeps stepping. Once x reaches or passes an edge, it is clamped
     * to 0 or the width, the animator is cancelled and the final position is applied.
     */
    private void checkPosition() {
        /*修改 具体位置 */
        if (wmParams.x > 0 && wmParams.x < mScreenWidth) {
            if (mHintLocation == LEFT) {
                wmParams.x = wmParams.x - mResetLocationValue;
            } else {
                wmParams.x = wmParams.x + mResetLocationValue;
            }
            updateViewPosition();
            double total =mScreenWidth/2;
            float per = (float) Math.abs(wmParams.x- total);
            dragLogoViewOffset(logoView, false, true, 0);
            return;
        } else {
            if (wmParams.x < 0) {
                wmParams.x = 0;
            } else if (Math.abs(wmParams.x) > mScreenWidth) {
                wmParams.x = mScreenWidth;
            }
        }
        /*更新浮动窗口位置参数 自己再added view后，再每次修改 wmParams 值后，都一定要 updateViewLayout  */
        if (valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        updateViewPosition();
        isDrag = false;
    }

    /**
     * Clamps y into topMargin..buttonHeight before pushing the params; updateViewLayout throws
     * when the view is not attached to the window manager, and that exception is only printed.
     */
    private void updateViewPosition() {
        isDrag = true;
        try {
            if (wmParams.y < topMargin) {
                wmParams.y = topMargin;
            }
            if (wmParams.y > buttonHeight) {
                wmParams.y = buttonHeight;
            }
            wManager.updateViewLayout(logoView, wmParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called on ACTION_UP for a tap that was not cancelled.
     */
    public abstract void setMyClick();


    public View logoView;

    public abstract void dimssData();

    public abstract void showData();

    /**
     * Called at each ACTION_DOWN with the current side.
     */
    public abstract void resetLogoViewSize(int mHintLocation, View v);

    /**
     * Sets buttonHeight, which the call to initWeizhi from initFloatWindow ran without while it
     * was still 0; show recomputes the position afterwards.
     */
    private void initFloatView() {
        SmLog.info("float============initFloatView");
        topMargin = ScreenUtils.dpToPx(40);
        int height = wManager.getDefaultDisplay().getHeight();
        if (UIUtils.isNavigationBarExist((Activity) getContext())) {
            buttonHeight = height - ScreenUtils.dpToPx(120);
        } else {
            buttonHeight = height - ScreenUtils.dpToPx(80);
        }
        // Subclasses must return a non-null view; it then gets touchListener so all gestures go
        // through the drag logic.
        logoView = getLogoView(LayoutInflater.from(mActivity));
        if (logoView == null) {
            throw new IllegalArgumentException("Must impl GetViewCallback or impl "
                    + getClass().getSimpleName() + "and make getLogoView() not return null !");
        } else logoView.setOnTouchListener(touchListener);
    }


    public abstract View getLogoView(LayoutInflater layoutInflater);

    /*---------------------------------------window manager---start-------------------------------》*/
    private void initFloatWindow() {
        wmParams = new WindowManager.LayoutParams();
        wManager = ((Activity) mActivity).getWindowManager();
        wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;   //设置window type
        mScreenWidth = wManager.getDefaultDisplay().getWidth();
        initWeizhi(false);
    }

    /**
     * Resets format, gravity, flags, size and start position: x is 0 for the left side or the
     * screen width for the right side, and y is the saved value or a default above buttonHeight.
     */
    public void initWeizhi(boolean isRefush) {
        wmParams.format = PixelFormat.RGBA_8888;   //设置图片格式，效果为背景透明
        wmParams.gravity = Gravity.TOP | Gravity.LEFT;  //调整悬浮窗口至左上角
        //设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        int savedY;
        mHintLocation = getSetting(LOCATION_X, mDefaultLocation);
        // Default y sits 50 dp above the bottom bound, 100 dp when the last-read hint shows, or
        // 140 dp while audio plays, with the last check winning; e.g. buttonHeight 1800 at 3 px
        // per dp gives 1650, 1500 or 1380.
        int defaultButtomM = buttonHeight - ScreenUtils.dpToPx(50);
        if(ShowLastTimeReadUtils.getInstance().isShow()){
            defaultButtomM = buttonHeight - ScreenUtils.dpToPx(100);
        }
        if(PlayAppHelper.get().getPlayService()!=null&&PlayAppHelper.get().getPlayService().isPlaying()){
            defaultButtomM = buttonHeight - ScreenUtils.dpToPx(140);
        }
        savedY = getSetting(LOCATION_Y, defaultButtomM);
        if (mHintLocation == LEFT) {
            wmParams.x = 0;
        } else {
            wmParams.x = mScreenWidth;
        }
        // A saved y of 0 counts as unset and falls back to the default.
        if (savedY == 0 || savedY == defaultButtomM) {
            wmParams.y = defaultButtomM;
        } else {
            wmParams.y = savedY;
        }
        wmParams.alpha = 1.0f;  //设置透明度
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }


    /**
     * Stores the side and y, stops the animation and any pending step, then removes the view at
     * once; onDestroyed and dimssData run only if the removal does not throw.
     */
    public void dismiss() {
        saveSetting(LOCATION_X, mHintLocation);
        saveSetting(LOCATION_Y, wmParams.y);
        logoView.clearAnimation();
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        mHandler.removeCallbacks(updatePositionRunnable);
        try {
            wManager.removeViewImmediate(logoView);
            isDrag = false;
            onDestroyed();
            dimssData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SmLog.info("float============dismiss");
    }

    public Context getContext() {
        return mActivity;
    }

    /**
     * Recomputes the position with the final bounds and adds the view only when it has no parent,
     * so repeated calls do not add it twice; then the subclass fills it.
     */
    public void show() {
        try {
            initWeizhi(false);
            if (wManager != null && wmParams != null && logoView != null && logoView.getParent() == null) {
                wManager.addView(logoView, wmParams);
            }
            SmLog.info("float============showData");
            showData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void onDestroyed();

    /**
     * Visual hook: while dragging, per is the 0-to-1 closeness to the screen centre; isScale is
     * true with per 0 when the view is at rest or under the drag threshold.
     */
    public abstract void dragLogoViewOffset(View dragView, boolean isDrag, boolean isScale, float per);

    /*---------------------------------------window manager---end-------------------------------》*/
    private int getSetting(String key, int defaultValue) {
        return defaultValue;
    }

    public void saveSetting(String key, int value) {
    }

}
