/*
 * Shows a draggable logo view in a window added through an activity's WindowManager, slides it to
 * the left or right screen edge after release, and remembers the side and the height in
 * SharedPreferences. The constructors first set up the layout params and then build the logo view,
 * taken from a GetViewCallback when one is given and from the subclass hooks otherwise; show()
 * adds the window and dismiss() saves its position and removes it. Touches go from touchListener
 * to the down, move and up handlers, which change wmParams and call updateViewPosition. On release
 * a ValueAnimator posts updatePositionRunnable on every frame, pushing x toward the chosen edge
 * until it leaves the screen range.
 */
package com.renlemex.base.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.renlemex.base.util.BaseUiUtils;
import com.renlemex.base.util.SmLog;

/**
 * <br/>Description:图标 对话框 基类
 */


public abstract class BaseFloatDialog {
    /**
     * Preference key for the saved side (LEFT or RIGHT), not for an x coordinate.
     */
    public final static String LOCATION_X = "hintLocation";
    public final static String LOCATION_Y = "locationY";
    public final static int LEFT = 0;
    public final static int RIGHT = 1;
    /**
     * Step added to or subtracted from wmParams.x on each animation frame; it is the animator's
     * current value, so the slide speeds up as the value grows toward 64.
     */
    public int mResetLocationValue;
    /**
     * Touch offset inside the logo view, subtracted from the raw screen point so the finger keeps
     * its grip point while dragging.
     */
    public float mXInView;
    public float mYinView;
    /**
     * 相对于屏幕的X坐标
     */
    public float mXInScreen;
    /**
     * 相对于屏幕的Y坐标
     */
    public float mYInScreen;
    /**
     * View按下时的X坐标
     */
    public float mXDownInScreen;
    /**
     * View按下时的Y坐标
     */
    public float mYDownInScreen;
    public WindowManager wManager;
    public WindowManager.LayoutParams wmParams;

    public int topMargin = 0;
    public int buttonHeight = 0;
    public int floatType = 0;
    /**
     * 默认贴边位置
     */
    public int mDefaultLocation = RIGHT;
    /**
     * 实际贴边位置
     */
    public int mHintLocation = RIGHT;
    /**
     * 当前 窗口的 logo 视图
     */
    public View logoView;
    /**
     * 创建该窗口的 Activity context
     */
    public Context mActivity;
    /**
     * 获取 当前 dialog 的logo 视图接口
     */
    public GetViewCallback mGetViewCallback;

    /**
     * The callback is assigned and checked before initFloatView, so the logo view is built from it.
     */
    public BaseFloatDialog(Context context, int floatType, GetViewCallback getViewCallback) {
        this.floatType = floatType;
        mActivity = context;
        mGetViewCallback = getViewCallback;
        if (getViewCallback == null) {
            throw new IllegalArgumentException("GetViewCallback cound not be null!");
        }
        // initFloatWindow must run first because initFloatView reads wManager. At this point
        // buttonHeight is still 0, so the default y computed here is provisional; show() computes
        // it again.
        initFloatWindow();
        initFloatView();
    }

    /**
     * Without a callback, mGetViewCallback stays null and every hook falls back to the abstract
     * methods of the subclass.
     */
    public BaseFloatDialog(Context context, int floatType) {
        this.floatType = floatType;
        mActivity = context;
        initFloatWindow();
        initFloatView();
    }




    /**
     * Bound to the main looper, so posted position updates run on the UI thread that owns the
     * window.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public Interpolator mLinearInterpolator = new LinearInterpolator();



    public int screenHeight;

    /**
     * 根据手机的屏幕密度，把dp转为像素
     */
    public static int dp2Px(float dipValue, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    /**
     * 当前是否有拖动，默认是 false
     */
    public boolean isDrag = false;

    /**
     * 位置是否固定，默认是 false
     */
    public boolean isPositionFixed = false;

    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Returning false leaves the event unconsumed, so a fixed logo can't be dragged.
            if (isPositionFixed) {
                return false;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    floatEventDown(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    floatEventMove(event);
                    break;
                case MotionEvent.ACTION_UP:
                    floatEventUp();
                    break;
                // CANCEL falls through to the empty default branch, so it is handled exactly like
                // UP.
                case MotionEvent.ACTION_CANCEL:
                    floatEventUp();
                default:
                    break;
            }
            return true;
        }
    };

    /**
     * View 动画，默认是 null
     */
    public ValueAnimator valueAnimator = null;

    /***
     * 拖动松手后的定时器，上下移动松手后，回到贴边时。  坐标实时更新
     */
    public Runnable updatePositionRunnable = new Runnable() {
        @Override
        public void run() {
            // Marked as dragging before checkPosition, and the callback branch there receives this
            // value.
            isDrag = true;
            checkPosition();
        }
    };

    /**
     * While x is strictly inside (0, mScreenWidth), the logo moves one step toward mHintLocation.
     * Once it is outside, x is clamped to the edge and the animator is cancelled. Example:
     * mScreenWidth 1080, side RIGHT, x 1050, step 40 gives 1090, which is inside before the step,
     * so the next frame clamps x to 1080.
     */
    private void checkPosition() {
        if (wmParams.x > 0 && wmParams.x < mScreenWidth) {
            if (mHintLocation == LEFT) {
                wmParams.x = wmParams.x - mResetLocationValue;

            } else {
                wmParams.x = wmParams.x + mResetLocationValue;
            }

            updateViewPosition();

            // Alpha is 1 at the screen centre and 0 at either edge. With a width of 1080, x = 540;
            // wmParams.x = 270 gives xg = 270 and alpha 0.5.
            double x = mScreenWidth / 2;
            double xg = Math.abs(wmParams.x - x);
            float alpha = (float) ((x - xg) / x);
            // Without a callback the subclass hook always receives isDrag false, true and alpha 0,
            // not the computed alpha.
            if (mGetViewCallback == null) {
                dragLogoViewOffset(logoView,false, true, 0);
            } else {
                mGetViewCallback.dragingLogoViewOffset(logoView,isDrag, true, alpha);
            }

        } else {

            if (wmParams.x < 0) {
                wmParams.x = 0;
            } else if (Math.abs(wmParams.x) > mScreenWidth) {
                wmParams.x = mScreenWidth ;
            }
            // This branch dereferences valueAnimator, so it relies on the runnable only ever being
            // posted by the animator's update listener.
            if (valueAnimator.isRunning()) {
                valueAnimator.cancel();
            }
            updateViewPosition();
            isDrag = false;
        }

    }

    private void floatEventDown(MotionEvent event) {
        // A new touch stops any slide in progress and drops queued frame updates, so a stale
        // runnable can't move the view under the finger.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        mHandler.removeCallbacks(updatePositionRunnable);
        isDrag = false;

        if (mGetViewCallback == null) {
            resetLogoViewSize(mHintLocation, logoView);
        } else {
            mGetViewCallback.resetLogoViewSize(mHintLocation,logoView);
        }

        // 获取相对View的坐标，即以此View左上角为原点
        mXInView = event.getX();
        mYinView = event.getY();
        mXDownInScreen = event.getRawX();
        mYDownInScreen = event.getRawY();
        mXInScreen = event.getRawX();
        mYInScreen = event.getRawY();
    }

    public void rotate() {

    }

    public Context getContext() {
        return mActivity;
    }

    private void floatEventMove(MotionEvent event) {

        // 手指移动的时候更新小悬浮窗的位置
        mXInScreen = event.getRawX();
        mYInScreen = event.getRawY();
        // The first and last branches both keep rawY, so the only effect is raising any y above
        // topMargin to topMargin.
        if (event.getRawY() > topMargin && event.getRawY() < buttonHeight) {
            mYInScreen = event.getRawY();
        } else if (event.getRawY() < topMargin) {
            mYInScreen = topMargin;
        } else {
            mYInScreen = event.getRawY();
        }


        // Movement begins only after the finger travels more than a quarter of the logo width on
        // either axis; the vertical test also uses the width. Example: a width of 100 px needs
        // more than 25 px of travel.
        if (Math.abs(mXInScreen - mXDownInScreen) > logoView.getWidth() / 4 || Math.abs(mYInScreen - mYDownInScreen) > logoView.getWidth() / 4) {
            // 更新浮动窗口位置
            wmParams.x = (int) (mXInScreen - mXInView);
            wmParams.y = (int) (mYInScreen - mYinView);
            updateViewPosition();

            double x = mScreenWidth / 2;
            double xg = Math.abs(wmParams.x - x);
            float alpha = (float) ((x - xg) / x);
            if (mGetViewCallback == null) {
                dragLogoViewOffset(logoView,isDrag, false, alpha);
            } else {
                mGetViewCallback.dragingLogoViewOffset(logoView,isDrag, false, alpha);
            }
        } else {
            // Movement below the threshold counts as no drag, and the hooks get the resting state.
            isDrag = false;
            if (mGetViewCallback == null) {
                dragLogoViewOffset(logoView,false, true, 0);
            } else {
                mGetViewCallback.dragingLogoViewOffset(logoView,false, true, 0);
            }
        }



    }

    public abstract void dragLogoViewOffset(View logoView, boolean isDrag, boolean divan, float alpha);

    public int mScreenWidth;

    private void floatEventUp() {
        // The side is chosen from the finger's last x compared with half the screen width, not
        // from the window's x.
        if ((mXInScreen < (mScreenWidth / 2))) {
            mHintLocation = LEFT;
        } else {
            mHintLocation = RIGHT;
        }
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        // An int animator ending at 64 over 500 ms. Each update stores the value and posts one
        // checkPosition step.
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
                //动画结束时 执行贴边 并 重置 拖动 标志位
                if (wmParams.x < 0) {
                    wmParams.x = 0;
                } else if (Math.abs(wmParams.x) > mScreenWidth) {
                    // Overshooting the right edge places the logo 50 dp inside it, whereas
                    // checkPosition clamps x to mScreenWidth itself.
                    wmParams.x = mScreenWidth - BaseUiUtils.getInstance().dpToPx(getContext(), 50);
                }
                updateViewPosition();

                isDrag = false;
                if (mGetViewCallback == null) {
                    dragLogoViewOffset(logoView,false, true, 0);
                } else {
                    mGetViewCallback.dragingLogoViewOffset(logoView,false, true, 0);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (wmParams.x < 0) {
                    wmParams.x = BaseUiUtils.getInstance().dpToPx(getContext(), 50);
                } else if (Math.abs(wmParams.x) > mScreenWidth) {
                    wmParams.x = mScreenWidth - BaseUiUtils.getInstance().dpToPx(getContext(), 50);
                }
                updateViewPosition();
                isDrag = false;

                if (mGetViewCallback == null) {
                    dragLogoViewOffset(logoView,false, true, 0);
                } else {
                    mGetViewCallback.dragingLogoViewOffset(logoView,false, true, 0);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // The slide starts on every release, including taps.
        if (!valueAnimator.isRunning()) {
            valueAnimator.start();
        }


        // Travel within a fifth of the logo's width and height counts as a tap and triggers
        // onClickView, which does nothing here and is meant for subclasses to override.
        if (Math.abs(mXInScreen - mXDownInScreen) > logoView.getWidth() / 5 || Math.abs(mYInScreen - mYDownInScreen) > logoView.getHeight() / 5) {
            isDrag = false;
        } else {
            onClickView();
        }
    }

    public void onClickView() {

    }

    /**
     * Keys are suffixed with floatType, so each floatType keeps its own position. Example:
     * LOCATION_Y with floatType 2 reads "locationY2" from the "floatLogo" file. Any exception is
     * swallowed and the default is returned.
     */
    private int getSetting(String key, int defultValue) {
        try {
            SharedPreferences sp = mActivity.getSharedPreferences("floatLogo", Context.MODE_PRIVATE);
            defultValue = sp.getInt(key + floatType, defultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defultValue;
    }

    public void saveSetting(String key, int value) {
        try {
            SharedPreferences.Editor editor = mActivity.getSharedPreferences("floatLogo", mActivity.MODE_PRIVATE).edit();
            editor.putInt(key + floatType, value);
            // apply() writes asynchronously, so a read that follows at once in the same process
            // still sees the value through the shared SharedPreferences instance.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public abstract void resetLogoViewSize(int hintLocation, View logoView);
    /**
     * 初始化浮动窗口视图
     */
    private void initFloatView() {

        // topMargin is the smallest y the window may take; updateViewPosition and the move handler
        // both enforce it.
        topMargin = BaseUiUtils.dpToPx(getContext(), 40);

        Display display = wManager.getDefaultDisplay();

        Point point = new Point();
        display.getSize(point);
        screenHeight = point.y;

        buttonHeight = BaseUiUtils.dpToPx(getContext(), 50);

        LayoutInflater layoutInflater = LayoutInflater.from(mActivity);

        if (mGetViewCallback == null) {
            logoView = getLogoView(layoutInflater);
        } else {
            logoView = mGetViewCallback.getLogoView(layoutInflater);
        }

        // This fails when the chosen source returns null, for example ListenFloatDialogImp's
        // getLogoView.
        if (logoView == null) {
            throw new IllegalArgumentException("Must impl GetViewCallback or impl " + getClass().getSimpleName() + "and make getLogoView() not return null !");
        }

        logoView.setOnTouchListener(touchListener);

    }





    public abstract View getLogoView(LayoutInflater layoutInflater);

    /**
     * 初始化浮动窗口
     */
    private void initFloatWindow() {
        wmParams = new WindowManager.LayoutParams();
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        wManager = (WindowManager) ((Activity) mActivity).getWindowManager();
        wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        mScreenWidth = wManager.getDefaultDisplay().getWidth();

        initWeizhi();
    }


    private void initWeizhi() {
        wmParams.format = PixelFormat.RGBA_8888;
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        // Restores the saved side, defaulting to mDefaultLocation (RIGHT).
        mHintLocation = getSetting(LOCATION_X, mDefaultLocation);
//        读取上次保存的Y坐标，默认值为按钮高度减去10dp
        int defaultY = buttonHeight - BaseUiUtils.getInstance().dpToPx(getContext(), 10);
        int locationY = getSetting(LOCATION_Y, defaultY);


//        下面对x和y赋值是将画面定位在指定位置
        if (mHintLocation == LEFT) {
            wmParams.x = 0;//如果位置记录是左侧，则x为0（屏幕左侧边缘）
        } else {
            // With gravity LEFT|TOP, an x equal to the screen width places the window's left edge
            // at the right border.
            wmParams.x = mScreenWidth;//如果位置记录是右侧，则定位x坐标是整个屏幕的宽度（屏幕右侧边缘）
        }
        // A stored y other than 0 is used as it is. A stored 0, or no saved value at all, falls
        // back to defaultY, which is 10 dp above buttonHeight.
        if (locationY != 0 && locationY != defaultY) {
            wmParams.y = locationY; //如果有位置信息，就取值locationY
        } else {
            wmParams.y = defaultY;  //如果没有位置信息，则使用默认Y坐标
        }

//        设置显示的透明度、宽度和高度
        wmParams.alpha = 1.0f;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }


    /**
     * 更新图标显示位置
     */
    private void updateViewPosition() {
        // The flag is set on every layout update, including those from the release animation.
        isDrag = true;
        try {
            // Clamps the window below topMargin on every update.
            if (wmParams.y < topMargin) {
                wmParams.y = topMargin;
            }
            // Exceptions, for example when the view isn't attached, are printed and ignored, so
            // callers keep running.
            wManager.updateViewLayout(logoView, wmParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }




    /**
     * 展示
     */
    public void show() {
        try {
            // Reloads the saved side and y, now that buttonHeight is set.
            initWeizhi();
            if (wManager != null && wmParams != null && logoView != null) {
                wManager.addView(logoView, wmParams);
            }
            // Adding the window clears any fixed state left by setFixedState.
            isPositionFixed = false;
            showData();

        } catch (Exception e) {
            e.printStackTrace();
            SmLog.info("kkkkkkkkkkkkk=" + e.toString());
        }

    }


    public abstract void showData();



    /**
     * 隐藏
     */

    public void dismiss() {

        SmLog.info("xianshi==b===x=" + mHintLocation + "===y===" + wmParams.y);
        // Side and height are saved before removal so that the next show() reopens at the same
        // place.
        saveSetting(LOCATION_X, mHintLocation);
        saveSetting(LOCATION_Y, wmParams.y);

        // Cancelling the animator and removing pending runnables keeps frame updates from touching
        // a window that is about to be removed.
        logoView.clearAnimation();
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        mHandler.removeCallbacks(updatePositionRunnable);

        try {
            wManager.removeViewImmediate(logoView);
            isDrag = false;

            if (mGetViewCallback == null) {
                onDestroyed();
            } else {
                // The destroy hook runs before dimssData; both are skipped if removeViewImmediate
                // throws.
                mGetViewCallback.onDestoryed();
            }
            dimssData();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }



    public abstract void dimssData();

    public abstract void onDestroyed();


    /**
     * @description 设置窗口位置，固定在底部
     */
    public void setFixedState() {
        isPositionFixed = true;
        try {
            Point point = new Point();
            wManager.getDefaultDisplay().getSize(point);
            int drawableWidth = dp2Px(81, getContext());
            SmLog.debug(drawableWidth + ". x = " + point.x + " / y = " + point.y);
            wmParams.x = (point.x - drawableWidth) / 2;
            wmParams.y = point.y;
            SmLog.debug("wmParams.x = " + wmParams.x + " / wmParams.y = " + wmParams.y);
            // Calls updateViewLayout directly rather than updateViewPosition, so neither the
            // topMargin clamp nor isDrag applies.
            wManager.updateViewLayout(logoView, wmParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取 logo 视图接口
     */
    public interface GetViewCallback {

        View getLogoView(LayoutInflater layoutInflater);

        void dragingLogoViewOffset(View logoView, boolean isDrag, boolean divan, float alpha);

        void resetLogoViewSize(int hintLocation,View logoView);

        void onDestoryed();
    }

    /**
     * Every hook is empty and getLogoView returns null, so this class works only through its
     * constructor, which requires a non-null callback to supply the view.
     */
    public static class ListenFloatDialogImp extends BaseFloatDialog {

        public ListenFloatDialogImp(Context context, int floatType, GetViewCallback getViewCallback) {
            super(context, floatType, getViewCallback);
        }

        @Override
        public View getLogoView(LayoutInflater layoutInflater) {
            return null;
        }

        @Override
        public void showData() {

        }

        @Override
        public void dimssData() {

        }

        @Override
        public void onDestroyed() {

        }

        @Override
        public void dragLogoViewOffset(View logoView, boolean isDrag, boolean divan, float alpha) {

        }

        @Override
        public void resetLogoViewSize(int hintLocation, View logoView) {

        }


    }

}
