/*
 * Shows a pulsing button card that, when tapped, broadcasts an EventMessage on the default
 * EventBus instead of handling the tap itself. The pulse runs only while the view is visible:
 * onVisibilityChanged starts it, and hiding or detaching cancels it and drops the AnimatorSet.
 * Each finished round restarts itself through the UI handler. isAnimFinish and the animatorSet
 * reference together keep at most one round running. setBg colours the card from the page style
 * currently stored in ReadSettingManager.
 */
package com.pelsavo.novel.customview.book.read;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.renlemex.base.thread.HandlerManager;
import com.pelsavo.novel.R;
import com.pelsavo.novel.pagereader.utils.ReadSettingManager;
import com.pelsavo.novel.pagereader.view.PageStyle;

import app.novel.module.event.EventMessage;

import org.greenrobot.eventbus.EventBus;

public class NoAdBtnView extends LinearLayout {

    public Context context;
    public RelativeLayout relativeLayout;
    public CardView cardView;
    /**
     * True while no pulse round is running. startMyAnimator refuses to start while this is false,
     * so it must be set back to true before any cancel that should allow a later restart.
     */
    public boolean isAnimFinish = true;
    /**
     * Natural width of the button row, measured once in init and not assigned anywhere else, so
     * later text changes do not update it.
     */
    public int btnLayWidth;
    public TextView tvDes;

    public NoAdBtnView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public NoAdBtnView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public NoAdBtnView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }


    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.noad_btn_view_layout, this);
        relativeLayout = findViewById(R.id.ad_item_btn_lay);
        cardView = findViewById(R.id.noad_carview);
        tvDes = findViewById(R.id.ad_item_btn_tv);
        // Measuring with spec 0 (UNSPECIFIED) gives the natural width before any layout pass, so
        // btnLayWidth is set as soon as the view is built.
        relativeLayout.measure(0, 0);
        btnLayWidth = relativeLayout.getMeasuredWidth();
        // The tap is not acted on here; it only posts EventMessage code 13, and whatever
        // subscribes to that code handles it.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventMessage(13));
            }
        });


    }

    public void setNoAdTime(String tiem) {
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Every change to VISIBLE tries to start a pulse. The isAnimFinish guard turns repeated
        // VISIBLE calls into no-ops while a round is still running.
        if (visibility == View.VISIBLE) {
            startMyAnimator();
        } else {
            if (animatorSet != null) {
                // isAnimFinish is reset before the cancel so the next VISIBLE can start a fresh
                // round. Nulling animatorSet makes the restart runnable posted from onAnimationEnd
                // see a mismatch and do nothing.
                isAnimFinish = true;
                animatorSet.cancel();
                animatorSet = null;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Same teardown as hiding, so no animator keeps running against a view that has left the
        // window.
        if (animatorSet != null) {
            isAnimFinish = true;
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    public void setBg(int index) {
        // The colour comes from the page style index stored in ReadSettingManager at the moment of
        // the call.
        PageStyle pageStyle = PageStyle.getInstance(ReadSettingManager.getInstance().getPageStyleIndex());
        cardView.setCardBackgroundColor(pageStyle.getBgColor());
    }

    public AnimatorSet animatorSet;

    public void startMyAnimator() {
        if (!isAnimFinish) {
            return;
        }
        if (relativeLayout == null) {
            return;
        }
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        isAnimFinish = false;
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(relativeLayout, "scaleY", 0.9f, 1);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(relativeLayout, "scaleX", 0.9f, 1);
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(relativeLayout, "scaleY", 1, 0.9f);
        ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(relativeLayout, "scaleX", 1, 0.9f);
        animatorSet = new AnimatorSet();
        // setDuration on the set applies to each child animator. One round is therefore 600 ms
        // growing from 0.9 to full size plus 600 ms shrinking back, 1200 ms in all.
        animatorSet.setDuration(600);
        // Both axes grow together. Both shrink animators are each ordered after that pair, so they
        // also run together once it ends.
        AnimatorSet.Builder builder1 = animatorSet.play(objectAnimator1).with(objectAnimator2);
        builder1.before(objectAnimator3);
        builder1.before(objectAnimator4);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimFinish = true;
                final Animator ended = animation;
                // restart the pulse on the UI thread once this round ends, unless the set was dropped
                HandlerManager.getInstance().postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // cancel() also fires onAnimationEnd, but the posted runnable runs after
                        // the current UI message. By then a cancelled set has already been nulled
                        // or replaced, so only a round that ended naturally restarts the pulse.
                        if (animatorSet == ended) {
                            startMyAnimator();
                        }
                    }
                });

            }
        });
    }
}
