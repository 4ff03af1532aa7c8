/*
 * Shows a last-read book reminder meant to sit in a bottom dialog. setData fills the cover, the
 * title and the chapter line from a CollBookBean, and the close icon dismisses whatever dialog was
 * passed to setButtomDialogView.
 */
package com.pelsavo.novel.customview.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.customview.dialog.ButtomDialogView;
import com.sm.lib.image.ImageManager;

/**
 *  上次阅读书籍提示
 */
@Deprecated
public class OneceLookBookView extends RelativeLayout {

    public CollBookBean collBookBean;
    public Context context;
    public ImageView iv;

    public TextView nameTv;
    public TextView timeTv;
    public TextView btn;

    public ButtomDialogView buttomDialogView;

    public OneceLookBookView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public OneceLookBookView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public OneceLookBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.onece_lookbook_layout,this);
        iv = (ImageView) findViewById(R.id.onece_lookbook_iv);
        nameTv = (TextView) findViewById(R.id.onece_lookbook_nametv);
        timeTv = (TextView) findViewById(R.id.onece_lookbook_timetv);
        btn = (TextView) findViewById(R.id.onece_lookbook_btn);

        findViewById(R.id.onece_lookbook_close_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without an earlier setButtomDialogView call, the close icon does nothing.
                if (buttomDialogView != null){
                    buttomDialogView.dismiss();
                }
            }
        });
    }

    public void setButtomDialogView(ButtomDialogView buttomDialogView) {
        this.buttomDialogView = buttomDialogView;
    }

    public void setData(CollBookBean collBookBean) {
        this.collBookBean = collBookBean;
        // The cover loads with corner value 5 and 0 as the placeholder argument.
        ImageManager.loadRoundImage(context, collBookBean.getCover(), iv, 5, 0);
        nameTv.setText("《" + collBookBean.getName() + "》");
        // The name is wrapped in 《》, and read_chapter is shown plus one, so a stored 4 reads as
        // chapter 5.
        timeTv.setText("你上次已读到第" + (collBookBean.getRead_chapter()+1) + "章");
    }
}
