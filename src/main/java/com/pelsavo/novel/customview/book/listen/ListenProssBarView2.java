/*
 * Combines a SeekBar with a time label that slides along with the thumb, plus an optional second
 * label set through setTime2 that shows only during a drag. setAllProssTime sets the total in
 * seconds, and setProssTime pushes the current position, which is ignored while a drag is in
 * progress. On release, the dragged percentage, converted to seconds, is passed to the play
 * service's seekTo. Setup runs only in the attribute-set constructor.
 */
package com.pelsavo.novel.customview.book.listen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelsavo.novel.R;
import com.pelsavo.novel.utils.listen.PlayAppHelper;
import com.pelsavo.novel.utils.other.UIUtils;
import com.pelsavo.novel.utils.time.TimeUtil;

//自定义  听书页面听书内容进度条，带滑动功能的
public class ListenProssBarView2 extends LinearLayout {
    public Context context;
    public TextView timeTv1,timeTv2;
    public SeekBar seekBar;
    public View topSpaceView;

    public int prossTime =0;
    public int allprossTime =0;
    /**
     * False between onStartTrackingTouch and onStopTrackingTouch, so incoming position updates do
     * not move the thumb under the user's finger.
     */
    public boolean canchange=true;//是否允许修改
    public String alltimestr="00:00";
    public float timeTv2SpaceWidth = 100;
    public ListenProssBarView2(Context context) {
        super(context);
    }

    public ListenProssBarView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initData();
    }

    public ListenProssBarView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initData(){
        LayoutInflater.from(context).inflate(R.layout.listenbook_prossbar_layout,this);

        timeTv1=findViewById(R.id.listen_book_timetv);
        topSpaceView = findViewById(R.id.hhyyy_view);
        //计算时间宽度
        timeTv1.measure(0,0);
        float timeTv1Width = timeTv1.getMeasuredWidth();
        // A label can travel the display width minus its own width; its translation is that
        // distance times progress/100.
        final float spaceWidth = UIUtils.getInstance(context).displayMetricsWidth-timeTv1Width;
        seekBar = findViewById(R.id.listen_book_seekbar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example, spaceWidth 1000 and progress 40 move the label 400 px; with
                // allprossTime 600, prossTime becomes 240.
                timeTv1.setTranslationX((float) (spaceWidth/100.0*progress));
                prossTime = (int) (allprossTime*(Double.parseDouble(""+progress)/Double.parseDouble(100.00+"")));
                // Label text changes here only when the second label exists; otherwise timeTv1's
                // text changes only through setProssTime and setAllProssTime.
                if(null!=timeTv2){
                    timeTv2.setTranslationX((float) (timeTv2SpaceWidth/100.0*progress));
                    timeTv1.setText(TimeUtil.secondToDate(prossTime)+"/"+alltimestr);
                    timeTv2.setText(TimeUtil.secondToDate(prossTime)+"/"+alltimestr);
                }
                // With no total set, the thumb is pushed back to 0, which calls this listener
                // again with progress 0.
                if(allprossTime==0){
                    seekBar.setProgress(0);
                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                canchange = false;
                if(null!=timeTv2){
                    timeTv2.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                canchange = true;
                if(null!=timeTv2){
                    timeTv2.setVisibility(GONE);
                }
                //开始跳转进度
                if(PlayAppHelper.get().getPlayService() !=null){
                    // Seeks to the prossTime computed in the last onProgressChanged call.
                    PlayAppHelper.get().getPlayService().seekTo(prossTime);
                }
            }
        });
    }

    //设置初始时间
    public void setProssTime(int time){
        // The time is clamped to the total; for example, total 600 and time 150 set the progress
        // to 25.
        if(time > allprossTime){
            time = allprossTime ;
        }
        if(canchange){
            prossTime = time;
            if(allprossTime !=0){
                seekBar.setProgress((int) ((Double.parseDouble(""+time)/Double.parseDouble(""+allprossTime)*100)));
            }
            timeTv1.setText(TimeUtil.secondToDate(time)+"/"+alltimestr);
        }

    }
    public int getProssTime() {
        return prossTime;
    }

    /**
     * Call this before setProssTime: while the total is 0, every position clamps to 0.
     */
    public void setAllProssTime(int allProssTime) {
        this.allprossTime = allProssTime;
        alltimestr = TimeUtil.secondToDate(allProssTime);
        timeTv1.setText("00:00/"+alltimestr);
    }

    public void setTime2(TextView timeTv2){
        this.timeTv2 = timeTv2;
        // measure(0,0) passes UNSPECIFIED specs, giving the label's natural width, which is then
        // subtracted from the display width to get its travel distance.
        timeTv2.measure(0,0);
        timeTv2SpaceWidth = timeTv2.getMeasuredWidth();
        timeTv2SpaceWidth = UIUtils.getInstance(context).displayMetricsWidth-timeTv2SpaceWidth;
        timeTv2.setVisibility(GONE);
    }
    public View getTopSpaceView(){
        return topSpaceView;
    }
}
