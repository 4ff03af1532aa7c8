package app.sign;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * The shake of a sign-in card that can be repaired: a short swing left and right about its centre.
 */
public class CardShakeHelper {

    public static ObjectAnimator getShakeAnimator(View view) {
        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(0.25f, -6f), Keyframe.ofFloat(0.5f, 0f),
                Keyframe.ofFloat(0.75f, 6f), Keyframe.ofFloat(1f, 0f));
        return ObjectAnimator.ofPropertyValuesHolder(view, rotation).setDuration(400);
    }
}
