/*
 * Builds a channel-preference panel with two sides, where selectType 1 and selectType 2 each have
 * their own bean list, adapter and horizontal grid of tags. Tapping a side icon records
 * selectType, swaps the icons and check marks, shows the commit button and, when the user's
 * favor_tag is 1, shows only that side's list. Commit joins the selected tag values of the current
 * side into a comma-separated string and sends it with selectType to the set-channel URL, showing
 * a progress dialog first. The list request and the commit results are handled by callback classes
 * that are given this view. The close button dismisses the ButtomDialogView, if one was set.
 */
package com.pelsavo.novel.customview.home;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.i.a.e.c.ProgressDialogUtil;
import com.pelsavo.novel.adapter.home.HomeChannelSelectAdapter;
import c.t.b.d.h.ChannelScrollOneListener;
import c.t.b.d.h.ChannelScrollTwoListener;
import c.t.b.d.h.HomeChannelListCallback;
import c.t.b.d.h.HomeChannelListErrorCallback;
import c.t.b.d.h.SetChannelCallback;
import c.t.b.d.h.SetChannelErrorCallback;
import c.t.b.m.m.UserManager;

import com.privalix.baseapplib.BaseApplication;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.home.HomeChannelBean;
import com.pelsavo.novel.customview.dialog.ButtomDialogView;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpContents;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeChannelView extends LinearLayout implements View.OnClickListener{
    public Context context;
    public TextView commitTv;
    public ImageView manIv;
    public ImageView wonmanIv;
    public RecyclerView recyclerView1;
    public RecyclerView recyclerView2;
    public HomeChannelSelectAdapter selectAdapter1;
    public HomeChannelSelectAdapter selectAdapter2;
    /**
     * Each list is handed to the adapter of the same side when init runs. Changing a list
     * therefore needs a notify call on that adapter.
     */
    public ArrayList<HomeChannelBean> channelBeans1 = new ArrayList<>();
    public ArrayList<HomeChannelBean> channelBeans2 = new ArrayList<>();
    public RelativeLayout parentLayout;
    public RelativeLayout parentLayout2;
    public View childline,childline2;
    /**
     * Holds the progress dialog opened by commitData. The field is public, so the callbacks that
     * hold this view can reach it.
     */
    public Dialog dialog;
    public HomeChannelCall homeChannelCall;
    /**
     * Starts as 1, so getTags reads side 1 until a side is chosen.
     */
    public int selectType = 1;
    public int range = 0;
    public ImageView gouIv1;
    public ImageView gouIv2;
    public ButtomDialogView buttomDialogView;
    public RelativeLayout lineLay;

    public HomeChannelView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public HomeChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    /**
     * 初始化数据
     */
    public final void addData(ArrayList<String> dataList){
        // Fills the list only while it is empty, so a later call is ignored even if it carries
        // different data. For example, ["A","B"] adds two beans whose values are "A" and "B",
        // followed by a single refresh of adapter 1. A null list would throw on its size() call.
        if(channelBeans1.size()>0){
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            HomeChannelBean channelBean = new HomeChannelBean();
            channelBean.setVal(dataList.get(i));
            channelBeans1.add(channelBean);
        }
        selectAdapter1.notifyDataSetChanged();
    }

    public final void addData2(ArrayList<String> dataList){
        // Works the same way as addData, but for side 2 and adapter 2.
        if(channelBeans2.size()>0){
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            HomeChannelBean channelBean = new HomeChannelBean();
            channelBean.setVal(dataList.get(i));
            channelBeans2.add(channelBean);
        }
        selectAdapter2.notifyDataSetChanged();
    }


    private void commitData(){
        // The progress dialog is shown before the request is sent. The tag parameter is computed
        // for whichever side selectType currently names.
        dialog = ProgressDialogUtil.show(context,"提交中...");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("tag",getTags());
        hashMap.put("attribution",selectType+"");
        HttpCall.create().get(hashMap,HttpContents.SET_CHANNEL_URL,new SetChannelCallback(this),new SetChannelErrorCallback(this));
    }


    private void getData(){
        HashMap<String, String> hashMap = new HashMap<>();
        HttpCall.create().get(hashMap,HttpContents.HOME_CHANNEL_LIST_URL,new HomeChannelListCallback(this),new HomeChannelListErrorCallback(this));
    }

    public final String getTags(){
        String channelTag = "";
        // Only the current side's list is read. Any selectType other than 1 falls into the side 2
        // branch.
        if(selectType ==1){
            for (int i = 0; i < channelBeans1.size(); i++) {
                if(channelBeans1.get(i).isIselectTag()){
                    // A comma is added only once the string already holds text. For example,
                    // selected values "A" and "C" give "A,C", and no selected tags give "".
                    if(TextUtils.isEmpty(channelTag)){
                        channelTag = channelBeans1.get(i).getVal();
                    }else{
                        channelTag = channelTag+","+channelBeans1.get(i).getVal();
                    }
                }
            }
        }else{
            for (int i = 0; i < channelBeans2.size(); i++) {
                if(channelBeans2.get(i).isIselectTag()){
                    if(TextUtils.isEmpty(channelTag)){
                        channelTag = channelBeans2.get(i).getVal();
                    }else{
                        channelTag = channelTag+","+channelBeans2.get(i).getVal();
                    }
                }
            }
        }
        return channelTag;
    }
    private void init(){

        LayoutInflater.from(context).inflate(R.layout.home_channel_select_dialog_layout,this);
        commitTv = (TextView)findViewById(R.id.home_channel_commit_tv);
        manIv = (ImageView)findViewById(R.id.home_channel_man_iv);
        wonmanIv = (ImageView)findViewById(R.id.home_channel_commit_wonman_iv);
         gouIv1 = findViewById(R.id.home_channel_man_gou_iv);
        gouIv2 = findViewById(R.id.home_channel_mwonman_gou_iv);
        recyclerView1 = (RecyclerView)findViewById(R.id.home_channel_select_lv);
        recyclerView2 = (RecyclerView)findViewById(R.id.home_channel_select_lv2);
        parentLayout = findViewById(R.id.pianhao_parent_layout);
        parentLayout2 = findViewById(R.id.pianhao_parent_layout2);
        childline = findViewById(R.id.pianhao_main_line);
        childline2 = findViewById(R.id.pianhao_main_line2);
        lineLay = findViewById(R.id.perence_line_lay);
        TextView tv2 = findViewById(R.id.pianhao_song_tv2);
        // The text is shown only for a non-zero coin count, and is cleared otherwise. For example,
        // a count of 20 gives "送20金币".
        if (UserManager.getInstance().getUserBean().getFavor_coin() != 0) {
            tv2.setText("送" + UserManager.getInstance().getUserBean().getFavor_coin() + "金币");
        } else {
            tv2.setText("");
        }
        findViewById(R.id.channel_select_close_iv).setOnClickListener(this);
        commitTv.setOnClickListener(this);
        // Commit stays hidden until a side icon is clicked.
        commitTv.setVisibility(GONE);

        // With spanCount 4 and horizontal orientation, the grid lays items out in 4 rows and
        // scrolls sideways.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 4);
        linearLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        recyclerView1.setLayoutManager(linearLayoutManager);
        GridLayoutManager linearLayoutManager2 = new GridLayoutManager(getContext(), 4);
        linearLayoutManager2.setOrientation(GridLayoutManager.HORIZONTAL);
        recyclerView2.setLayoutManager(linearLayoutManager2);
        selectAdapter1 = new HomeChannelSelectAdapter(context,channelBeans1,1);
        selectAdapter2 = new HomeChannelSelectAdapter(context,channelBeans2,2);
        recyclerView1.setAdapter(selectAdapter1);
        recyclerView2.setAdapter(selectAdapter2);
        manIv.setOnClickListener(this);
        wonmanIv.setOnClickListener(this);


        // Both lists and the divider row start hidden. onClick reveals them per side.
        recyclerView1.setVisibility(GONE);
        recyclerView2.setVisibility(GONE);
        lineLay.setVisibility(GONE);

        // Channel tags are fetched only when favor_tag is 1. Otherwise both lists stay empty and
        // getTags always returns "".
        if(UserManager.getInstance().getUserBean().getFavor_tag() == 1) {
            getData();//获取频道列表
        }

        recyclerView1.addOnScrollListener(new ChannelScrollOneListener(this));
        recyclerView2.addOnScrollListener(new ChannelScrollTwoListener(this));
    }

    public void setHomeChannelCall(HomeChannelCall homeChannelCall) {
        this.homeChannelCall = homeChannelCall;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.home_channel_commit_tv){
            // An empty selection blocks commit only when favor_tag is 1. With any other favor_tag,
            // commit goes ahead and sends an empty tag string.
            if(TextUtils.isEmpty(getTags()) && UserManager.getInstance().getUserBean().getFavor_tag() == 1) {
                BaseApplication.getInstance().showToast("请选择频道标签");
            }else{
                commitData();
            }
        }else if(v.getId() == R.id.home_channel_man_iv){
            selectType = 1;
            // The commit button is shown whatever favor_tag is, as for side 2.
            commitTv.setVisibility(VISIBLE);
            manIv.setImageResource(R.mipmap.home_drawer_male_selected);
            wonmanIv.setImageResource(R.mipmap.home_drawer_female_default1);
            gouIv1.setImageResource(R.mipmap.home_channel_selected_gouicon1);
            gouIv2.setImageResource(R.mipmap.icon_default_channel_gou);
            // The lists and their frames are switched only when favor_tag is 1. Otherwise only the
            // icons change.
            if(UserManager.getInstance().getUserBean().getFavor_tag() == 1) {
                recyclerView1.setVisibility(VISIBLE);
                lineLay.setVisibility(VISIBLE);
                recyclerView2.setVisibility(GONE);
                parentLayout.setVisibility(VISIBLE);
                parentLayout2.setVisibility(GONE);
                childline.setVisibility(VISIBLE);
                childline2.setVisibility(GONE);
            }
        }else if(v.getId() == R.id.home_channel_commit_wonman_iv){
            selectType = 2;
            commitTv.setVisibility(VISIBLE);
            wonmanIv.setImageResource(R.mipmap.home_drawer_female_selected);
            manIv.setImageResource(R.mipmap.home_drawer_male_default2);
            gouIv2.setImageResource(R.mipmap.home_channel_selected_gouicon2);
            gouIv1.setImageResource(R.mipmap.icon_default_channel_gou);
            if(UserManager.getInstance().getUserBean().getFavor_tag() == 1) {
                recyclerView2.setVisibility(VISIBLE);
                lineLay.setVisibility(VISIBLE);
                recyclerView1.setVisibility(GONE);
                parentLayout2.setVisibility(VISIBLE);
                parentLayout.setVisibility(GONE);
                childline2.setVisibility(VISIBLE);
                childline.setVisibility(GONE);
            }
        }else if(v.getId() == R.id.channel_select_close_iv){
            // Nothing happens on close until setButtomDialogView has supplied a dialog.
            if(buttomDialogView != null){
                buttomDialogView.dismiss();
            }
        }
    }

    /**
     * callOnClick runs this view's own onClick, which sets selectType again and updates the UI.
     * Any value other than 1 selects side 2. This method must be called after init has run,
     * because it uses the views that init finds.
     */
    public void setClickChannel(int channelType){
        selectType = channelType;
        if(selectType == 1){
            manIv.callOnClick();
        }else{
            wonmanIv.callOnClick();
        }
    }

    public void setButtomDialogView(ButtomDialogView buttomDialogView) {
        this.buttomDialogView = buttomDialogView;
    }

    /**
     * An implementation is only stored through setHomeChannelCall. Nothing in this class calls it.
     */
    public interface HomeChannelCall{
        void call(int type);
    }
}
