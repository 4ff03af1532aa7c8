/*
 * Inflates a placeholder banner holding one image, and tints it to match the reader's current page
 * style whenever setBg is called.
 */
package com.pelsavo.novel.customview.book.read;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pelsavo.novel.R;
import com.pelsavo.novel.pagereader.utils.ReadSettingManager;
import com.pelsavo.novel.pagereader.view.PageStyle;
import com.pelsavo.novel.utils.bitmap.BitmapUtils;

public class ReadBannerDeafaultView extends FrameLayout {

    public Context context;
    public ImageView deafultIv;
    public FrameLayout layout;

    public ReadBannerDeafaultView(Context context) {
        super(context);
        this.context = context;
        init(context);

    }

    public ReadBannerDeafaultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);

    }

    public ReadBannerDeafaultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);

    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.read_banner_deafault_view_layout, this);
        deafultIv = findViewById(R.id.read_banner_iv);
        layout = findViewById(R.id.banner_deafault_lay);
    }

    public void setBg() {
        // Only the image view is checked here; layout is used as found by init.
        if (deafultIv != null) {
            PageStyle pageStyle = PageStyle.getInstance(ReadSettingManager.getInstance().getPageStyleIndex());
            // The background takes the page style's progress-bar colour, while the icon is
            // recoloured with the style's other colour.
            layout.setBackgroundColor(pageStyle.getProssBarColor());
            Bitmap bitmap = BitmapUtils.replaceBitmapColor(context, pageStyle.getOtherColor(), R.drawable.ic_icon_text);
            // If recolouring returns null, the untinted drawable is shown instead, so the image is
            // not left blank.
            if (bitmap != null) {
                deafultIv.setImageBitmap(bitmap);
            }else {
                deafultIv.setImageResource(R.drawable.ic_icon_text);
            }

        }
    }

}
