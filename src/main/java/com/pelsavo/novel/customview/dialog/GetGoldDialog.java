/*
 * Shows a popup reward dialog for a coin or red envelope amount. The setters may run before or
 * after onCreate: they update any view that already exists and also cache the values in priceTxt,
 * extraTipTxt and hbIconSet, which onCreate applies. shwowMy resets flag and count, starts a
 * GetGoldTimerThread for this dialog and then shows it. The handler is a GetGoldHandler that also
 * holds this dialog.
 */
package com.pelsavo.novel.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.app.novel.dialog.helper.GetGoldDismissListener;
import core.app.novel.dialog.helper.GetGoldTimerThread;
import core.app.novel.dialog.helper.GetGoldHandler;

import com.pelsavo.novel.R;

public class GetGoldDialog extends Dialog {
    public Context context;
    public Dialog dialog;
    /**
     * flag and count are reset by shwowMy before each timer thread starts.
     */
    public boolean flag = true;
    public int count = 0;
    public TextView priceTv;
    public TextView extraTipTv;
    public ImageView redEnvelopeIcon;
    public Handler handler = new GetGoldHandler(this);

    public GetGoldDialog(Context context) {
        super(context, R.style.Mydialog2);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_gold_dialog_layout);
        //设置可取消
        setCanceledOnTouchOutside(true);
        LinearLayout getgoldlay = findViewById(R.id.get_gold_dialog_lay);
        // mutate gives this layout its own copy of the background, so the alpha of 150 out of 255
        // does not change other views that share the drawable.
        getgoldlay.getBackground().mutate().setAlpha(150);
        priceTv = findViewById(R.id.get_gold_dialog_price_tv);
        extraTipTv = findViewById(R.id.gold_erwai_tv);
        redEnvelopeIcon = findViewById(R.id.geticom_hongbao_iv);
        // priceTxt defaults to an empty string, so the price field is blank if no setter ran.
        priceTv.setText(priceTxt);
        if (extraTipTxt != null) {
            extraTipTv.setText(extraTipTxt);
        }
        if (hbIconSet) {
            redEnvelopeIcon.setImageResource(R.mipmap.icon_red_envelope_popup_window);
        }
        this.dialog = this;
        setOnDismissListener(new GetGoldDismissListener(this));
    }

    /**
     * 设置红包金额
     */
    public void setHbPrice(String pas) {
        if (priceTv != null) {
            priceTv.setText("+" + pas);
        }
        // For example, pas "0.5" is cached and shown as "+0.5" with the red envelope icon.
        priceTxt = "+" + pas;
        extraTipTxt = "恭喜获得";
        hbIconSet = true;
        if (extraTipTv != null) {
            extraTipTv.setText("恭喜获得");
        }
        if (redEnvelopeIcon != null) {
            redEnvelopeIcon.setImageResource(R.mipmap.icon_red_envelope_popup_window);
        }
    }

    /**
     * 金币价格
     */
    public void setPrice(String pas,int type) {
        if (priceTv != null) {
            priceTv.setText("+" + pas+"金币");
        }
        priceTxt = "+" + pas+"金币";
        // For example, setPrice("20", 2) gives "+20金币" and "恭喜额外获得", while type 1 gives "恭喜获得".
        // This setter does not change the icon.
        extraTipTxt = type == 1 ? "恭喜获得" : "恭喜额外获得";
        if (extraTipTv != null) {
            if(type == 1) {
                extraTipTv.setText("恭喜获得");
            }else{
                extraTipTv.setText("恭喜额外获得");
            }
        }
    }


    public  String  priceTxt = "";
    private String extraTipTxt = null;
    private boolean hbIconSet = false;
    /**
     * The timer thread starts before show is called, and a new thread starts on every call.
     */
    public void shwowMy() {
        flag = true;
        count = 0;
        GetGoldTimerThread threadProxy = new GetGoldTimerThread(this);
        threadProxy.start();
        this.show();
    }



}
