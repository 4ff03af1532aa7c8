/*
 * Flies a copy of an image along a curved path from one view to another. doCartAnimator adds a
 * temporary ImageView to a container and builds a quadratic path between the two views' positions
 * in that container's coordinates. It then moves the copy along the path for 700 ms at constant
 * speed. When the animation ends, the copy is removed and the optional listener is told.
 */
package com.pelsavo.novel.utils.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class AnimatorUtils {

    /**
     * 做购物车抛物线的动画
     *
     * @param mActivity       当前的Activity
     * @param startView       自定义的图片ImageView
     * @param endView         Activity布局文件中底部显示的 购物车ImageView  图片
     * @param animViewGroup   动画添加到的Activity的根view中
     * @param onAnimatorListener
     */
    public static void doCartAnimator(final Activity mActivity, ImageView startView, View endView,
                                      final ViewGroup animViewGroup, final OnAnimatorListener onAnimatorListener) {
        // Any null argument ends the call with no animation and no listener callback.
        if (mActivity == null) return;
        if ((startView == null) || (endView == null) || animViewGroup == null) return;
        final ImageView flyImageView = new ImageView(mActivity); //通过代码的形式添加ImageView
        flyImageView.setPadding(1, 1, 1, 1);
        flyImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        flyImageView.setImageDrawable(startView.getDrawable());
        // The flying copy is 70 by 70 pixels.
        int width = 70;
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);  // * 根据自己的需要设置ImageView的大小
        animViewGroup.addView(flyImageView, params);

        int parent[] = new int[2]; //获取ViewGroup在窗口中的位置
        animViewGroup.getLocationInWindow(parent);

        int startLoc[] = new int[2];    //  获取图片一进来的时候坐标
        startView.getLocationInWindow(startLoc);

        int endLoc[] = new int[2]; //  获取图片结束时候的坐标
        endView.getLocationInWindow(endLoc);

        // Window coordinates minus the container's give positions inside the container. The path
        // starts at startView's center and ends a fifth of the way across endView's top edge.
        // Example: startView at window (100, 400), 200 wide and 100 high, with the container at
        // (0, 50), gives start (100+100, 400-50+50) = (200, 400).
        float startX = startLoc[0] - parent[0] + startView.getWidth() / 2;
        float startY = startLoc[1] - parent[1] + startView.getHeight() / 2;
        float toX = endLoc[0] - parent[0] + endView.getWidth() / 5;
        float toY = endLoc[1] - parent[1];

        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point shares startY and sits halfway in x, so the path leaves the start
        // horizontally and bends down or up to the end point.
        path.quadTo((startX + toX) / 2, startY, toX, toY);
        final PathMeasure pathMeasure = new PathMeasure(path, false);

        // The animated value runs from 0 to the path length, and getPosTan turns each distance
        // into a point on the path.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, pathMeasure.getLength());
        valueAnimator.setDuration(700);
        valueAnimator.setInterpolator(new LinearInterpolator()); // 是使用匀速曲线
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (Float) valueAnimator.getAnimatedValue();
                float currentPosition[] = new float[2]; //坐标
                // The point is applied as translation, so the copy follows the path only while its
                // laid-out position is the container's top-left corner.
                pathMeasure.getPosTan(value, currentPosition, null);
                flyImageView.setTranslationX(currentPosition[0]);
                flyImageView.setTranslationY(currentPosition[1]);
            }
        });
        // Adding the end listener right after start() still catches the end, which arrives on a
        // later frame.
        valueAnimator.start();
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The copy is removed before the listener is notified, so the listener sees the
                // container without it.
                animViewGroup.removeView(flyImageView);
                if (onAnimatorListener != null) {
                    onAnimatorListener.onAnimationEnd(animator);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    public interface OnAnimatorListener {
        void onAnimationEnd(Animator animator);
    }

}
