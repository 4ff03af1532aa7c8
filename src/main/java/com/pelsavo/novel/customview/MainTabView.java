/*
 * Builds the app's bottom navigation bar from an inflated layout and keeps one tab highlighted at
 * a time. init binds the views, fills the parallel lists ivs, tvs, resids and jsons in tab order,
 * can leave out the welfare tab, and then selects position 0. Clicks map each tab layout to a
 * position in those lists and go through select. select animates the chosen icon, greys the
 * others, toggles the separate home and welfare icons and reports the position to the
 * MainSelectLinster. A delayed guide overlay may point at the short-video tab after init.
 */
package com.pelsavo.novel.customview;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.renlemex.base.thread.HandlerManager;
import com.renlemex.base.util.GuideViewHelper;
import com.renlemex.common.QqjInitInfoHelper;
import com.pelsavo.novel.R;
import com.pelsavo.novel.utils.StateHelper;
import com.pelsavo.novel.utils.book.ShowLastTimeReadUtils;

import app.model.Counter;
import app.model.RequestParams;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MainTabView extends LinearLayout implements View.OnClickListener {

    //首页
    public RelativeLayout lay1;
    public LottieAnimationView iv1;
    public TextView tv1;
    //小视频
    public LinearLayout lay2;
    public LottieAnimationView iv2;
    public TextView tv2;
    //福利
    public LinearLayout lay3;
    public LottieAnimationView iv3;
    public TextView tv3;
    //书架
    public LinearLayout lay4;
    public LottieAnimationView iv4;
    public TextView tv4;
    //个人中心
    public LinearLayout lay5;
    public TextView tv5;
    public LottieAnimationView iv5;
    public View msgview5;

    /**
     * homeIv is shown in place of homeLay while home is selected; select swaps the visibility of
     * the two.
     */
    public LottieAnimationView homeIv;
    public LottieAnimationView welfareIv;
    public LinearLayout homeLay;
    /**
     * Read only by a home tab click. The value 2 lets a repeat tap on home post a Counter
     * of type 3.
     */
    public int tagsss = 1;
    public MainSelectLinster mainSelectLinster;
    /**
     * Position in ivs of the highlighted tab. It starts at 0, and select never short-circuits
     * position 0.
     */
    public int index = 0;
    public View msgview3;

    public MainTabView(Context context) {
        super(context);
        // Stored before init because init reads context for the welfare state, the guide and the
        // text colours.
        this.context = context;
        init();
    }

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.main_tab_layout, this);
        iv1 = findViewById(R.id.main_tab_iv1);
        iv2 = findViewById(R.id.main_tab_iv2);
        iv3 = findViewById(R.id.main_tab_iv3);
        iv4 = findViewById(R.id.main_tab_iv4);
        iv5 = findViewById(R.id.main_tab_iv5);
        homeIv = findViewById(R.id.main_tab_home_iv);
        welfareIv = findViewById(R.id.main_tab_welfare_iv);
        tv1 = findViewById(R.id.main_tab_tv1);
        tv2 = findViewById(R.id.main_tab_tv2);
        tv3 = findViewById(R.id.main_tab_tv3);
        tv4 = findViewById(R.id.main_tab_tv4);
        tv5 = findViewById(R.id.main_tab_tv5);
        homeLay = findViewById(R.id.main_tab_home_lay);
        lay1 = findViewById(R.id.main_lay1);
        lay2 = findViewById(R.id.main_lay2);
        lay3 = findViewById(R.id.main_lay3);
        lay4 = findViewById(R.id.main_lay4);
        lay5 = findViewById(R.id.main_lay5);
        tv2.setText("小视频");
        msgview5 = findViewById(R.id.main_msg_view_5);
        msgview3 = findViewById(R.id.main_msg_view_3);
        // Tab order in ivs and tvs is home, video, welfare (only when open), bookshelf, personal.
        // select indexes these lists, resids and jsons by the same position.
        ivs.add(iv1);
        ivs.add(iv2);
        tvs.add(tv1);
        tvs.add(tv2);
        // When welfare is closed, lay3 is hidden and left out of the lists, so bookshelf moves
        // from position 3 to 2 and personal from 4 to 3.
        if (StateHelper.isOpenWelfare(context)) {
            ivs.add(iv3);
            tvs.add(tv3);
        } else {
            welfareIv.setVisibility(GONE);
            lay3.setVisibility(GONE);
        }
        ivs.add(iv4);
        ivs.add(iv5);
        tvs.add(tv4);
        tvs.add(tv5);
        lay1.setOnClickListener(this);
        lay2.setOnClickListener(this);
        lay3.setOnClickListener(this);
        lay4.setOnClickListener(this);
        lay5.setOnClickListener(this);
        welfareIv.setOnClickListener(this);

        // Must run before select(0), because select reads resids and jsons by position.
        addImage();

        select(0);

        //新手引导
        if (!(StateHelper.isNewUser(context))) {
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    if (lay2 != null) {
                        View viewTips = LayoutInflater.from(context).inflate(R.layout.guide_min_video_layout, null);
                        GuideViewHelper.getInstance().setFitPosition(32).setAnchor(2).setGraphStyle(1).showGuideView((Activity) context, "tab_bottom", lay2, viewTips, new GuideViewHelper.GuiViewCallBack() {
                            @Override
                            public void onShown() {

                            }

                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void click() {
                                // Tapping the guide closes it and broadcasts a RequestParams
                                // tagged tab_bottom_dismiss on the default EventBus.
                                GuideViewHelper.getInstance().dismiss();
                                EventBus.getDefault().post(new RequestParams("tab_bottom_dismiss"));
                            }
                        });
                    }
                }
            }, 1000);
        }


    }

    /**
     * Idle drawables and Lottie asset names, parallel to ivs by position. Both include the welfare
     * entry only when getWelfareSw returns 1.
     */
    public ArrayList<Integer> resids = new ArrayList<>();
    public ArrayList<String> jsons = new ArrayList<>();

    private void addImage() {
        resids.add(R.drawable.tab_home_default);//默认值
        resids.add(R.drawable.tab_video_default);//默认值
        if (QqjInitInfoHelper.getInstance().getWelfareSw(getContext())==1){
            resids.add(R.drawable.tab_welfare_default);//默认值
        }
        resids.add(R.drawable.tab_bookshelf_default);//默认值
        resids.add(R.drawable.tab_personal_default);//默认值
        jsons.add("home_tab.json");
        jsons.add("class_tab.json");
        if (QqjInitInfoHelper.getInstance().getWelfareSw(getContext())==1){
            jsons.add("welfare2.json");
        }
        jsons.add("shelf_tab.json");
        jsons.add("mine.json");
    }

    public Context context;
    public ArrayList<LottieAnimationView> ivs = new ArrayList<>();
    public ArrayList<TextView> tvs = new ArrayList<>();


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.main_lay1) {
            // The home icon gets its selected image on every home tap. A repeat tap while home is
            // already current and tagsss is 2 also posts Counter(3) and replays home_tab.json on
            // homeIv.
            homeIv.setImageResource(R.drawable.tab_home_selected1);
            if (index == 0 && tagsss == 2) {
                Counter event = new Counter(3);
                EventBus.getDefault().post(event);
                setAnimation(homeIv, jsons.get(0));
            }
            select(0);

        } else if (v.getId() == R.id.main_lay2) {
            select(1);

        } else if (v.getId() == R.id.main_lay3) {
            select(2);

        } else if (v.getId() == R.id.main_tab_welfare_iv) {
            select(2);

        } else if (v.getId() == R.id.main_lay4) {
            // The position depends on the welfare switch. With it on, bookshelf is 3 and personal
            // is 4; with it off, they are 2 and 3, matching the lists built without welfare.
            if (QqjInitInfoHelper.getInstance().getWelfareSw(getContext())==1){
                select(3);
            }else {
                select(2);
            }

        } else if (v.getId() == R.id.main_lay5) {
            if (QqjInitInfoHelper.getInstance().getWelfareSw(getContext())==1){
                select(4);
            }else {
                select(3);
            }

        }

        //切换页面时，隐藏阅读记录框
        ShowLastTimeReadUtils.getInstance().hideView();
    }

    /**
     * Tapping the current tab returns early unless it is home, so repeat home taps run again. For
     * home, homeLay is swapped for homeIv and its list icon is left untouched. Any other chosen
     * position shows homeLay, stops homeIv, and plays that tab's Lottie JSON with orange text.
     * Every other position gets its idle drawable and grey text. The listener hears the chosen
     * position only when it lies inside ivs.
     */
    public void select(int index) {
        if (this.index == index && index != 0) {
            return;
        }
        this.index = index;
        for (int i = 0; i < ivs.size(); i++) {
            if (i == index) {
                if (index == 0) {
                    homeLay.setVisibility(GONE);
                    homeIv.setVisibility(VISIBLE);
                    welfareIv.setVisibility(GONE);
                } else {
                    // The floating welfare icon appears and grows in only when welfare is open and
                    // position 2 is chosen.
                    if (StateHelper.isOpenWelfare(context) && index == 2) {
                        //展示
                        welfareIv.setVisibility(VISIBLE);
                        startAnima(welfareIv);
                    } else {
                        //隐藏
                        welfareIv.setVisibility(GONE);
                    }
                    homeLay.setVisibility(VISIBLE);
                    homeIv.setVisibility(GONE);
                    homeIv.cancelAnimation();
                    setSelect(ivs.get(i), jsons.get(i), tvs.get(i));
                }

                if (mainSelectLinster != null) mainSelectLinster.select(index);
            } else {
                setNoselect(ivs.get(i), resids.get(i), tvs.get(i));
            }
        }
        // Runs after the loop, so whenever welfare is open the floating welfare icon ends up
        // visible, even when the loop just hid it for another tab.
        setWelfare();
    }

    private void setNoselect(LottieAnimationView iv, int resid, TextView tv) {
        iv.setImageResource(resid);
        tv.setTextColor(context.getResources().getColor(R.color.c989fa6));
    }

    /**
     * Plays the named Lottie asset once; a repeat count of 0 means it does not loop.
     */
    private void setAnimation(LottieAnimationView iv, String json) {
        iv.setAnimation(json);
        iv.setRepeatCount(0);
        iv.playAnimation();
    }

    private void setSelect(LottieAnimationView iv, String json, TextView tv) {
        tv.setTextColor(context.getResources().getColor(R.color.fe7033));
        setAnimation(iv, json);

    }

    public void setMainSelectLinster(MainSelectLinster mainSelectLinster) {
        this.mainSelectLinster = mainSelectLinster;
    }

    public interface MainSelectLinster {
        public void select(int position);
    }

    /**
     * The argument goes straight to setVisibility, so callers pass View.VISIBLE or GONE whatever
     * the parameter name says.
     */
    public void setRedviewVisiable(int gone) {
        msgview3.setVisibility(gone);
    }

    public void setTagggsss(int tagsss) {
        this.tagsss = tagsss;
    }

    public void showRed() {
        msgview5.setVisibility(VISIBLE);
    }

    public void hideRed() {
        msgview5.setVisibility(GONE);
    }

    //福利开关
    private void setWelfare() {
        if (StateHelper.isOpenWelfare(context)) {
            welfareIv.setVisibility(View.VISIBLE);
        }
    }

    //点击时播放动画
    private void startAnima(ImageView imgIcon) {
        // 从2/3大小放大到原大小
        int icOldSize = imgIcon.getWidth();
        // Example: a 90 px wide icon starts at 60 px and animates back to 90, and width and height
        // are set together on each frame.
        int smallSize = (int) (icOldSize / 3d * 2d);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(smallSize, icOldSize);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                ViewGroup.LayoutParams layoutParams = imgIcon.getLayoutParams();
                layoutParams.height = (int) animator.getAnimatedValue();
                layoutParams.width = (int) animator.getAnimatedValue();
                imgIcon.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.start();

    }

}
