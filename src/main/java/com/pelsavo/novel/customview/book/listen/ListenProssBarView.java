/*
 * Draws a flat horizontal progress bar: a full-width track, and over it a fill whose width is
 * pross percent of the display width. Both are lineHeight thick and centred vertically in a
 * displayHeight band. Sizes and paints are set in initData, which only the attribute-set
 * constructor calls. setPross stores the percentage and requests a redraw.
 */
package com.pelsavo.novel.customview.book.listen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelsavo.novel.R;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.utils.other.UIUtils;

//自定义  听书页面听书内容进度条
public class ListenProssBarView extends View {
    public Context context;
    public Paint defaltLinePaint,proLinePaint,yuanPaint;
    public TextPaint textPaint;
    /**
     * These are pixel defaults that initData replaces. displayWidth becomes the full display
     * width, not the view's measured width.
     */
    public int displayHeight = 20,//控件高度
            displayWidth = 20,//控件宽度
            lineHeight = 20,//进度条高度
            yuanWidth = 20,//圆形高度和宽度
            yuanRightMargin=10,//圆形距离最右侧的距离
            pross=0;//进度

    public ListenProssBarView(Context context) {
        super(context);
    }

    public ListenProssBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initData();
    }

    public ListenProssBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initData(){
        displayHeight = ScreenUtils.dpToPx(20);
        lineHeight = ScreenUtils.dpToPx(5);//进度条高度
        displayWidth = (int) UIUtils.getInstance(context).displayMetricsWidth;

        defaltLinePaint = new Paint();
        defaltLinePaint.setColor(context.getResources().getColor(R.color.c2b3138));//进度条默认颜色
        defaltLinePaint.setAntiAlias(true);
        defaltLinePaint.setStyle(Paint.Style.FILL);

        proLinePaint = new Paint();
        proLinePaint.setAntiAlias(true);
        proLinePaint.setColor(context.getResources().getColor(R.color.c989fa6));//进度条进度颜色
        proLinePaint.setStyle(Paint.Style.FILL);

        yuanPaint = new Paint();
        yuanPaint.setAntiAlias(true);
        yuanPaint.setColor(context.getResources().getColor(R.color.ffffff));
        yuanPaint.setStyle(Paint.Style.FILL);

        textPaint=new TextPaint();
        textPaint.setColor(context.getResources().getColor(R.color.c989fa6));
        textPaint.setTextSize(ScreenUtils.spToPx(10));
        textPaint.setAntiAlias(true);
        yuanWidth = (int) (textPaint.getTextSize()*11+ ScreenUtils.dpToPx(10));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Both rectangles share one vertical span computed with integer division: at 2 px per dp,
        // a 40 px band and a 10 px line span y 15 to 25.
        super.onDraw(canvas);
        //绘制默认进度条
        canvas.drawRect(0,displayHeight/2-lineHeight/2, displayWidth,displayHeight/2+lineHeight/2,defaltLinePaint);
        //绘制当前进度条
        canvas.drawRect(0,displayHeight/2-lineHeight/2, getProssWidth(),displayHeight/2+lineHeight/2,proLinePaint);

    }

    /**
     * 设置进度  百分比计算的
     * @param pross*/
    public void setPross(int pross) {
        // pross is a percentage and is not clamped, so a value above 100 draws the fill past the
        // track's end.
        this.pross = pross;
        invalidate();
    }

    private int getProssWidth(){
        // For example, displayWidth 1080 and pross 25 give 1080/100*25 = 270 px, truncated to an
        // int.
        double w1= 1.00*displayWidth/100.00*pross;
        return (int) w1;
    }
}
