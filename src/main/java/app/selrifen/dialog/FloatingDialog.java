package app.selrifen.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 悬浮窗: a view that floats over the content of the Activity it is created for, at the right
 * edge, sliding in when shown. The subclass makes the view, resets it before each show, follows
 * the slide (value 0..1) and handles a click on it; dismiss takes it away and releases it.
 */
public abstract class FloatingDialog {

    private final Context context;
    private View floatView;

    public FloatingDialog(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract View createView(LayoutInflater inflater);

    public abstract void resetView(int screenType, View rootView);

    public abstract void onAnimate(View view, boolean animIn, boolean horizontal, float value);

    public abstract void onShow();

    public abstract void onHide();

    public abstract void onRelease();

    public abstract void onClickSelrifen();

    /** Makes the view (once) and floats it over the Activity's content; called before any binding. */
    public void prepare() {
        if (floatView == null) {
            floatView = createView(LayoutInflater.from(context));
            floatView.setOnClickListener(v -> onClickSelrifen());
        }
        resetView(context.getResources().getConfiguration().orientation, floatView);
        if (floatView.getParent() != null || !(context instanceof Activity)) {
            return;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        content.addView(floatView, params);
        final View view = floatView;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            view.setTranslationX((1f - value) * view.getWidth());
            onAnimate(view, true, true, value);
        });
        animator.start();
        onShow();
    }

    public void dismiss() {
        if (floatView == null) {
            return;
        }
        if (floatView.getParent() instanceof ViewGroup) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
            onHide();
        }
        floatView = null;
        onRelease();
    }
}
