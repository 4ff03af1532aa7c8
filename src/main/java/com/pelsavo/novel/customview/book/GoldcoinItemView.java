/*
 * One reward tier tile. It inflates its own layout, and setStateView, called from
 * GoldcoinGetView.setData, restyles it for a display state and fills in target time, reward and
 * icon. Its claim text opens MainActivity, posts Offset(2) on the default EventBus and then
 * reports to the IntCallback set through setCallBack, which lets the parent close its dialog. All
 * three constructors run init, so the tile works whether it is built in code or inflated from XML.
 */
package com.pelsavo.novel.customview.book;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.R;

import app.model.Offset;
import app.callback.IntCallback;

public class GoldcoinItemView extends RelativeLayout{
  public TextView priceTv;
  public TextView timeTv;
  public View bgView;
  public ImageView iv;
  public ImageView hasIv;
  public LinearLayout topLay;
  /**
   * Set by the parent after inflation; while it is null, a claim tap still opens MainActivity and
   * posts the event.
   */
  public IntCallback callBack;
  public TextView claimTv;
  public TextView jinbiTv;

  public void setCallBack(IntCallback callBack) {
    this.callBack = callBack;
  }
  public Context context;
  public GoldcoinItemView(Context context){
    super(context);
    this.context = context;
    init();
  }
  private void init() {
    LayoutInflater.from(context).inflate(R.layout.gold_coin_item_layout,this);
    priceTv = (TextView) findViewById(R.id.gold_coin_item_price_tv);
    timeTv = (TextView) findViewById(R.id.gold_coin_item_time_tv);
    bgView = findViewById(R.id.gold_coin_item_line_view);
    iv = (ImageView) findViewById(R.id.gold_coin_item_price_iv);
    hasIv = (ImageView) findViewById(R.id.gold_coin_item_has_iv);
    topLay = (LinearLayout) findViewById(R.id.gold_coin_item_top_lay);
    jinbiTv = (TextView) findViewById(R.id.jinbi_tv);

    claimTv = (TextView)findViewById(R.id.getiiii_tv);
    claimTv.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        MainActivity.invoke(context);
        org.greenrobot.eventbus.EventBus.getDefault().post(new Offset(2));
        if(callBack != null){
          // GoldcoinGetView.call does not read the tag and closes the dialog for any value.
          callBack.call(1);
        }
      }
    });
  }

  public GoldcoinItemView(Context context,@Nullable AttributeSet attrs) {
    super(context,attrs);
    this.context = context;
    init();
  }

  public GoldcoinItemView(Context context,@Nullable AttributeSet attrs,int defStyleAttr) {
    super(context,attrs,defStyleAttr);
    this.context = context;
    init();
  }

  public void setStateView(int tag, String time, String price, int iconResId, int ustatus){
    // The claim text is visible only for u_status 1, whatever the tag, so it can appear on a tile
    // in any style.
    if(ustatus==1){
      claimTv.setVisibility(VISIBLE);
    }else{
      claimTv.setVisibility(GONE);
    }
    // Tags 1 and 2 hide hasIv with different backgrounds; tag 2 sets a drawable, which a later tag
    // 1 or other call replaces with a plain color. Any other tag, including 0 and 3, shows hasIv
    // and greys the price and jinbi texts.
    if(tag ==1){
      bgView.setBackgroundColor(context.getResources().getColor(R.color.fff7f4));
      priceTv.setTextColor(getResources().getColor(R.color.fe7033));
      hasIv.setVisibility(View.GONE);
      topLay.setBackgroundColor(getResources().getColor(R.color.feb392));
    }else if(tag ==2){
      bgView.setBackgroundResource(R.drawable.cufe7033_line_shape_4);
      priceTv.setTextColor(getResources().getColor(R.color.fe7033));
      hasIv.setVisibility(View.GONE);
      topLay.setBackgroundColor(getResources().getColor(R.color.fe7033));
    }else{
      bgView.setBackgroundColor(getResources().getColor(R.color.f0f2f5));
      priceTv.setTextColor(getResources().getColor(R.color.c_999));
      jinbiTv.setTextColor(getResources().getColor(R.color.c_999));
      hasIv.setVisibility(View.VISIBLE);
      topLay.setBackgroundColor(getResources().getColor(R.color.d1d7de));
    }
    timeTv.setText(time);
    priceTv.setText(price);
    iv.setImageResource(iconResId);
  }
}
