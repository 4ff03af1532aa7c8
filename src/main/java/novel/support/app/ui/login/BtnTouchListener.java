/*
 * Fades the verification screen's submit button while a finger is down on it and restores it on
 * release or cancel. Returning false lets the view go on to its normal click handling, so the
 * click listener still fires.
 */
package novel.support.app.ui.login;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.pelsavo.novel.ui.login.VerificationCodeActivity;

/**
 * Dims the submit button while it is pressed; the click itself is left to the click listener.
 */
public class BtnTouchListener implements View.OnTouchListener {
    private final VerificationCodeActivity activity;

    public BtnTouchListener(VerificationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // mutate() gives this button its own drawable state, so the alpha of 80 out of 255
            // does not spread to other views sharing the same background resource.
            Drawable d = activity.btn.getBackground().mutate();
            d.setAlpha(event.getAction() == MotionEvent.ACTION_DOWN ? 80 : 255);
            activity.btn.setBackgroundDrawable(d);
        }
        return false;
    }
}
