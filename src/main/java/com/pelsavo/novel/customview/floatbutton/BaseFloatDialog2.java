/*
 * Keeps a draggable logo view in a floating window of the host Activity and snaps it to the left
 * or right screen edge on release. touchListener routes events: floatEventDown records the start
 * point, floatEventMove drags the window past a threshold, and floatEventUp picks the nearer side
 * and runs a 500 ms animator whose steps post updatePositionRunnable, ending in checkPosition. A
 * short, uncancelled touch opens ListenBookActivity for the playing book instead. Views and hooks
 * come from a GetViewCallback if given, otherwise from a subclass's abstract methods. dismiss
 * saves the side and y to SharedPreferences, and show restores them.
 */
package com.pelsavo.novel.customview.floatbutton;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.ui.book.ListenBookActivity;
import com.pelsavo.novel.utils.listen.PlayAppHelper;
import com.pelsavo.novel.utils.other.UIUtils;

import com.pelsavo.novel.pagereader.utils.LogUtils;

/**
 * 这个DIalog控件是拖动式+吸附式的浮动窗体
 * 用法：
 * 首先new一个本类的引用：BaseFloatDialog2 mForumFloatDialog2根据显示需要继承 GetViewCallback 或 本类
 * 然后使用show()就显示，使用 dismiss()就可以关闭它
 */
public abstract class BaseFloatDialog2 {
    /**
     * Values of mHintLocation; only LEFT is tested directly, so any other stored value is treated
     * as the right side.
     */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    /**
     * Despite its name, the LOCATION_X key stores the side (LEFT or RIGHT), not a pixel x;
     * LOCATION_Y stores the window y in pixels.
     */
    public static final String LOCATION_X = "hintLocation";
    public static final String LOCATION_Y = "locationY";
    public Context mActivity;
    public WindowManager.LayoutParams wmParams;
    // 创建浮动窗口设置布局参数的对象
    public WindowManager wManager;
    public GetViewCallback mGetViewCallback;
    /**
     * topMargin and buttonHeight are the smallest and largest window y allowed; both are still 0
     * when initWeizhi first runs from the constructor, because initFloatView sets them later.
     */
    public int topMargin = 0;
    public int buttonHeight = 0;
    // view控件
    public View logoView;
    public int mScreenWidth; // 屏幕宽度
    public int mDefaultLocation = RIGHT;
    /**
     * The edge the logo snaps to; restored from settings in initWeizhi, updated on every finger
     * release and saved in dismiss.
     */
    public int mHintLocation = mDefaultLocation; // 所吸附边
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public Interpolator mLinearInterpolator = new LinearInterpolator();
    //点击浮标事件
    public float mXInScreen, mYInScreen, mXInView, mYinView, mXDownInScreen, mYDownInScreen;
    /**
     * checkPosition moves x outward by this many pixels when the window ends between the edges; it
     * is never set in this class, so it stays 0 unless a subclass sets it.
     */
    public int mResetLocationValue;

    /**
     * 构造方法
     *
     * @param context
     */
    public BaseFloatDialog2(Context context) {
        // initFloatWindow must run first, because initFloatView reads wManager for the screen
        // height.
        mActivity = context;
        initFloatWindow();
        initFloatView();
    }

    /**
     * 构造方法
     *
     * @param context
     */
    public BaseFloatDialog2(Context context, GetViewCallback getViewCallback) {
        // mGetViewCallback is assigned before initFloatView, so the callback supplies the logo view
        // and also serves later touch and destroy events.
        mActivity = context;
        mGetViewCallback = getViewCallback;
        initFloatWindow();
        initFloatView();
        if (mGetViewCallback == null)
            throw new IllegalArgumentException("GetViewCallback cound not be null!");
    }

    /**
     * Set true by every updateViewPosition call and false on touch down, at the end of a snap and
     * on a drag release, so hooks can tell a moving window from a resting one.
     */
    public boolean isDrag = false; // 手指移动的图片的时候设置此标志位
    /**
     * Set by the touch listener before floatEventUp; only a cancelled gesture suppresses the tap
     * action.
     */
    private boolean touchCancelled = false;
    public View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes the whole gesture, so taps are handled here in floatEventUp
            // and not by click listeners on the logo.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    floatEventDown(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    floatEventMove(event);
                    break;
                case MotionEvent.ACTION_UP:
                    touchCancelled = false;
                    floatEventUp();
                    break;
                default:
                    // Any other action, including ACTION_CANCEL, also ends the gesture and snaps
                    // the window, but only ACTION_CANCEL blocks the tap.
                    touchCancelled = event.getAction() == MotionEvent.ACTION_CANCEL;
                    floatEventUp();
                    break;
            }
            return true;
        }
    };

    public final void floatEventUp() {
        // The side comes from the last finger x; with a 1080 px screen, x 539 gives LEFT and x 540
        // gives RIGHT.
        if (mXInScreen < mScreenWidth / 2) {//左
            mHintLocation = LEFT;
        } else {
            mHintLocation = RIGHT;
        }
        // Listeners are removed before cancelling, so the old animation's onAnimationEnd does not
        // run checkPosition halfway through a snap.
        if (valueAnimator != null) {
            valueAnimator.removeAllListeners();
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.cancel();
        }
        // The animated value runs up to 64 over 500 ms; updatePositionRunnable turns it into 64
        // steps toward the chosen edge.
        valueAnimator = ValueAnimator.ofInt(64);
        valueAnimator.setInterpolator(mLinearInterpolator);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each step is posted to the main thread, and the runnable reads the animator's
                // current value when it runs, not the value at posting time.
                mHandler.post(updatePositionRunnable);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                checkPosition();

            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }
        });
        if (!valueAnimator.isRunning()) {
            valueAnimator.start();
        }
        // A tap needs movement within a fifth of the logo size: for a 100 px logo, 20 px or less
        // counts as a tap, 21 px as a drag.
        if (Math.abs(mXInScreen - mXDownInScreen) > logoView.getWidth() / 5 || Math.abs(mYInScreen - mYDownInScreen) > logoView.getHeight() / 5) {
            isDrag = false;
        } else if (!touchCancelled) {
            if(PlayAppHelper.get().getPlayService()!=null){
                ListenBookActivity.invoke(getContext(),PlayAppHelper.get().getPlayService().getCollBookValue().get_id());
            }
        }
    }

    public final void floatEventMove(MotionEvent event) {
        mXInScreen = event.getRawX();
        mYInScreen = event.getRawY();
        // The finger y is clamped to [topMargin, buttonHeight] before it is used, so the window
        // cannot be dragged into the top or bottom bands.
        if (event.getRawY() > topMargin && event.getRawY() < buttonHeight) {
            mYInScreen = event.getRawY();
        } else if (event.getRawY() <= topMargin) {
            mYInScreen = topMargin;
        } else {
            mYInScreen = buttonHeight;
        }
        // The window moves only after the finger goes past a quarter of the logo width on either
        // axis; the y test also uses the width.
        if (Math.abs(mXInScreen - mXDownInScreen) > logoView.getWidth() / 4 || Math.abs(mYInScreen - mYDownInScreen) > logoView.getWidth() / 4) {
            // Subtracting the touch point inside the view keeps the finger on the same spot of
            // the logo.
            wmParams.x = (int) (mXInScreen - mXInView);
            wmParams.y = (int) (mYInScreen - mYinView);
            updateViewPosition();
            // offsetValue is 1 at the screen centre and 0 at either edge: width 1080 gives 540,
            // and x 270 gives (540 − 270) / 540 = 0.5.
            double mValue = mScreenWidth / 2;
            float offsetValue = (float) ((mValue - Math.abs((wmParams.x - mValue))) / mValue);
            if (mGetViewCallback == null) {
                dragLogoViewOffset(logoView, isDrag, false, offsetValue);
            } else {
                mGetViewCallback.dragingLogoViewOffset(logoView, isDrag, false, offsetValue);
            }

        } else {
            // Still within the threshold: the window stays put, and the hook gets isAtEdge true
            // with offset 0.
            isDrag = false;
            if (mGetViewCallback == null) {
                dragLogoViewOffset(logoView, isDrag, true, 0);
            } else {
                mGetViewCallback.dragingLogoViewOffset(logoView, isDrag, true, 0);
            }
        }
    }

    public final void floatEventDown(MotionEvent event) {
        // A new touch stops a running snap, and removing queued runnables stops a step posted
        // earlier from moving the window under the finger.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        mHandler.removeCallbacks(updatePositionRunnable);
        isDrag = false;
        if (mGetViewCallback == null) {
            resetLogoViewSize(mHintLocation, logoView);
        } else {
            mGetViewCallback.resetLogoViewSize(mHintLocation, logoView);
        }
        // getX/getY are inside the logo and getRawX/getRawY are on screen; move subtracts the
        // inner point to keep the grab point under the finger.
        mXInView = event.getX();
        mYinView = event.getY();
        mXDownInScreen = event.getRawX();
        mYDownInScreen = event.getRawY();
        mXInScreen = event.getRawX();
        mYInScreen = event.getRawY();

    }

    public ValueAnimator valueAnimator = null;

    public static int dp2Px(float dpValue, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * 后台的悬浮框
     */
    private void initFloatWindow() {
        wmParams = new WindowManager.LayoutParams();
        // The context must be an Activity; any other Context fails here with a ClassCastException.
        wManager = (((Activity) mActivity).getWindowManager());
        wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // The screen width is read only once, so later rotation or resizing is not reflected in
        // the snap or offset math.
        mScreenWidth = wManager.getDefaultDisplay().getWidth();
        initWeizhi();
    }

    /**
     * 用于初始化悬浮框窗体内部样式
     */
    private void initFloatView() {
        topMargin = ScreenUtils.dpToPx(40);
        // The bottom limit leaves 120 dp above the screen bottom when a navigation bar exists,
        // otherwise 80 dp.
        int mHeight = wManager.getDefaultDisplay().getHeight();
        if (UIUtils.isNavigationBarExist((Activity) getContext())) {
            buttonHeight = mHeight - ScreenUtils.dpToPx(120);
            LogUtils.e("============jjjj===2");
        } else {
            buttonHeight = mHeight - ScreenUtils.dpToPx(80);
            LogUtils.e("============jjjj===1");


        }

        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // The callback, if given, takes precedence over the subclass's getLogoView; a null view
        // aborts construction.
        logoView = mGetViewCallback == null ? getLogoView(inflater) : mGetViewCallback.getLogoView(inflater);
        if (logoView == null)
            throw new IllegalArgumentException("Must impl GetViewCallback or impl " + this.getClass().getSimpleName() + "and make getLogoView() not return null !");
        logoView.setOnTouchListener(touchListener);
    }

    /**
     * 所吸附的边
     */
    private void initWeizhi() {
        wmParams.format = PixelFormat.RGBA_8888; // 背景透明
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        // Restores the saved side; a failed read falls back to mDefaultLocation.
        mHintLocation = getSetting(LOCATION_X, mDefaultLocation);
        // The default y sits 10 dp above the bottom limit; with buttonHeight 1800 and 10 dp = 30
        // px, it is 1770.
        int mYDefaultValue = buttonHeight - ScreenUtils.dpToPx(10);
        int yLocation = getSetting(LOCATION_Y, mYDefaultValue);
        // With LEFT|TOP gravity, x 0 places the logo at the left edge and x = screen width places
        // it at the right edge.
        if (mHintLocation == LEFT) { //左
            wmParams.x = 0;
        } else {
            wmParams.x = mScreenWidth;
        }

        // A stored y of 0 is treated as unset and replaced by the default.
        if (yLocation == 0 || yLocation == mYDefaultValue) {
            wmParams.y = mYDefaultValue;
            LogUtils.e("ssssssssddd" + mYDefaultValue);
        } else {
            wmParams.y = yLocation;
            LogUtils.e("ssssssssddd");
        }
        wmParams.alpha = 1.0f;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 跟随手指移动的时候，刷新logoView的view提供给用户
     */
    public abstract void dragLogoViewOffset(View view, boolean isDraging, boolean isClicked, float offertValue);

    /**
     * 获取朕体需要显示的logoView
     *
     * @param inflater
     * @return
     */
    public abstract View getLogoView(LayoutInflater inflater);

    /**
     * 获取左侧边时需要显示的view 如果快要关闭，放开手指的时候没有时间显示出来，这里就不返回
     *
     * @param inflater
     * @return
     */
    public abstract View getLeftView(LayoutInflater inflater, View.OnTouchListener listener);

    /**
     * 获取右侧边时需要显示的view 如果快要关闭，放开手指的时候没有时间显示出来，这里就不返回
     *
     * @param inflater
     * @return
     */
    public abstract View getRightView(LayoutInflater inflater, View.OnTouchListener listener);

    /**
     * 当窗体被销毁的时候调用（针对存在、动画等需要释放的资源）
     */
    public abstract void onDestroyed();

    /**
     * 当窗体被销毁的时候调用（针对存在、动画等需要释放的资源）
     */
    public abstract void dimssData();

    /**
     * 左侧view打开时，关闭view的时候调用（这个方法会在动画结束之后，关闭view之前调用）
     *
     * @param leftView
     */
    public abstract void leftViewOpened(View leftView);

    /**
     * 全部完成之后，还原大小
     *
     * @param mHintLocation
     */
    public abstract void resetLogoViewSize(int mHintLocation, View mLogoView);

    /**
     * 左侧边展开方法 左侧需要动画以及在完成动画之后调用leftViewOpened(leftView)关闭
     *
     * @param logoView
     */
    public abstract void shrinkLeftLogoView(View logoView);

    /**
     * 右侧边展开方法 右侧需要展开以及在完成动画之后调用rightViewOpened(rightView)关闭
     *
     * @param logoView
     */
    public abstract void shrinkRightLogoView(View logoView);

    /**
     * 右侧view打开时，关闭view的时候调用（这个方法会在动画结束之后，关闭view之前调用）
     *
     * @param rightView
     */
    public abstract void rightViewOpened(View rightView);

    /**
     * 左侧view或者右侧view收起，恢复到原来位置的时候调用
     *
     * @param originLogoView
     */
    public abstract void leftOrRightViewClosed(View originLogoView);

    /**
     * 显示
     */
    public void show() {
        try {
            // Re-running initWeizhi here uses the real buttonHeight for the default y, since
            // during construction it was still 0.
            initWeizhi();
            if (wManager != null && wmParams != null && logoView != null) {
                wManager.addView(logoView, wmParams);
            }
            // showData runs even if addView was skipped; an exception from either call is printed
            // and ignored.
            showData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示之后加载数据
     */
    public abstract void showData();


    /**
     * 隐藏
     */
    public void dismiss() {
        LogUtils.e("xianshi==b===x=" + mHintLocation + "===y===" + wmParams.y);
        // Side and y are saved before the view is removed, so the next show restores this
        // position.
        saveSetting(LOCATION_X, mHintLocation);
        saveSetting(LOCATION_Y, wmParams.y);

        // Cancelling the animator and queued runnables stops any snap step from updating a view
        // that is about to be removed.
        logoView.clearAnimation();
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        mHandler.removeCallbacks(updatePositionRunnable);
        try {
            // If removal throws, for example when the view was never added, the destroy hooks and
            // dimssData are skipped.
            wManager.removeViewImmediate(logoView);
            isDrag = false;
            if (mGetViewCallback == null) {
                onDestroyed();
            } else {
                mGetViewCallback.onDestoryed();
            }
            dimssData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public Runnable updatePositionRunnable = new Runnable() {
        @Override
        public void run() {
            // This dereferences valueAnimator, so the runnable must run only after floatEventUp
            // has created it.
            int curPosition = (int) valueAnimator.getAnimatedValue();
            double mValue = mScreenWidth / 2;
            float offsetValue = (float) ((mValue - Math.abs((wmParams.x - mValue))) / mValue);
            if (mGetViewCallback == null) {
                dragLogoViewOffset(logoView, isDrag, false, offsetValue);
            } else {
                mGetViewCallback.dragingLogoViewOffset(logoView, isDrag, false, offsetValue);
            }
            if (mXInScreen < mScreenWidth / 2) {//左
                // The cast applies before the multiply: x 300 gives 300/64 = 4.69, truncated to 4.
                // So x steps 256, 252, 248 … down to 0 at value 64, clamped to [0, width/2].
                int mValueL = (int) (mXInScreen / 64) * (64 - curPosition);
                if (mValueL < 0) {
                    wmParams.x = 0;
                } else if (Math.abs(mValueL) > mScreenWidth / 2) {
                    wmParams.x = mScreenWidth / 2;
                } else {
                    wmParams.x = mValueL;
                }
            } else {
                // Measured from the right edge: width 1080 and x 900 give 180/64, truncated to 2.
                // So x = 1080 - 2 × (64 - value), which is 952 at 0 and 1080 at 64, clamped to
                // [width/2, width].
                int mValueL = mScreenWidth - (int) ((mScreenWidth - mXInScreen) / 64) * (64 - curPosition);
                if (mValueL < mScreenWidth / 2) {
                    wmParams.x = mScreenWidth / 2;
                } else if (Math.abs(mValueL) > mScreenWidth) {
                    wmParams.x = mScreenWidth;
                } else {
                    wmParams.x = mValueL;
                }
            }
            updateViewPosition();
        }
    };

    public final void updateViewPosition() {
        // Every position update marks the window as dragging; only checkPosition's edge branch and
        // the touch handlers reset the flag.
        isDrag = true;
        try {
            // The window y is kept in [topMargin, buttonHeight] on every update, snap steps
            // included.
            if (wmParams.y < topMargin) {
                wmParams.y = topMargin;
            }
            if (wmParams.y > buttonHeight) {
                wmParams.y = buttonHeight;
            }
            // Any exception from the window manager is printed and ignored, so a failed update
            // leaves the old position.
            wManager.updateViewLayout(logoView, wmParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void checkPosition() {
        // Runs when the snap animation ends: an x strictly inside the screen is moved by
        // mResetLocationValue toward the chosen side.
        if (wmParams.x > 0 && wmParams.x < mScreenWidth) {
            if (mHintLocation == LEFT) { //左
                wmParams.x = wmParams.x - mResetLocationValue;
            } else {
                wmParams.x = wmParams.x + mResetLocationValue;

            }
            updateViewPosition();
            double mValue = mScreenWidth / 2;
            float offsetValue = (float) ((mValue - Math.abs((wmParams.x - mValue))) / mValue);
            if (mGetViewCallback == null) {
                dragLogoViewOffset(logoView, false, true, 0);
            } else {
                mGetViewCallback.dragingLogoViewOffset(logoView, isDrag, true, offsetValue);
            }
        } else {
            // At or past an edge, x is clamped to [0, screen width] and the snap is stopped.
            if (wmParams.x < 0) {
                wmParams.x = 0;
            } else if (Math.abs(wmParams.x) > mScreenWidth) {
                wmParams.x = mScreenWidth;
            }
            // valueAnimator is not null here, because this branch runs from that animator's end
            // listener.
            if (valueAnimator.isRunning()) {
                valueAnimator.cancel();
            }
            updateViewPosition();
            isDrag = false;
        }
    }

    private int getSetting(String name, int defValue) {
        try {
            // Both settings live in the private "floatLogo" preferences file; any failure returns
            // the caller's default.
            SharedPreferences settings = mActivity.getSharedPreferences("floatLogo", Context.MODE_PRIVATE);
            return settings.getInt(name, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    public void saveSetting(String name, int value) {
        SharedPreferences settings;
        try {
            settings = mActivity.getSharedPreferences("floatLogo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt(name, value);
            // apply updates the in-memory values at once and writes to disk in the background.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取上下文
     */
    public Context getContext() {
        return mActivity;
    }

    /**
     * Provides the logo view and event hooks in place of the abstract methods; it must be passed
     * to the two-argument constructor, which throws for null.
     */
    public interface GetViewCallback {
        View getLeftView(LayoutInflater inflater,
                         View.OnTouchListener touchListener);

        View getRightView(LayoutInflater inflater,
                          View.OnTouchListener touchListener);

        View getLogoView(LayoutInflater inflater);

        void onDestoryed();

        void leftViewOpened(View leftView);

        void resetLogoViewSize(int mHintLocation, View mLogoView);

        void shrinkLeftLogoView(View logoView);

        void shrinkRightLogoView(View logoView);

        void rightViewOpened(View rightView);

        void leftOrRightViewClosed(View originLogoView);

        /**
         * isAtEdge is true when the window stays put under the drag threshold or after a snap
         * ends; offertValue uses the centre-to-edge scale of 1 to 0.
         */
        void dragingLogoViewOffset(View view, boolean isDragging,
                                   boolean isAtEdge, float offertValue);
    }

    /**
     * 为了便于继承简易化操作，配备一个子类,具体方法视情况重写
     */
    public static class FloatDialogImp extends BaseFloatDialog2 {

        /**
         * Convenience base whose hooks do nothing; getLogoView returns null, so the one-argument
         * constructor throws unless a subclass overrides it.
         */
        public FloatDialogImp(Context activity,
                              GetViewCallback mViewCallback) {
            super(activity, mViewCallback);
        }

        public FloatDialogImp(Context activity) {
            super(activity);
        }

        @Override
        public void dragLogoViewOffset(View view, boolean isDraging,
                                       boolean isAtEdge, float offertValue) {
            // TODO 实现实时滑动的值,用于动态显示左右两边的布局的显示程度，isDraging表示是否正在拖动图片状态，isAtEdge表示是否要执行吸附动作
        }

        @Override
        public View getLogoView(LayoutInflater inflater) {
            return null;
        }

        @Override
        public View getLeftView(LayoutInflater inflater,
                                View.OnTouchListener touchListener) {
            return null;
        }

        @Override
        public View getRightView(LayoutInflater inflater,
                                 View.OnTouchListener touchListener) {
            return null;
        }

        @Override
        public void onDestroyed() {
            // 当窗体被销毁的时候调用（针对存在、动画等需要释放的资源）
        }

        @Override
        public void dimssData() {
        }

        @Override
        public void leftViewOpened(View originView) {
            // TODO 左侧view打开时，关闭view的时候调用（这个方法会在动画结束之后，关闭view之前调用）
        }

        @Override
        public void resetLogoViewSize(int mHintLocation, View mLogoView) {
            // TODO 恢复到原来状态的logview大小

        }

        @Override
        public void shrinkLeftLogoView(View logoView) {
            // TODO 左侧边展开方法 左侧需要动画以及在完成动画之后调用leftViewOpened(leftView)关闭

        }

        @Override
        public void shrinkRightLogoView(View logoView) {
            // TODO 右侧边展开方法 右侧需要展开以及在完成动画之后调用rightViewOpened(rightView)关闭

        }

        @Override
        public void rightViewOpened(View originView) {
            // TODO 右侧view打开时，关闭view的时候调用（这个方法会在动画结束之后，关闭view之前调用）

        }

        @Override
        public void leftOrRightViewClosed(View originLogoView) {
            // TODO 左侧view或者右侧view收起，恢复到原来位置的时候调用

        }


        @Override
        public void showData() {

        }
    }
}
