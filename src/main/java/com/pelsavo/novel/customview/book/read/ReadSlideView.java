/*
 * Paints a vertical gradient, transparent at the top and fading towards the page background
 * colour, over a rectangle whose size the caller passes in setBg instead of the measured view
 * size.
 */
package com.pelsavo.novel.customview.book.read;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelsavo.novel.R;
import com.pelsavo.novel.pagereader.view.PageStyle;

public class ReadSlideView extends View {

    public Paint paint;
    public int w, h;
    /**
     * Stop positions matched one-to-one with the two colours built in setBg.
     */
    public float[] jianbianposis = new float[]{0, 1.3f};

    public ReadSlideView(Context context) {
        super(context);
        paint = new Paint();
    }

    public ReadSlideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
    }

    public ReadSlideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Uses the size from setBg, so before that call w and h are 0 and nothing visible is
        // drawn.
        canvas.drawRect(0, 0, w, h, paint);
    }

    public void setBg(PageStyle pageStyle, int vieww, int viewh) {
        this.w = vieww;
        this.h = viewh;

        // The shader set below decides the fill, so this colour does not show through.
        paint.setColor(Color.GREEN);

        int[] colors = new int[]{getResources().getColor(R.color.transparent),pageStyle.getBgColor()};
        // Runs from y=0 to y=viewh, with REPEAT tiling beyond that height.
        LinearGradient linearGradient = new LinearGradient(0,0,0,viewh,colors,jianbianposis, Shader.TileMode.REPEAT);
        paint.setShader(linearGradient);
        invalidate();
    }


}
