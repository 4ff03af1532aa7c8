/*
 * Shows a reward popup whose text and icon showType picks. onCreate inflates the layout, dims the
 * root layout's background and keeps the price text and icon in fields for showType.
 */
package com.pelsavo.novel.customview.dialog.read;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsavo.novel.R;

public class GetGoldDialog extends Dialog {

    public Context context;
    public TextView tvPrice;
    public ImageView iv;
    public TextView tvMsg;

    public GetGoldDialog(Context context) {
        super(context, R.style.Mydialog2);
        this.context=context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_gold_dialog_layout);
        setCanceledOnTouchOutside(true);
        LinearLayout lay=(LinearLayout)findViewById(R.id.get_gold_dialog_lay);
        // mutate gives this view its own drawable state, so the alpha of 150 out of 255 does not
        // change other users of the same background resource.
        lay.getBackground().mutate().setAlpha(150);
        tvPrice=(TextView)findViewById(R.id.tv_price_get_gold);
        tvMsg=(TextView)findViewById(R.id.tv_msg_get_gold);
        iv=(ImageView) findViewById(R.id.iv_get_gold);
    }

    /**
     * Types 1 to 4 each pick a text pattern and an icon; other values change nothing, and before
     * onCreate the null checks leave the views untouched. Types 1 and 2 put a plus sign before the
     * price, types 3 and 4 do not.
     */
    public void showType(String price,int type){
        if(type==1)//1:金币
        {
            if(tvPrice!=null)
            tvPrice.setText("+"+price+"金币");
            if(iv!=null)
                iv.setImageResource(R.mipmap.welfare_toast_goldcoin);
        }
        if(type==2)//福利红包
        {
            if(tvPrice!=null)
                tvPrice.setText("+"+price+"元现金");
            if(iv!=null)
                iv.setImageResource(R.mipmap.icon_red_envelope_popup_window);
        }

        if(type==3)//3.分钟免广告
        {
            if(tvPrice!=null)
                tvPrice.setText(price+"分钟免广告");
            if(iv!=null)
                iv.setImageResource(R.mipmap.ic_reward_no_ad);
        }
        if(type==4)//4.元提现金额
        {
            if(tvPrice!=null)
                tvPrice.setText(price+"元提现金额");
            if(iv!=null)
                iv.setImageResource(R.mipmap.icon_red_envelope_popup_window);
        }
    }
}
