/*
 * A FrameLayout holding one TextView that every text call writes into, so each text replaces the
 * last. The progress values, page and listeners are plain public fields. Progress changes are only
 * stored and never drawn here. Animation calls reduce to showing their coin text in that TextView,
 * and callers are always told that no animation is playing. PangrowthRedView fills page; otherwise
 * getPage returns an empty string.
 */
package com.bytedance.pangrowthsdk.luckycat.impl.pendant;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.pangrowthsdk.luckycat.api.pendant.IRedPackagePendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.pendant.IRedPackagePendantView;
import com.bytedance.pangrowthsdk.luckycat.api.pendant.IRedPackagePendantWindowFocusListener;

/**
 * The red-package pendant: a small view that shows its progress and its texts. Without luckycat
 * it is the whole pendant; with it, PangrowthRedView also loads the page it belongs to.
 */
public class RedViewImpl extends FrameLayout implements IRedPackagePendantView {
    /**
     * The one TextView that bottom text, tips, treasure tips and coin texts all share.
     */
    public final TextView textView;
    public float progress;
    public float adProgress;
    /**
     * Starts empty so that getPage does not return null before a subclass sets it.
     */
    public String page = "";
    public IRedPackagePendantWindowFocusListener windowFocusListener;
    public IRedPackagePendantClickListener floatListener;

    public RedViewImpl(Context context) {
        super(context);
        textView = new TextView(context);
        addView(textView);
    }

    @Override
    public void setAdProgress(float curProgress) {
        adProgress = curProgress;
    }

    @Override
    public void setProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public void setAdBottomText(String text) {
        // Changes only the text, not the visibility, so it shows only once something has made the
        // TextView visible.
        textView.setText(text);
    }

    @Override
    public void showBottomText(String time) {
        textView.setText(time);
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBottomText() {
        textView.setVisibility(View.GONE);
    }

    @Override
    public void showCompleteView() {
        // Complete is stored as progress 1, the opposite end from showNotActivatedView's 0.
        progress = 1f;
    }

    @Override
    public void showAdTips(String text, long delay) {
        showTips(text, delay);
    }

    @Override
    public void showTips(String text, long delay) {
        showBottomText(text);
        // A delay of 0 or less leaves the tip shown until hideTips or hideBottomText is called.
        // Otherwise it hides after delay milliseconds on the view's handler.
        if (delay > 0) {
            postDelayed(this::hideTips, delay);
        }
    }

    @Override
    public void hideTips() {
        hideBottomText();
    }

    @Override
    public void showNotActivatedView() {
        progress = 0f;
    }

    @Override
    public void playOpenAnimation(String coins, Animator.AnimatorListener animatorListener) {
        // Uses the progress already stored, through the overload that takes it.
        playOpenAnimation(coins, progress, animatorListener);
    }

    @Override
    public void playLoadingTreasureBoxAnimation(Animator.AnimatorListener animatorListener) {
    }

    @Override
    public void playOpenTreasureBoxAnimation(String coins, Animator.AnimatorListener animatorListener) {
        showBottomText(coins);
    }

    @Override
    public boolean isPlayingOpenAnimation() {
        // No animation is ever run here, so both checks report none in progress.
        return false;
    }

    @Override
    public boolean isPlayingOpenEggAnimation() {
        return false;
    }

    @Override
    public void hideLoadingTreasureBoxAnimation() {
    }

    @Override
    public void showAdOpenAnimation() {
    }

    @Override
    public void showTreasureTips(String text, boolean fromConfig) {
        showBottomText(text);
    }

    @Override
    public void hideTreasureTips() {
        hideBottomText();
    }

    @Override
    public void setWindowFocusChangedListener(IRedPackagePendantWindowFocusListener windowFocusChangedListener) {
        windowFocusListener = windowFocusChangedListener;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // The FrameLayout handling runs first. The listener, if set, is told afterwards; with no
        // listener, nothing more happens.
        super.onWindowFocusChanged(hasWindowFocus);
        if (windowFocusListener != null) {
            windowFocusListener.onWindowFocusChanged(hasWindowFocus);
        }
    }

    @Override
    public void showRepeatPlayTips() {
    }

    @Override
    public void playOpenAnimation(String coins, float curProgress, Animator.AnimatorListener animatorListener) {
        // Stores the given progress before showing the coin text, so later showCompleteView or
        // showNotActivatedView calls overwrite it.
        progress = curProgress;
        showBottomText(coins);
    }

    @Override
    public void setFloatListener(IRedPackagePendantClickListener redPackageFloatListener) {
        floatListener = redPackageFloatListener;
    }

    @Override
    public String getPage() {
        return page;
    }
}
