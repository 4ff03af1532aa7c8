/*
 * Changes the alpha of the LoginButtonView's inner button background on touch: down dims it, up or
 * cancel restores it. Returning false leaves the event unconsumed, so normal click handling still
 * runs.
 */
package app.novel.main.views.login;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.pelsavo.novel.customview.login.LoginButtonView;

/**
 * Dims the login button while it is pressed; the click itself is left to the click listener.
 */
public class LoginButtonTouchListener implements View.OnTouchListener {
    private final LoginButtonView view;

    public LoginButtonTouchListener(LoginButtonView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Move events are ignored, so the button stays dimmed while the finger slides over it.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // mutate gives this drawable its own state, so the alpha change does not reach other
            // views that share the same background.
            Drawable d = view.btn.getBackground().mutate();
            // 80 of 255 is about 31% opacity while pressed; 255 is fully opaque.
            d.setAlpha(event.getAction() == MotionEvent.ACTION_DOWN ? 80 : 255);
            view.btn.setBackgroundDrawable(d);
        }
        return false;
    }
}
