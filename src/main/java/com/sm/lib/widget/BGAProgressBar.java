/*
 * A ProgressBar drawn as a ring: a full unreached circle, a reached arc starting at the top, and
 * an integer percent, optionally with a label under it. Defaults are set first, XML attributes
 * override them, and maxStrokeWidth is then fixed from the final stroke widths. onMeasure forces a
 * square size and recomputes radius and arcRect, which drawProgress relies on. Drawing shifts the
 * origin by padding plus half the thicker stroke so the strokes fit inside the view. One Paint is
 * shared by every draw step, so each step sets the style, colour and size it needs before drawing.
 */
package com.sm.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.renlemex.ad.R;

/*圆形进度条，可配置的style参数：
 * 1、进度值文本颜色及字号
 * 2、下标题文本内容、颜色及字号。
 * 当下标题为空时，进度文本显示于控件圆心。
 * 3、进度条线条颜色、宽度以及是否为圆角
 * 4、是否显示进度文本值
 * 5、半径；测量时取宽高中的较小值，控件为正方形。*/
public class BGAProgressBar extends ProgressBar {

    /**
     * Ring, arc, percent and label all use this one Paint. Its stroke cap is set only by initAttr,
     * and only to ROUND.
     */
    public Paint paint;
    //进度文本颜色 默认 #70A800
    public int textColor;
    //进度文本字号 默认 12sp
    public int textSize;
    //下标题颜色 默认 #DDDDDD
    public int labelColor;
    //下标题字号 默认 8sp
    public int labelSize;
    //文本间距 默认 4dp
    public int textMargin;
    //已完成线条宽度 默认 2dp；线条颜色 #70A800
    public int reachedHeight;
    public int reachedColor;
    //未完成线条宽度 默认 1dp；线条颜色 #CCCCCC
    public int unReachedHeight;
    public int unReachedColor;
    //默认 false
    public boolean isCapRounded;
    //不显示进度内容，默认为 false
    public boolean isHiddenText;
    //默认 16dp
    public int radius;
    //绘制进度百分比文本
    public String progressText;
    //绘制下标题文本
    public String labelText;
    //用于描述文本属性的矩形对象（x,y,w,h）
    public Rect rect;
    //绘制进度条线的尺寸边界
    public RectF arcRect;
    //文本的宽度和高度
    public int textWidth;
    public int textHeight;
    //最大线条绘制尺寸
    public int maxStrokeWidth;

    public BGAProgressBar(Context context) {
        this(context, null);
    }

    public BGAProgressBar(Context context, AttributeSet attrs) {
        // The two-argument form uses the platform's progressBarStyle as its default style.
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public BGAProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This Rect is allocated once and reused by updateProgressText on every frame.
        rect = new Rect();
        // The order is required: initPaint creates the Paint that initAttr may change, and sets
        // defaults for initAttributes to override.
        this.initPaint(context);
        this.initAttributes(context, attrs);
        // Taken after the attributes are read, so it reflects XML widths. With the defaults of 2dp
        // and 1dp it equals 2dp in pixels.
        maxStrokeWidth = Math.max(reachedHeight, unReachedHeight);
    }

    /**
     * Every size here is stored in pixels for the current display.
     */
    private void initPaint(Context context) {

        this.paint = new Paint();
        this.paint.setAntiAlias(true);

        textColor = Color.parseColor("#70A800");
        textSize = sp2px(context, 12);

        labelColor = Color.parseColor("#DDDDDD");
        labelSize = sp2px(context, 8);

        textMargin = dp2px(context, 4);

        reachedColor = Color.parseColor("#70A800");
        reachedHeight = dp2px(context, 2);

        unReachedColor = Color.parseColor("#CCCCCC");
        unReachedHeight = dp2px(context, 1);

        isCapRounded = false;

        isHiddenText = false;

        radius = dp2px(context, 16);
    }

    /**
     * The cast truncates, e.g. 1.5dp at density 3 is 4.5 and becomes 4.
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics());
    }


    /**
     * The value is treated as sp, so the user's font scale applies, despite the parameter name.
     */
    public static int sp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dpVal, context.getResources().getDisplayMetrics());
    }


    private void initAttributes(Context context, AttributeSet attrs) {
        // Only attributes actually set in XML are visited through getIndexCount, so any others
        // keep their initPaint defaults.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BGAProgressBar);

        int indexCount = array.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = array.getIndex(i);
            this.initAttr(attr, array);
        }
        array.recycle();
    }

    /**
     * Unknown attributes are ignored. Dimensions go through getDimensionPixelOffset, which
     * truncates to whole pixels.
     */
    public void initAttr(int attr, TypedArray array) {

        if (attr == R.styleable.BGAProgressBar_bga_pb_textColor) {
            textColor = array.getColor(attr, textColor);
        } else if (attr == R.styleable.BGAProgressBar_bga_pb_textSize) {
            textSize = array.getDimensionPixelOffset(attr, textSize);
        } else if (attr == R.styleable.BGAProgressBar_bga_label_textColor) {
            labelColor = array.getColor(attr, labelColor);
        } else if (attr == R.styleable.BGAProgressBar_bga_label_textSize) {
            labelSize = array.getDimensionPixelOffset(attr, labelSize);

        } else if (attr == R.styleable.BGAProgressBar_bga_label_text) {
            labelText = array.getString(attr);

        } else if (attr == R.styleable.BGAProgressBar_bga_pb_textMargin) {
            textMargin = array.getDimensionPixelOffset(attr, textMargin);

        } else if (attr == R.styleable.BGAProgressBar_bga_pb_reachedColor) {
            reachedColor = array.getColor(attr, reachedColor);
        } else if (attr == R.styleable.BGAProgressBar_bga_pb_reachedHeight) {
            reachedHeight = array.getDimensionPixelOffset(attr, reachedHeight);

        } else if (attr == R.styleable.BGAProgressBar_bga_pb_unReachedColor) {
            unReachedColor = array.getColor(attr, unReachedColor);
        } else if (attr == R.styleable.BGAProgressBar_bga_pb_unReachedHeight) {
            unReachedHeight = array.getDimensionPixelOffset(attr, unReachedHeight);

        } else if (attr == R.styleable.BGAProgressBar_bga_pb_isCapRounded) {
            isCapRounded = array.getBoolean(attr, isCapRounded);
            // A false value leaves the Paint's default butt cap.
            if (isCapRounded) {
                this.paint.setStrokeCap(Paint.Cap.ROUND);
            }

        } else if (attr == R.styleable.BGAProgressBar_bga_pb_isHiddenText) {
            isHiddenText = array.getBoolean(attr, isHiddenText);
        } else if (attr == R.styleable.BGAProgressBar_bga_pb_radius) {
            radius = array.getDimensionPixelOffset(attr, radius);

        }
    }

    /**
     * super.onDraw is not called, so the ProgressBar's own drawables are never drawn.
     */
    @Override
    public synchronized void onDraw(Canvas canvas) {
        this.drawProgress(canvas);
    }

    private void drawProgress(Canvas canvas) {
        canvas.save();
        // Strokes are centred on their path, so the origin shifts by half the thicker one. For
        // example, padding 0 and a 6px stroke shift 3px, so the outer edge starts at the padding.
        int leftOffsize = this.getPaddingLeft() + maxStrokeWidth / 2;
        int topOffsize = this.getPaddingTop() + maxStrokeWidth / 2;
        canvas.translate(leftOffsize, topOffsize);

        // 绘制 unreached bar

        this.paint.setStyle(Paint.Style.STROKE);

        this.paint.setColor(unReachedColor);

        this.paint.setStrokeWidth(unReachedHeight);

        // The circle's centre is (radius, radius) in the shifted coordinates, matching arcRect.
        canvas.drawCircle(radius, radius, radius, this.paint);

        // 绘制reached bar

        this.paint.setStyle(Paint.Style.STROKE);

        this.paint.setColor(reachedColor);

        this.paint.setStrokeWidth(reachedHeight);

        // For example, progress 25 of max 100 gives a 90-degree sweep.
        float sweepAngle = getProgress() * 1.0f / getMax() * 360;


        //进度条由初始点(-90)，起始点开始画圆弧，跨度sweepAngle
        canvas.drawArc(arcRect, -90, sweepAngle, false, this.paint);

        //绘制文本内容（默认绘制）
        if (!this.isHiddenText) {
            //获取进度文本，计算文字宽度及高度
            updateProgressText();

            this.paint.setStyle(Paint.Style.FILL);

            this.paint.setColor(textColor);

            // With CENTER alignment, x equals radius centres the text. With no label, the baseline
            // drops half the text height below centre, e.g. textHeight 20 puts it at radius+10.
            this.paint.setTextAlign(Paint.Align.CENTER);
            //绘制文本或双文本
            if (labelText == null) {
                //当没有内标题文字，进度文字位置在圆心，设置文本出现位置为圆弧周围向下偏移字符高度一半；
                canvas.drawText(progressText, radius, radius + textHeight / 2, this.paint);
            } else {
                // With a label, the percent baseline sits at the centre and the label baseline 1.3
                // text heights lower, e.g. textHeight 20 puts it at radius+26.
                canvas.drawText(progressText, radius, radius, paint);

                this.paint.setStyle(Paint.Style.FILL);

                this.paint.setColor(labelColor);
                // The label size is left on the Paint, and updateProgressText resets the size
                // before the next percent is measured.
                this.paint.setTextSize(labelSize);
                this.paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(labelText, radius, (float) (radius + textHeight * 1.3), this.paint);
            }
        }

        // This undoes the translate so later drawing is not shifted.
        canvas.restore();
    }

    private void updateProgressText() {
        // The percent is truncated to an integer, e.g. progress 2 of 3 shows "66%".
        progressText = String.format("%d", (int) ((getProgress() * 1.0f / getMax()) * 100)) + "%";
        // The size is set before measuring, since a previous frame may have left the Paint at
        // labelSize.
        this.paint.setTextSize(textSize);
        this.paint.setStyle(Paint.Style.FILL);

        this.paint.getTextBounds(progressText, 0, progressText.length(), rect);
        textWidth = rect.width();
        textHeight = rect.height();
    }

    @Override
    public synchronized void onMeasure(final int widthMeasureSpec, final int hieghtMeasureSpec) {

        // The wanted size is the thicker stroke, the diameter and the horizontal padding. For
        // example, radius 32px, stroke 4px and padding 0 ask for 68px.
        int ultSize = maxStrokeWidth + radius * 2 + this.getPaddingLeft() + this.getPaddingRight();

        final int widthSize = resolveSize(ultSize, widthMeasureSpec);

        final int heightSize = resolveSize(ultSize, hieghtMeasureSpec);

        // The smaller resolved side wins, so the view is always square.
        int finalSize = Math.min(widthSize, heightSize);

        // radius is overwritten, so later measure passes start from the last measured radius, not
        // the XML value. For example, finalSize 100, padding 0 and stroke 4 give 48.
        radius = (finalSize - this.getPaddingLeft() - this.getPaddingRight() - maxStrokeWidth) / 2;

        if (arcRect == null) {
            arcRect = new RectF();
        }

        // arcRect is the circle's bounding box in the shifted coordinates.
        arcRect.set(0, 0, radius * 2, radius * 2);

        setMeasuredDimension(finalSize, finalSize);
    }


}
