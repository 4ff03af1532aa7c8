/*
 * Bottom action bar for scanned local books with a select-all toggle, delete and add. Every tap is
 * reported through callBack as 1 (select-all), 2 (delete) or 3 (add). selecttype mirrors the check
 * icon (1 unchecked, 2 checked) and is reset by cancle. setBtnCanClick dims or enables the delete
 * and add actions.
 */
package com.pelsavo.novel.customview.importbook;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelsavo.novel.R;

import app.callback.IntCallback;

public class ScanLocalButtomView extends RelativeLayout implements View.OnClickListener {
    public Context context;
    public ImageView selectIv;
    public TextView quanbuTv, delTv, addTv;
    public IntCallback callBack;
    /**
     * 1 means the select icon shows unchecked and 2 checked; onClick and cancle are the only
     * writers.
     */
    public int selecttype = 1;


    public ScanLocalButtomView(Context context) {
        super(context);

        this.context = context;

        init();

    }

    public ScanLocalButtomView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        init();

    }


    private void init() {
        LayoutInflater.from(context).inflate(R.layout.scan_local_button_layout, this);

        selectIv = findViewById(R.id.scan_book_buttom_select_iv);
        quanbuTv = findViewById(R.id.scan_book_buttom_all_tv);
        delTv = findViewById(R.id.scan_book_buttom_del_tv);
        addTv = findViewById(R.id.scan_book_buttom_add_tv);
        selectIv.setOnClickListener(this);
        quanbuTv.setOnClickListener(this);
        delTv.setOnClickListener(this);
        addTv.setOnClickListener(this);


    }

    /**
     * Resets only the icon and state; callBack is not notified.
     */
    public void cancle() {
        selecttype = 1;
        selectIv.setImageResource(R.mipmap.bookshelf_lmport_file_unchecked);
    }

    @Override
    public void onClick(View view) {
        // The icon and the "all" text share one action; callBack receives 1 before the icon flips,
        // so the listener sees the pre-toggle selecttype. setCallBack must run before the first
        // click because callBack is used without a null check.
        if (view.getId() == R.id.scan_book_buttom_select_iv || view.getId() == R.id.scan_book_buttom_all_tv) {
            callBack.call(1);
            if (selecttype == 1) {
                selecttype = 2;
                selectIv.setImageResource(R.mipmap.bookshelf_lmport_file_select);
            } else {
                selecttype = 1;
                selectIv.setImageResource(R.mipmap.bookshelf_lmport_file_unchecked);
            }
        } else if (view.getId() == R.id.scan_book_buttom_del_tv) {
            callBack.call(2);
        } else if (view.getId() == R.id.scan_book_buttom_add_tv) {
            callBack.call(3);
        }
    }

    public void setBtnCanClick(boolean canClick) {
        // The background is reassigned on every call, then mutate() keeps the alpha change (255 or
        // 50) from affecting other users of the same drawable.
        addTv.setBackgroundResource(R.drawable.gradients_fe8540_fe6633_shape_22);
        if (canClick) {
            delTv.setTextColor(getResources().getColor(R.color.f53646));
            addTv.getBackground().mutate().setAlpha(255);
            addTv.setTextColor(getResources().getColor(R.color.ffffff));
        } else {
            delTv.setTextColor(getResources().getColor(R.color.c60f53646));
            addTv.getBackground().mutate().setAlpha(50);
            addTv.setTextColor(getResources().getColor(R.color.c40ffffff));
        }

        // Only addTv's clickability changes; delTv stays clickable and only its colour signals the
        // state.
        addTv.setClickable(canClick);
    }

    public void setCallBack(IntCallback callBack) {
        this.callBack = callBack;
    }


}
