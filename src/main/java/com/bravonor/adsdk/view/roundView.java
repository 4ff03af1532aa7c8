/*
 * Draws a skip button as a TextView with a rounded, partly transparent background and centered
 * text. applyAttributes reads the size, margins, corner radius, colors, text size and touch ratio
 * from stored values through SpUtil and replaces the layout params; onDraw calls it before every
 * draw. When the stored "jump" value is "1", onTouchEvent ignores presses outside a centered area
 * scaled by lengthRatio. dispatchClick forwards to clickListener, which does nothing until it is
 * replaced.
 */
package com.bravonor.adsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravonor.adsdk.Interface.SkipClickListener;
import com.bravonor.adsdk.Utils.StringUtils2;
import com.bravonor.adsdk.Utils.SpUtil;
import com.bravonor.adsdk.global.GlobalConstants;

public class roundView extends TextView {
    /**
     * These sizes and margins are in dp and are converted to pixels wherever they are used.
     */
    public int width = 50;                         //宽
    public int height = 18;                        //高
    public int top = 25;                          //顶
    public int right = 25;                        //右
    /**
     * The centered fraction of the view's width and height that accepts a press when "jump" is
     * "1"; 1.0 is the whole view.
     */
    public float lengthRatio = 1.0f;                  //限制点击跳过的区域
    public float textSize =11;                      //字体大小
    public int roundRadius =5 ;                     //圆角

    public String textColor = "#ffffff";               //字体颜色
    public String bgColor = "#000000";                 //背景颜色
    /**
     * A percentage from 0 to 100, which alphaToHex turns into a two-digit hex alpha prefix.
     */
    public int bgAlpha = 30;                           //非透明 0~100

    public final Rect bounds = new Rect();
    public Paint paint = new Paint();
    /**
     * A no-op by default, so dispatchClick does nothing until a listener is assigned.
     */
    public SkipClickListener clickListener = new SkipClickListener() {
        @Override
        public void onSkipClick(Context context, View view) {
        }
    };
    public Context context;

    public roundView(Context context) {
        this(context, null);
        this.context = context;
    }
    public roundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public roundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void applyAttributes() {
        // 配置参数
        if (StringUtils2.isNotEmpty(SpUtil.getString(context, "lengthRatio"))) {
            lengthRatio = Float.parseFloat(SpUtil.getString(context, "lengthRatio"));
        } else {
            lengthRatio = 1.0f;
        }
        if (!"".equals(SpUtil.getString(context, "skipTextSize"))) {
            textSize = Float.valueOf(SpUtil.getString(context, "skipTextSize"));
        }
        // For the numeric keys, a stored 0 counts as absent and keeps the current value, so
        // preferences cannot set 0.
        if (SpUtil.getInt(context, "skipWidth") != 0) {
            width = SpUtil.getInt(context, "skipWidth");

        }
        if (SpUtil.getInt(context, "skipHeight") != 0) {
            height = SpUtil.getInt(context, "skipHeight");
        }
        if (SpUtil.getInt(context, "skipTop") != 0) {

            top = SpUtil.getInt(context, "skipTop");
        }
        if (SpUtil.getInt(context, "skipRight") != 0) {
            right = SpUtil.getInt(context, "skipRight");

        }
        if (SpUtil.getFloat(context, "skipRoundDp") != 0) {
            // The fractional part is dropped, so 5.7 becomes 5 dp.
            roundRadius = (int) SpUtil.getFloat(context, "skipRoundDp");

        }
        if (!"".equals(SpUtil.getString(context, "skipTextColor"))) {
            textColor = SpUtil.getString(context, "skipTextColor");
        }
        if (!"".equals(SpUtil.getString(context, "skipBgColor"))) {
            bgColor = SpUtil.getString(context, "skipBgColor");
        }
        if (SpUtil.getInt(context, "skipBgColorNoClarity") != 0) {
            bgAlpha = SpUtil.getInt(context, "skipBgColorNoClarity");
        }
        if (bgColor.contains("#")) {
            // The '#' is removed so the "#AA" prefix from alphaToHex can be joined to the
            // remaining color digits.
            bgColor = bgColor.replace("#", "");
        }
        this.setGravity(Gravity.CENTER_VERTICAL);


        // The dp width and height are converted to pixels and truncated to int.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width,context.getResources().getDisplayMetrics()),
                (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,context.getResources().getDisplayMetrics()));

        // Right alignment plus the margins places the button in the parent's top right corner; the
        // rule only takes effect inside a RelativeLayout.
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        //屏幕高宽比大于2时顶部多留20dp
        if(GlobalConstants.Width !=0&&
                GlobalConstants.Height !=0) {
            // A 1080×2340 screen gives 2.17, which is over 2, so the top margin becomes top + 20
            // dp; if either dimension is 0 the ratio is skipped and plain top is used.
            float aspectRatio = (float) GlobalConstants.Height / (float) GlobalConstants.Width;
            if(aspectRatio > 2) {
                lp.setMargins(0,(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, top+ 20, context.getResources().getDisplayMetrics()),(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, right,context.getResources().getDisplayMetrics()),0);
            }else {
                lp.setMargins(0,(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, top, context.getResources().getDisplayMetrics()),(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, right,context.getResources().getDisplayMetrics()),0);
            }

        }else {
            lp.setMargins(0,(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, top, context.getResources().getDisplayMetrics()),(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, right,context.getResources().getDisplayMetrics()),0);

        }

        setLayoutParams(lp);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();

    }

    public void dispatchClick(Context context) {
        clickListener.onSkipClick(context,this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Stored values are read again on every draw, so a changed value shows on the next draw.
        applyAttributes();
        paint.setAntiAlias(true);
        this.getDrawingRect(bounds);
        // The background covers the configured dp size from the view's origin, not the view's
        // measured bounds.
        Rect localRect = new Rect(0, 0,
                (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width,context.getResources().getDisplayMetrics()),
                (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,context.getResources().getDisplayMetrics()));
        RectF localRectF = new RectF(localRect);

        canvas.drawARGB(0, 0, 0, 0);
        // A bgAlpha of 30 with bgColor 000000 gives "#4D000000".
        String alphaColor = alphaToHex(bgAlpha) + bgColor;
        paint.setColor(Color.parseColor(alphaColor));
        canvas.drawRoundRect(localRectF, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, roundRadius,context.getResources().getDisplayMetrics()),
                (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, roundRadius,context.getResources().getDisplayMetrics()), paint);

        //text
        //获取textView的画笔对象    ---注意:mPaint是TextView的字段
        Paint textPaint = getPaint();

        //设置textView笔的颜色  ---在一个状态选择器中使用TextView的paint得到的colorState颜色是没有根据状态而改变的,必须显示的调用textView.setTextColor()之后才有效.
        textPaint.setColor(Color.parseColor(textColor));
        // This replaces any text size set on the TextView with textSize in dp.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSize,context.getResources().getDisplayMetrics()));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // The text is centered on the drawing rect, which can differ from the background rect when
        // the measured size differs from the configured one.
        float baseX = bounds.centerX();

        //计算基线,用于使文本垂直居中
        float baseY = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;

        canvas.drawText(getText().toString(), baseX, baseY, textPaint);


    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A missing or empty "jump" counts as "0", which skips the area check and leaves normal
        // touch handling.
        String jump = "0";
        if (StringUtils2.isNotEmpty(SpUtil.getString(context, "jump"))) {
            jump = SpUtil.getString(context, "jump");
        }
        if ("1".equals(jump)) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //获取触摸的点的位置
                float x = event.getX();
                float y = event.getY();
                double heightMax;
                double widthMax;
                // These locals shadow the top and right margin fields, and only their differences,
                // the view's size, are used.
                int left = getLeft();
                int right = getRight();
                int top = getTop();
                int bottom = getBottom();
                int viewHeight = bottom - top;
                int viewWidth = right - left;
                int widthC = viewWidth / 2;
                int heightC = viewHeight / 2;
                // A width of 100 with a ratio of 0.6 gives widthMax 30, so x must fall in 20..80.
                widthMax = viewWidth * (lengthRatio / 2.0);
                if (x < widthC - widthMax || x > widthC + widthMax) {

                    // Only ACTION_DOWN is checked; returning false for it means this view gets no
                    // further events of that gesture, so no click follows.
                    return false;
                }
                heightMax = viewHeight * (lengthRatio / 2.0);
                if (y > heightC + heightMax || y < heightC - heightMax) {

                    return false;
                }

            }
        }

        return super.onTouchEvent(event);
    }
    private String alphaToHex(int alphaProgress) {
        // Converts the alpha percentage into the corresponding integer alpha range.
        alphaProgress = Math.round(0xff * alphaProgress * 1.0f / 100);
        // At 30 percent, round(255 × 30 / 100) = round(76.5) = 77, which is hex "4d".
        String alphaHex = Integer.toHexString(alphaProgress);
        // Single-digit results are padded: 5 percent gives 13, which is "d" and becomes "0d".
        if (alphaHex.length() < 2) {
            alphaHex = "0" + alphaHex;
        }
        return "#" + alphaHex.toUpperCase();
    }


}
