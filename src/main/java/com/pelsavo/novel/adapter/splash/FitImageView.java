/*
 * An ImageView that takes the full width offered by its parent once it has a drawable, and derives
 * its height from the drawable's intrinsic aspect ratio. Without a drawable it measures like a
 * plain ImageView. The type field is only stored and returned here.
 */
package com.pelsavo.novel.adapter.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class FitImageView extends ImageView {
    public int type = 1;

    public FitImageView(Context context) {
        super(context);
    }

    public FitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null) {
            // The spec's mode is ignored: its size part is used as the width whether the mode is
            // EXACTLY, AT_MOST or UNSPECIFIED, so an UNSPECIFIED spec of size 0 gives 0 by 0.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // keep the drawable's aspect ratio at the measured width
            int height = (int) Math.ceil((float) width * d.getIntrinsicHeight() / d.getIntrinsicWidth());

            // For a width of 1080 and a 750x1334 drawable, height = ceil(1080 * 1334 / 750) =
            // ceil(1920.96) = 1921, and rounding up means the image is never cut short by a pixel.
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
