/*
 * Operations a floating red-package pendant view must support: progress values, bottom text, tip
 * bubbles, completion and not-activated states, open and treasure-box animations, and listeners
 * for clicks and window focus. The animation methods take a standard Animator.AnimatorListener, so
 * callers get start, end and cancel callbacks from the view's animator. The view also reports
 * which page it is on.
 */
package com.bytedance.pangrowthsdk.luckycat.api.pendant;

import android.animation.Animator;
import android.view.View;

public interface IRedPackagePendantView {


    /**
     * Separate from setProgress, so an ad's progress can be shown apart from the main progress
     * value.
     */
    void setAdProgress(float curProgress);

    void setProgress(float progress);

    void setAdBottomText(String text);
    void showBottomText(String time);
    void hideBottomText();

    void showCompleteView();

    /**
     * The delay argument is a long, and the Ad variant takes the same pair of arguments as
     * showTips.
     */
    void showAdTips(String text,long delay);

    void showTips(String text,long delay);

    void hideTips();

    void showNotActivatedView();

    void setVisibility(int visibility);

    void playOpenAnimation(String coins, Animator.AnimatorListener animatorListener);

    void playLoadingTreasureBoxAnimation(Animator.AnimatorListener animatorListener);

    void playOpenTreasureBoxAnimation(String coins, Animator.AnimatorListener animatorListener);

    boolean isPlayingOpenAnimation();

    boolean isPlayingOpenEggAnimation();


    void hideLoadingTreasureBoxAnimation();

    void showAdOpenAnimation();

    /**
     * The FromConfig flag tells the view whether the tip text came from configuration.
     */
    void showTreasureTips(String text,boolean FromConfig);

    void hideTreasureTips();

    void setOnClickListener(View.OnClickListener onClickListener);

    void setWindowFocusChangedListener(IRedPackagePendantWindowFocusListener windowFocusChangedListener);

    void showRepeatPlayTips();

    /**
     * Overload of playOpenAnimation that also passes the progress value current when the animation
     * starts.
     */
    void playOpenAnimation(String coins,float curProgress, Animator.AnimatorListener animatorListener);

    void setFloatListener(IRedPackagePendantClickListener redPackageFloatListener);

    /**
     * String identifying the page the pendant is shown on, the same kind of value
     * IRedPackagePendantClickListener.onFloatViewClick receives.
     */
    String getPage();
}
