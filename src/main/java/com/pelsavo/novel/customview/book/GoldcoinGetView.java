/*
 * Panel for daily reading-time gold rewards that closes the ButtomDialogView handed to it through
 * setButtomDialogView. setData takes the task records and turns each one's status and finish time
 * into a display state. It gives the first six to GoldcoinItemView children and draws the seventh
 * with this view's own widgets. setTitle then shows the day's totals and, from the tasks setData
 * stored, switches to a completion message when every task is finished, so it must run after
 * setData. Claim and close taps, here or in a child through the IntCallback, dismiss the dialog;
 * claims also open MainActivity and post an Offset event.
 */
package com.pelsavo.novel.customview.book;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.R;
import com.pelsavo.novel.customview.dialog.ButtomDialogView;
import com.pelsavo.novel.utils.time.BookTimeSaveUtils;

import app.model.Offset;
import app.callback.IntCallback;

import java.util.ArrayList;

public class GoldcoinGetView extends LinearLayout implements View.OnClickListener, IntCallback{
  public TextView priceTv;
  public TextView timeTv;
  public View bgView;
  public ImageView iv;
  public ImageView hasIv;

  public LinearLayout topLay;
  public TextView minTv;
  public TextView minGoldTv;
  public TextView jingpinTv;
  public TextView claimTv2;
  public GoldcoinItemView view1;
  public GoldcoinItemView view2;
  public GoldcoinItemView view3;
  public GoldcoinItemView view4;
  public GoldcoinItemView view5;
  public GoldcoinItemView view6;
  public TextView titleTv;
  public ImageView closeIv;
  public TextView tv1;
  public TextView tv2;
  public TextView tv3;
  /**
   * Holds the six children in tier order, so in setData task i maps to goldcoinItemViews.get(i).
   */
  public ArrayList<GoldcoinItemView> goldcoinItemViews = new ArrayList<>();
  public ButtomDialogView buttomDialogView;

  public Context context;

  public String[] str = new String[]{"5","10","20","30","60","120","180"};

  /**
   * ivs1 is used for tasks in display state 3 and ivs2 for every other state; both are indexed by
   * tier position and hold seven entries each.
   */
  public int[] ivs1= new int[]{R.mipmap.icon_bookcase_100gold_get,R.mipmap.icon_bookcase_200gold_get,R.mipmap.icon_bookcase_300gold_get,R.mipmap.icon_bookcase_500gold_get,R.mipmap.icon_bookcase_800gold_get,R.mipmap.icon_bookcase_1500gold_get,R.mipmap.icon_bookcase_2000gold_get};
  public int[] ivs2= new int[]{R.mipmap.icon_bookcase_100gold_not_get,R.mipmap.icon_bookcase_200gold_not_get,R.mipmap.icon_bookcase_300gold_not_get,R.mipmap.icon_bookcase_500gold_not_get,R.mipmap.icon_bookcase_800gold_not_get,R.mipmap.icon_bookcase_1500gold_not_get,R.mipmap.icon_bookcase_2000gold_not_get};
  /**
   * The view's own list of the tasks last passed to setData; setTitle reads it to decide whether
   * all tasks are finished.
   */
  public ArrayList<ReadTaskItemBean> readTaskItemBeans2 = new ArrayList<>();

  public GoldcoinGetView(Context context){
    super(context);
    this.context = context;
    init();
  }
  private void init() {
    LayoutInflater.from(context).inflate(R.layout.gold_coin_get_layout,this);
    priceTv = (TextView) findViewById(R.id.gold_coin_item_price_tv2);
    timeTv = (TextView) findViewById(R.id.gold_coin_item_time_tv2);
    bgView = findViewById(R.id.gold_coin_item_line_view2);
    iv = (ImageView) findViewById(R.id.gold_coin_item_price_iv2);
    hasIv = (ImageView) findViewById(R.id.gold_coin_item_has_iv2);
    topLay = (LinearLayout) findViewById(R.id.gold_coin_item_top_lay2);

    minTv = (TextView)findViewById(R.id.getgold_min_tv);
    minGoldTv = (TextView)findViewById(R.id.getgold_min_pritv);
    jingpinTv = (TextView)findViewById(R.id.gold_coin_get_jingping_tv);
    claimTv2 = (TextView)findViewById(R.id.getiiii_tv2);

    view1 = (GoldcoinItemView)findViewById(R.id.gold_coin_item_view1);
    view2 = (GoldcoinItemView)findViewById(R.id.gold_coin_item_view2);
    view3 = (GoldcoinItemView)findViewById(R.id.gold_coin_item_view3);
    view4 = (GoldcoinItemView)findViewById(R.id.gold_coin_item_view4);
    view5 = (GoldcoinItemView)findViewById(R.id.gold_coin_item_view5);
    view6 = (GoldcoinItemView)findViewById(R.id.gold_coin_item_view6);

    // Each child reports claim taps through call, which closes the dialog.
    view1.setCallBack(this);
    view2.setCallBack(this);
    view3.setCallBack(this);
    view4.setCallBack(this);
    view5.setCallBack(this);
    view6.setCallBack(this);
    titleTv = (TextView)findViewById(R.id.gold_coin_close_title_tv);
    closeIv = (ImageView)findViewById(R.id.gold_coin_close_iv);
    closeIv.setOnClickListener(this);
    tv1 = (TextView)findViewById(R.id.getgold_zai_tv1);
    tv2 = (TextView)findViewById(R.id.getgold_zai_tv2);
    tv3 = (TextView)findViewById(R.id.getgold_zai_tv3);

    goldcoinItemViews.add(view1);
    goldcoinItemViews.add(view2);
    goldcoinItemViews.add(view3);
    goldcoinItemViews.add(view4);
    goldcoinItemViews.add(view5);
    goldcoinItemViews.add(view6);

    claimTv2.setOnClickListener(this);
  }

  public GoldcoinGetView(Context context,@Nullable AttributeSet attrs) {
    super(context,attrs);

  }

  public GoldcoinGetView(Context context,@Nullable AttributeSet attrs,int defStyleAttr) {
    super(context,attrs,defStyleAttr);
  }



  /**
   * gold and pp are shown as given and min as its decimal text; the completion check below runs
   * only if setData has already stored at least one task.
   */
  public void setTitle(String gold,long min,String pp){
    titleTv.setText("今日已赚 "+gold+" 金币");
    minTv.setText(""+min);
    minGoldTv.setText(pp);

    if(readTaskItemBeans2.size()>0){

      boolean all = true;
      // A single task with finish_time 0 marks the set as unfinished; all stays true only when
      // every task has a nonzero finish_time.
      for(int i=0;i<readTaskItemBeans2.size();i++){
          if(readTaskItemBeans2.get(i).getFinish_time()==0){
            all=false;
          }
      }
      // The completion case hides the remaining-minutes texts and replaces tv1's text; nothing in
      // this class shows them again, so a later call with unfinished tasks leaves them hidden.
      if(all){
        tv2.setVisibility(GONE);
        tv3.setVisibility(GONE);
        minTv.setVisibility(GONE);
        minGoldTv.setVisibility(GONE);
        tv1.setText("恭喜你！已完成任务，明天可继续领！");
      }
    }
  }



  @Override
  public void call(int tag) {
    // Any tag closes the dialog; the child sends 1 after it has already opened MainActivity.
    if(buttomDialogView!=null){
      buttomDialogView.dismiss();
    }
  }

  @Override
  public void onClick(View v) {
    // buttomDialogView must be set through setButtomDialogView before the close icon can be
    // tapped.
    if(v.getId() == R.id.gold_coin_close_iv){
      buttomDialogView.dismiss();
    }else if(v.getId() ==R.id.getiiii_tv2){
      // Opens MainActivity and posts Offset(2) on the default EventBus before closing the dialog,
      // the same sequence a child's claim text runs.
      MainActivity.invoke(context);
      org.greenrobot.eventbus.EventBus.getDefault().post(new Offset(2));
      if(buttomDialogView!=null){
        buttomDialogView.dismiss();
      }
    }
  }

  public void setButtomDialogView(ButtomDialogView buttomDialogView) {
    this.buttomDialogView = buttomDialogView;
  }

  public void setData(ArrayList<ReadTaskItemBean> readTaskItemBeans3){
    readTaskItemBeans2.clear();
    readTaskItemBeans2.addAll(readTaskItemBeans3);
    // 第一个未完成的任务显示为当前进行中
    boolean firstUnfinished = true;
    // u_status 0, 1 and 2 give an 1, 2 and 3, and anything else gives 0. A task whose an is not 2
    // and whose finish_time is 0 gets state 2 if it is the first such task and 1 after that; every
    // other task keeps an. For example, u_status [2,1,0,0] with finish_time [t,t,0,0] gives states
    // [3,2,2,1].
    for(int i=0;i<readTaskItemBeans3.size();i++){
      int an = 0;
      int n = 0;
      if(readTaskItemBeans3.get(i).getU_status()==0){
        an = 1;
      }else if(readTaskItemBeans3.get(i).getU_status()==1){
        an = 2;
      }else if(readTaskItemBeans3.get(i).getU_status()==2){
        an = 3;
      }
      // A task with u_status 2 but finish_time 0 is treated as unfinished here, so it gets state 1
      // or 2 and never the state-3 icon.
      if((an != 2)&&(readTaskItemBeans3.get(i).getFinish_time()==0) ){
        if(firstUnfinished){
          n=2;
          firstUnfinished = false;
        }else{
          n=1;
        }
      }else{
        n=an;
      }

      int iconResId = 0;

      // Only state 3 takes its icon from ivs1; an index past the seventh leaves iconResId at 0.
      if(n == 3){
        if(ivs1.length>i) {
          iconResId = ivs1[i];
        }
      }else{
        if(ivs2.length>i) {
          iconResId = ivs2[i];
        }
      }
      // Indexes 0 to 5 go to the children and index 6 to this view's own tile; any further tasks
      // are skipped.
      if(i>=0&&i<goldcoinItemViews.size()){
        goldcoinItemViews.get(i).setStateView(n,""+readTaskItemBeans3.get(i).getTarget_time(),readTaskItemBeans3.get(i).getReward_gold(),iconResId,readTaskItemBeans3.get(i).getU_status());
      }else{
        if(i==6){
          setStateView(n,""+readTaskItemBeans3.get(i).getTarget_time(),readTaskItemBeans3.get(i).getReward_gold(),iconResId,readTaskItemBeans3.get(i).getU_status());
        }
      }

    }
  }
  private boolean ishaveState(ArrayList<ReadTaskItemBean> readTaskItemBeans2){
    for(int i=0;i<readTaskItemBeans2.size();i++){
        if(readTaskItemBeans2.get(i).getU_status()==1){
            return true;
        }
    }
    return false;
  }
  /**
   * Styles the seventh tile the way GoldcoinItemView.setStateView styles the others. Tags 1 and 2
   * give two highlighted styles with hasIv hidden, any other tag gives the grey style with hasIv
   * shown, and the claim text appears only for u_status 1.
   */
  public void setStateView(int tag, String time, String price, int iconResId,int ustatus){
    if(ustatus==1){
      claimTv2.setVisibility(VISIBLE);
    }else{
      claimTv2.setVisibility(GONE);
    }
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
      hasIv.setVisibility(View.VISIBLE);
      topLay.setBackgroundColor(getResources().getColor(R.color.d1d7de));
    }
    timeTv.setText(time);
    priceTv.setText(price);
    iv.setImageResource(iconResId);
  }

  /**
   * jingpinTv is made visible only when reward_gold is non-empty; otherwise its visibility is left
   * as it was.
   */
  public void setJingpinTv(int target_time,String  reward_gold){
    if(!TextUtils.isEmpty(reward_gold)){
      jingpinTv.setVisibility(View.VISIBLE);
      // The stored time is treated as seconds and divided by 60 with integer division, so any
      // partial minute is dropped.
      long jingpinSeconds  = BookTimeSaveUtils.getInstance().getJingpinTime();
      // Because of precedence this is target_time-(jingpinSeconds/60); the long result is then narrowed to
      // int.
      int minutesLeft = (int) (target_time-jingpinSeconds/60);
      // Clamps at zero once the time read passes the target. With a target of 30, 2400 s gives 30
      // - 40 = -10, shown as 0, while 750 s gives 30 - 12 = 18.
      if(minutesLeft<0){
        minutesLeft = 0;
      }
      jingpinTv.setText("该书为精品书，再阅读"+minutesLeft+"分钟，额外奖励"+reward_gold+"金币");
    }
  }
}
