/*
 * A play-control image view that shows one of three looks (a spinning loading icon, a play icon,
 * or a hidden suspend icon) and records which one is showing in state. Callers switch looks with
 * the show methods and read the result back with getState.
 */
package com.renlemex.ad.sm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.renlemex.ad.R;

public class SmAdPlayImageview extends AppCompatImageView {

    /**
     * Kept so showLoading can load the rotation animation resource.
     */
    public Context context;

    /**
     * 0 初始化
     * 1 加载中
     * 2 播放
     * 3 暂停
     */
    public int state = 0;

    public SmAdPlayImageview(Context context) {
        super(context);
        this.context = context;
    }

    public SmAdPlayImageview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SmAdPlayImageview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void showLoading() {
        // Guard so repeated calls while already loading do not restart the spin from the
        // beginning.
        if (state != 1) {
            setVisibility(View.VISIBLE);
            state = 1;
            setImageResource(R.mipmap.qqj_sdk_ic_listeningmodule_load);
            // Drops any running animation before the new rotation starts, so two animations never
            // stack.
            clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.qqj_sdk_rotate_anim);
            LinearInterpolator interpolator = new LinearInterpolator();
            // A linear interpolator turns the icon at a constant speed instead of easing in and
            // out.
            animation.setInterpolator(interpolator);
            startAnimation(animation);
        }
    }

    public void showSuspend() {
        // The suspend look sets its image but leaves the view GONE, so nothing is visible in state
        // 3.
        setVisibility(View.GONE);
        state = 3;
        clearAnimation();
        setImageResource(R.mipmap.qqj_sdk_ic_listeningmodule_suspend);
    }

    public void showPlay() {
        setVisibility(View.VISIBLE);
        state = 2;
        clearAnimation();
        setImageResource(R.mipmap.qqj_sdk_ic_listeningmodule_play);
    }

    public int getState() {
        return state;
    }
}
