/*
 * Keeps a draggable logo in an application window of the host Activity, snaps it to the nearer
 * side when released, and treats a short touch as a click that opens a book page. The constructor
 * runs initWindow, which creates the layout params and reads the screen width, then initLogoView,
 * which sets the vertical bounds and builds the view. show() recomputes the params, adds the view
 * and calls bind(). A touch goes down, move, then up or cancel into snapToEdge, whose animator
 * posts snapRunnable to move the window step by step through animateStep and updateLayout.
 * dismiss() stores the side and y in shared preferences for the next show, removes the view and
 * tears down through unbind() or the callback, then release().
 */
package app.listen.player;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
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
import com.renlemex.common.RouteHelper;
import com.renlemex.common.utils.AppReadFiled;

import app.share.DeviceHelper2;
import app.share.ListenBookManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 悬浮logo， 位置响应过程
 * A.touchEvent（down | move）
 * B.snapToEdge() //松手后调用这个方法，悬浮logo贴边
 */
public abstract class FloatLogo {

    /**
     * Must be an Activity, because initWindow and initLogoView both cast it.
     */
    public Context context;


    public abstract View createLogoView(LayoutInflater inflater);

    /**
     * 拖动滑动悬浮logo
     * @param view  悬浮logo
     * @param isUpDrager  是否是用户拖动
     * @param isReset  是否重置悬浮去背景view
     * @param alpha  透明度 0f-1f
     */
    public abstract void dragLogoView(View view, boolean isUpDrager, boolean isReset, float alpha);

    /*
     * 恢复悬浮logo大小
     * @param xLocation
     * @param view
     */
    public abstract void resetLogoViewSize(int xLocation, View view);

    /**
     * 绑定数据
     */
    public abstract void bind();

    /**
     * 解绑数据
     */
    public abstract void unbind();

    /**
     * 释放资源
     */
    public abstract void release();

    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    /**
     * Pixel bounds for the window's y, set in initLogoView; updateLayout clamps every position
     * into this range.
     */
    public int minY = 0;
    public int maxY = 0;

    /**
     * 屏幕宽
     */
    public int screenWidth;
    public int screenHeight;

    /**
     * 默认显示位置
     */
    public int defaultHintLocation = 1;//0表示在左侧，1表示在右侧
    /**
     * Side chosen by snapToEdge from where the finger was released, saved by dismiss and restored
     * by initLayoutParams.
     */
    public int hintLocation = 1;//0表示在左侧，1表示在右侧

    /**
     * 动画每次移动距离
     */
    public int moveStep;

    /**
     * Latest finger position on screen; onTouchMove raises the y value to minY when the finger is
     * above it.
     */
    public float touchRawX;
    public float touchRawY;
    /**
     * Finger position at ACTION_DOWN, compared with the latest position to tell a drag from a tap.
     */
    public float downRawX;
    public float downRawY;
    /**
     * Finger position inside the logo at ACTION_DOWN. Subtracting it from the raw position keeps
     * the same point of the logo under the finger.
     */
    public float touchOffsetX;
    public float touchOffsetY;

    public View logoView;
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set true by updateLayout and snapRunnable. Cleared when a move stays inside the drag
     * threshold, when the snap finishes and on dismiss.
     */
    public boolean dragging = false;
    /**
     * While true the touch listener returns false and handles nothing; show() clears it.
     */
    public boolean touchLocked = false;
    /**
     * True when the last gesture ended in ACTION_CANCEL, which suppresses the tap click in
     * snapToEdge.
     */
    private boolean touchCancelled = false;

    public interface LogoCallback {

        /**
         * 获取悬浮布局view
         */
        View getLogoView(LayoutInflater inflater);

        /**
         * 销毁回调
         */
        void onDestoryed();

        /**
         * 根据不同的位置重置悬浮logo的大小
         * @param xLocation
         * @param view
         */
        void resetLogoViewSize(int xLocation, View view);

        /**
         * 悬浮拖动在屏幕，显示和隐藏
         * @param view
         * @param isUpDrager  是否是用户拖动
         * @param isReset  是否重置悬浮去背景view
         * @param alpha  透明度 0f-1f
         */
        void dragingLogoViewOffset(View view, boolean isUpDrager, boolean isReset, float alpha);
    }

    /**
     * 悬浮回调
     */
    public LogoCallback callback;

    public Interpolator interpolator = new LinearInterpolator();

    /**
     * Returning true consumes each handled event, so the view's own click handling does not run;
     * the click listener is reached through performClick in snapToEdge.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (touchLocked) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    onTouchDown(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    onTouchMove(event);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touchCancelled = event.getAction() == MotionEvent.ACTION_CANCEL;
                    snapToEdge();
                    break;

            }
            return true;
        }
    };

    public final void onTouchDown(MotionEvent event) {
        // A new touch stops any snap in progress, including a step already posted to the handler,
        // so the finger takes over the position at once.
        if (snapAnimator != null && snapAnimator.isRunning()) {
            snapAnimator.cancel();
        }
        handler.removeCallbacks(snapRunnable);
        dragging = false;
        // Restores the logo's normal look before a drag, through the subclass or through the
        // callback when one is set.
        if (callback == null) {
            resetLogoViewSize(this.hintLocation, logoView);
        } else {
            callback.resetLogoViewSize(this.hintLocation, logoView);
        }
        touchOffsetX = event.getX();
        touchOffsetY = event.getY();
        downRawX = event.getRawX();
        downRawY = event.getRawY();
        touchRawX = event.getRawX();
        touchRawY = event.getRawY();
    }


    public final void onTouchMove(MotionEvent event) {
        touchRawX = event.getRawX();
        touchRawY = event.getRawY();

        // A y above minY is raised to minY. Values below maxY pass unchanged here and are capped
        // later by updateLayout.
        if (event.getRawY() > minY && event.getRawY() < maxY) {
            touchRawY = event.getRawY();
        } else if (event.getRawY() < minY) {
            touchRawY = minY;
        } else {
            touchRawY = event.getRawY();
        }

        // The window moves only after the finger travels more than a quarter of the logo's width
        // on either axis. With a 160 px wide logo, a 41 px move starts a drag and a 40 px one does
        // not.
        if (Math.abs(touchRawX - downRawX) > logoView.getWidth() / 4 || Math.abs(touchRawY - downRawY) > logoView.getWidth() / 4) {
            layoutParams.x = (int) (touchRawX - touchOffsetX);
            layoutParams.y = (int) (touchRawY - touchOffsetY);
            updateLayout();

            // Alpha is 1 when the window x is at the screen middle and falls to 0 at either side.
            // With screenWidth 1080 the radius is 540, so x 270 gives (540-270)/540 = 0.5.
            double circleRadius = screenWidth / 2;
            float alpha = (float) ((circleRadius - Math.abs(layoutParams.x - circleRadius)) / circleRadius);
            if (callback == null) {
                dragLogoView(logoView, dragging, false, alpha);
            } else {
                callback.dragingLogoViewOffset(logoView, dragging, false, alpha);
            }
        } else {
            // Inside the threshold the logo counts as still, and its drag look is reset.
            dragging = false;
            if (callback == null) {
                dragLogoView(logoView, false, true, 0f);
            } else {
                callback.dragingLogoViewOffset(logoView, false, true, 0f);
            }
        }
    }

    public final void updateLayout() {
        // Each call marks the logo as being moved, whether by the finger or by the snap animation.
        dragging = true;
        try {

            if (layoutParams.y < minY) {
                layoutParams.y = minY;
            }
            if (layoutParams.y > maxY) {
                layoutParams.y = maxY;
            }
            // Exceptions, such as the one thrown when the view is not attached to the window
            // manager, are printed and ignored.
            windowManager.updateViewLayout(logoView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 贴边动画
     */
    public ValueAnimator snapAnimator = null;

    public FloatLogo(Context context) {
        this.context = context;
        // initWindow must run first because it creates layoutParams and windowManager, which
        // initLogoView reads. At this point maxY is still 0, so show() computes the y position
        // again.
        initWindow();
        initLogoView();
    }

    public Context getContext() {
        return context;
    }

    public final void initLogoView() {
        // For a display 2340 px tall at 3 px per dp, minY is 120 px. maxY is 2340 - 360 = 1980
        // with a navigation bar, or 2340 - 240 = 2100 without one.
        minY = BaseUiUtils.dpToPx(getContext(), 40);

        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenHeight = point.y;

        if (BaseUiUtils.getInstance().isNavigationBarExist((Activity) getContext())) {
            maxY = screenHeight - BaseUiUtils.dpToPx(getContext(), 120);
        } else {
            maxY = screenHeight - BaseUiUtils.dpToPx(getContext(), 80);
        }

        LayoutInflater inflater = LayoutInflater.from(context);

        // callback has no value while the constructor runs, so the logo built during construction
        // comes from createLogoView.
        if (callback == null) {
            this.logoView = createLogoView(inflater);
        } else {
            this.logoView = callback.getLogoView(inflater);
        }
        if (logoView == null) {
            throw new IllegalArgumentException("Must impl GetViewCallback or impl " + getClass().getSimpleName() + "and make getLogoView() not return null !");
        }
        logoView.setOnTouchListener(this.touchListener);
        logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View line) {
                // With no current book id, the click does nothing.
                String bookId = ListenBookManager.getInstance().getBookId();
                SmLog.warn("curBookId: " + bookId);
                if (!TextUtils.isEmpty(bookId)) {
                    if (DeviceHelper2.isReadModeEnabled(getContext())) {
                        String lastTimeReadId = AppReadFiled.getInstance().getString(getContext(), "last_listen_time_read_id");
                        SmLog.warn("curBookId: " + bookId + " / lastBookId: " + lastTimeReadId);
                        // In read mode, if the book differs from the one stored under
                        // last_listen_time_read_id and isListenEnabled returns false, the book
                        // details page opens with the id and type 17 as JSON. Every other case
                        // opens the listen page with the bare id.
                        if (!bookId.equals(lastTimeReadId) && !ListenBookManager.getInstance().isListenEnabled(getContext())) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("bookId", bookId);
                                jsonObject.put("type", 17);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            RouteHelper.jumpPage("/novel/book_details", jsonObject.toString());
                        } else {
                            RouteHelper.jumpPage("/listen/book", bookId);
                        }
                    } else {
                        RouteHelper.jumpPage("/listen/book", bookId);
                    }
                }
            }
        });
    }

    public final void initWindow() {
        layoutParams = new WindowManager.LayoutParams();
        windowManager = ((Activity) context).getWindowManager();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        initLayoutParams();
    }

    public final void initLayoutParams() {
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // The window never takes key focus, so the Activity keeps input focus while the logo is
        // shown.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        // Reads the side and y that dismiss saved. x goes to 0 for the left side or to screenWidth
        // for the right.
        hintLocation = loadInt("hintLocation", defaultHintLocation);
        int locationY = loadInt("locationY", maxY - BaseUiUtils.dpToPx(getContext(), 10));

        if (hintLocation == 0) {
            layoutParams.x = 0;
        } else {
            layoutParams.x = screenWidth;
        }

        int defalueY = maxY - BaseUiUtils.dpToPx(getContext(), 10);

        //未保存过位置时使用默认位置
        if (locationY == 0 || locationY == defalueY ) {
            layoutParams.y = defalueY;
        } else {
            layoutParams.y = locationY;
        }
        layoutParams.alpha = 1f;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }


    /**
     * Runs on the main looper once per animator update, taking one step with the latest moveStep.
     */
    public Runnable snapRunnable = new Runnable() {
        @Override
        public void run() {
            dragging = true;
            animateStep();
        }
    };

    /**
     * 松手后开启贴边动画
     */
    public final void snapToEdge() {
        // The side follows the last finger x, not the window x. On a 1080 px wide screen,
        // releasing at x 400 picks the left edge and releasing at x 540 picks the right.
        if (touchRawX < screenWidth / 2) {
            hintLocation = 0;
        } else {
            hintLocation = 1;
        }
        if (snapAnimator != null && snapAnimator.isRunning()) {
            snapAnimator.cancel();
        }
        // Animates moveStep toward 64 over 500 ms on a linear curve, so the stride grows as the
        // snap goes on. Each update posts one step.
        snapAnimator = ValueAnimator.ofInt(64);
        snapAnimator.setInterpolator(interpolator);
        snapAnimator.setDuration(500);
        snapAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveStep = (int) animation.getAnimatedValue();
                handler.post(snapRunnable);
            }
        });
        snapAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the animation ends, an x below 0 becomes 0 and an x beyond the screen width
                // becomes 50 dp short of it; then the drag look is reset.
                if (layoutParams.x < 0) {
                    layoutParams.x =  0;
                } else if (Math.abs(layoutParams.x) > screenWidth) {
                    layoutParams.x = screenWidth - BaseUiUtils.dpToPx(getContext(), 50);
                }
                updateLayout();
                dragging = false;
                if (callback == null) {
                    dragLogoView(logoView, false, true, 0f);
                } else {
                    callback.dragingLogoViewOffset(logoView, false, true, 0f);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // On cancel, an x below 0 becomes 50 dp and an x beyond the screen width becomes
                // 50 dp short of it, before the drag look is reset.
                if (layoutParams.x < 0) {
                    layoutParams.x = BaseUiUtils.dpToPx(getContext(), 50);
                } else if (Math.abs(layoutParams.x) > screenWidth) {
                    layoutParams.x = screenWidth - BaseUiUtils.dpToPx(getContext(), 50);
                }
                updateLayout();
                dragging = false;
                if (callback == null) {
                    dragLogoView(logoView, false, true, 0f);
                } else {
                    callback.dragingLogoViewOffset(logoView, false, true, 0f);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        if (!snapAnimator.isRunning()) {
            snapAnimator.start();
        }

        // A tap is a release within a fifth of the logo's width horizontally and a fifth of its
        // height vertically. For a 160 by 160 logo, a 30 px move is a tap and a 33 px move is not.
        // The snap starts either way.
        if (Math.abs(touchRawX - downRawX) > logoView.getWidth() / 5 || Math.abs(touchRawY - downRawY) > logoView.getHeight() / 5) {
            // 点击事件无效
            dragging = false;
        } else if (!touchCancelled) {
            // 用户移动距离小于点击招待距离，视为响应点击事件。
            logoView.performClick();
        }
    }

    public void show() {
        try {
            // Running this again reads the saved position with the maxY set by initLogoView,
            // rather than the 0 it had during construction.
            initLayoutParams();
            if (windowManager != null && layoutParams != null && logoView != null) {
                windowManager.addView(logoView, layoutParams);
            }
            // Touch is enabled again and the subclass attaches data once the view is in the
            // window. An exception from addView skips both steps and is only printed.
            touchLocked = false;
            bind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void dismiss() {
        SmLog.info("xianshi==b===x="+hintLocation+"===y==="+layoutParams.y);
        // The side and current y are stored before removal, so the next show reopens at the same
        // place.
        saveInt("hintLocation", hintLocation);
        saveInt("locationY", layoutParams.y);
        // Stops the snap and any posted step, so nothing updates the window after its view is
        // gone.
        logoView.clearAnimation();
        if (snapAnimator != null) {
            snapAnimator.cancel();
        }
        handler.removeCallbacks(snapRunnable);
        try {
            // The view is removed at once. Teardown goes to unbind() or, when a callback is set,
            // to its onDestoryed(); release() follows unless an earlier step throws.
            windowManager.removeViewImmediate(logoView);
            dragging = false;
            if (callback == null) {
                unbind();
            } else {
                callback.onDestoryed();
            }
            release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void animateStep() {
        // Steps only while x is strictly between 0 and the screen width. On the right side, x 900
        // with moveStep 20 becomes 920.
        if (layoutParams.x > 0
                && layoutParams.x < screenWidth) {
            if (hintLocation == 0) {
                layoutParams.x = layoutParams.x - moveStep;
            } else {
                layoutParams.x = layoutParams.x + moveStep;
            }
            updateLayout();

            // Uses the same alpha curve as onTouchMove, but only the callback receives it; without
            // a callback the subclass gets 0 with reset set.
            double circleRadius = screenWidth / 2;
            float alpha = (float) ((circleRadius - Math.abs(layoutParams.x - circleRadius)) / circleRadius);
            if (callback == null) {
                dragLogoView(logoView, false, true, 0f);
            } else {
                callback.dragingLogoViewOffset(logoView, dragging, true, alpha);
            }
        } else {
            // Once x reaches or passes an edge, it is clamped to 0 or screenWidth and the animator
            // is cancelled, which ends the snap.
            if (layoutParams.x < 0) {
                layoutParams.x =  0;
            } else if (Math.abs(layoutParams.x) > screenWidth) {
                layoutParams.x = screenWidth;
            }
            if (snapAnimator.isRunning())
                snapAnimator.cancel();
            updateLayout();

            dragging = false;
        }
    }

    /**
     * 保存int值到内置存储
     */
    public void saveInt(String key, int value) {
        try {
            // Both helpers use the private floatLogo preferences; apply() writes in the
            // background, and any exception is printed and ignored.
            SharedPreferences.Editor sharedata = context.getSharedPreferences("floatLogo", Context.MODE_PRIVATE).edit();
            sharedata.putInt(key, value);
            sharedata.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取内置存储
     */
    public final int loadInt(String key, int defaultValue) {
        // Returns defaultValue when the key is missing or reading fails.
        try {
            SharedPreferences sharedata = context.getSharedPreferences("floatLogo", Context.MODE_PRIVATE);
            return sharedata.getInt(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }



}
