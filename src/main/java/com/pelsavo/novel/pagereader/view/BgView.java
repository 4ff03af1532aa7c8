/*
 * Paints a vertical two-colour gradient over a rectangle whose size the caller supplies. setBg
 * must run before the first useful draw, since it stores the width and height and installs a
 * shader built from the page style's two background colours. onDraw then fills from the origin to
 * that stored size.
 */
package com.pelsavo.novel.pagereader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelsavo.novel.pagereader.utils.ReadSettingManager;

/**
 * 绘制纵向渐变背景
 */
public class BgView extends View {
    /**
     * Gradient stops: the first colour sits at the top, and the second is reached at 60% of the
     * height and holds below that.
     */
    public  float[] jianbianposis;
    public int w;
    public int h;
    public Paint paint;

    public BgView(Context context) {
        super(context);
        jianbianposis=new float[]{0,0.6f};
        PageStyle.getInstance(ReadSettingManager.getInstance().getPageStyleIndex());
        paint = new Paint();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0,0,w,h,paint);
    }

    /**
     * Height comes before width in the parameters. The gradient spans 0 to h vertically, so with h
     * 1000 the blend finishes at y 600.
     */
    public void setBg(PageStyle pageStyle, int h, int w){
        this.w=w;
        this.h=h;
        paint.setColor(Color.GREEN);
        LinearGradient lg=new LinearGradient(0,0,0,h,new int[]{
                pageStyle.getBgColor(), pageStyle.getBgColor2()},
                jianbianposis,
                Shader.TileMode.REPEAT);//渲染器
        // The shader, not the plain colour set above, supplies the fill drawn in onDraw.
        paint.setShader(lg);//为画笔设置渲染器
    }

    public BgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        jianbianposis=new float[]{0,0.6f};
        PageStyle.getInstance(ReadSettingManager.getInstance().getPageStyleIndex());
        paint = new Paint();
    }

    public BgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        jianbianposis=new float[]{0,0.6f};
        paint = new Paint();
    }
}
