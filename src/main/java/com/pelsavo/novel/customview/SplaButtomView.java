/*
 * Relative layout that inflates spla_buttom_layout into itself and keeps the banner frame and
 * image view found in it. setBg tints the ic_icon_text drawable with the given colour through
 * BitmapUtils and shows the result in that image view. All three constructors store the context
 * and run the same inflation, so setBg can be used after any of them.
 */
package com.pelsavo.novel.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.pelsavo.novel.R;

import com.pelsavo.novel.utils.bitmap.BitmapUtils;

public class SplaButtomView extends RelativeLayout {

    public Context context;
    public FrameLayout frameLayout;
    public ImageView imageView;


    public SplaButtomView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * 解析xml
     */
    private void init() {
        LayoutInflater.from(context).inflate(R.layout.spla_buttom_layout,this);
        frameLayout = findViewById(R.id.read_banner_lay);
        imageView = findViewById(R.id.read_banner_iv);
    }

    public void setBg(int bgcolor){
        // imageView is null only when the inflated layout has no read_banner_iv, and then the call
        // does nothing.
        if(imageView!=null){
            Bitmap bitmap = BitmapUtils.replaceBitmapColor(context, bgcolor, R.drawable.ic_icon_text);
            imageView.setImageBitmap(bitmap);
        }
    }


    public SplaButtomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public SplaButtomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }
}
