/*
 * Unlike the GuideView library, which cuts a highlighted hole around the target, this layer dims
 * the whole window evenly, and each component's fit position is never read.
 */
package com.binioter.guideview;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the GuideView library (com.binioter.guideview), which no registry serves: shows a
 * dimmed layer over the activity with each component's view placed below (or above) the target,
 * and removes it on hide.
 */
public class Guide {
    private final GuideBuilder builder;
    private FrameLayout layer;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        layer = new FrameLayout(activity);
        layer.setBackgroundColor(Color.argb(builder.alpha, 0, 0, 0));
        layer.setClickable(!builder.outsideTouchable);
        int[] target = new int[2];
        if (builder.targetView != null) {
            builder.targetView.getLocationInWindow(target);
        }
        int targetHeight = builder.targetView == null ? 0 : builder.targetView.getHeight();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            View view = component.getView(inflater);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = target[0] + component.getXOffset();
            params.topMargin = component.getAnchor() == Component.ANCHOR_TOP
                    ? Math.max(0, target[1] - component.getYOffset())
                    : target[1] + targetHeight + component.getYOffset();
            layer.addView(view, params);
        }
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    public void hide() {
        if (layer != null && layer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layer.getParent()).removeView(layer);
            if (builder.listener != null) {
                builder.listener.onDismiss();
            }
        }
    }

    public void release() {
        layer = null;
    }
}
