/*
 * Builds a male/female channel picker with optional preference tags, shown inside a bottom dialog.
 * On construction it inflates the layout and sets up two sideways-scrolling four-row tag grids.
 * When the preference-tag switch is on, it fetches both tag lists from the server and fills each
 * grid once. Tapping a channel image sets selectType, shows the commit button and, with the switch
 * on, shows that channel's grid and scroll indicator. Committing sends the checked tags and
 * selectType to the server. On success it closes the dialog, notifies the HomeChannelCall, updates
 * stored user data and the reader page style, and posts EventBus events.
 */
package com.pelsavo.novel.customview.home.v2;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.bean.UserInfoBean;
import com.renlemex.common.utils.AppReadFiled;
import com.renlemex.common.utils.DialogHelper;
import com.pelsavo.novel.R;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.home.HomeChannelBean;
import com.pelsavo.novel.bean.home.HomeChannelTagBean;
import com.pelsavo.novel.customview.dialog.ButtomDialogView;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.pagereader.utils.ReadSettingManager;
import com.pelsavo.novel.utils.StateHelper;

import com.pelsavo.novel.adapter.home.HomeChannelSelectAdapter;
import app.novel.main.event.MessageEvent;
import app.model.Offset;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeChannelViewV2 extends LinearLayout implements View.OnClickListener {
    public Context context;
    public RecyclerView recyclerView1;
    public RecyclerView recyclerView2;
    /**
     * Both lists are passed to the adapters in init. addData and addData2 fill them and then
     * notify the adapters, and getTags reads the check state back from them.
     */
    public ArrayList<HomeChannelBean> channelBeans1 = new ArrayList<>();
    public ArrayList<HomeChannelBean> channelBeans2 = new ArrayList<>();
    public HomeChannelSelectAdapter selectAdapter1;
    public HomeChannelSelectAdapter selectAdapter2;
    public ImageView manIv;
    public ImageView wonmanIv;
    public ImageView gouIv1;
    public ImageView gouIv2;
    public int selectType = 1;//1 是男 2是女生频道
    public TextView commitTv;
    /**
     * Set through setButtomDialogView. The close button dismisses it only when it is non-null, and
     * a successful commit dismisses it as well.
     */
    public ButtomDialogView buttomDialogView;
    /**
     * Receives call(1) after a successful commit, so it must be set through setHomeChannelCall
     * before the user can commit.
     */
    public HomeChannelCall homeChannelCall;
    public RelativeLayout lineLay;
    /**
     * Each parent layout is the track for its grid's indicator line; the line travels the parent's
     * width minus its own width.
     */
    public RelativeLayout parentLayout;
    public RelativeLayout parentLayout2;
    public View childline;
    public View childline2;
    // largest horizontal scroll range seen so far, shared by both tag lists
    public int range = 0;

    public HomeChannelViewV2(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Used when the view is inflated from XML. Both constructors store the context before init,
     * because init inflates and reads settings through it.
     */
    public HomeChannelViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.home_channel_select_v2_dialog_layout, this);
        commitTv = findViewById(R.id.home_channel_commit_tv);
        manIv = findViewById(R.id.home_channel_man_iv);
        wonmanIv = findViewById(R.id.home_channel_commit_wonman_iv);

        gouIv1 = findViewById(R.id.home_channel_man_gou_iv);
        gouIv2 = findViewById(R.id.home_channel_mwonman_gou_iv);
        recyclerView1 = findViewById(R.id.home_channel_select_lv);
        recyclerView2 = findViewById(R.id.home_channel_select_lv2);
        parentLayout = findViewById(R.id.pianhao_parent_layout);
        parentLayout2 = findViewById(R.id.pianhao_parent_layout2);
        childline = findViewById(R.id.pianhao_main_line);
        childline2 = findViewById(R.id.pianhao_main_line2);
        lineLay = findViewById(R.id.perence_line_lay);
        TextView rechageSongTv = findViewById(R.id.pianhao_song_tv2);
        // A non-zero registration coin amount is shown as a bonus label; zero clears the label
        // instead.
        int regCoin = QqjInitInfoHelper.getInstance().getRegCoin(context);
        if (regCoin != 0) {
            rechageSongTv.setText("送" + regCoin + "金币");
        } else {
            rechageSongTv.setText("");
        }
        findViewById(R.id.channel_select_close_iv).setOnClickListener(this);
        commitTv.setOnClickListener(this);
        // The commit button is hidden until a channel image is tapped, so nothing can be committed
        // before a channel is chosen.
        commitTv.setVisibility(GONE);
        // A GridLayoutManager with span count 4 and horizontal orientation lays the tags out in
        // four rows that scroll sideways. It can be typed as LinearLayoutManager because it
        // extends that class.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 4);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView1.setLayoutManager(linearLayoutManager);


        LinearLayoutManager linearLayoutManager2 = new GridLayoutManager(getContext(), 4);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView2.setLayoutManager(linearLayoutManager2);

        selectAdapter1 = new HomeChannelSelectAdapter(context, channelBeans1, 1);
        selectAdapter2 = new HomeChannelSelectAdapter(context, channelBeans2, 2);
        recyclerView1.setAdapter(selectAdapter1);
        recyclerView2.setAdapter(selectAdapter2);
        manIv.setOnClickListener(this);
        wonmanIv.setOnClickListener(this);

        // Both grids and the indicator row start hidden; onClick reveals the set that belongs to
        // the tapped channel.
        recyclerView1.setVisibility(GONE);
        recyclerView2.setVisibility(GONE);
        lineLay.setVisibility(GONE);
        //标签开关控制
        if (StateHelper.isOpenPreferenceTag(context)){
            // Tags are fetched only when the switch is on. With the switch off the grids stay
            // empty, and getTags returns an empty string.
            getData();
        }

        recyclerView1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int scrollRange = recyclerView1.computeHorizontalScrollRange();
                if (scrollRange > range) {
                    range = scrollRange;
                }
                int scrollOffset = recyclerView1.computeHorizontalScrollOffset();
                int scrollExtent = recyclerView1.computeHorizontalScrollExtent();
                // Maps scroll position to 0..1; e.g. offset 300, range 1300, extent 700 gives 0.5.
                // If range equals extent (nothing to scroll) the indicator stays at the start.
                float floatPercent = (scrollRange - scrollExtent) > 0 ? (float) (scrollOffset * 1.0 / (scrollRange - scrollExtent)) : 0f;
                // The line can move from 0 up to the parent width minus its own width. For
                // example, a parent of 200 and a line of 40 give 160, so a percentage of 0.5
                // places the line at 80.
                float maxRange = parentLayout.getWidth() - childline.getWidth();
                float offset = floatPercent * maxRange;
                childline.setTranslationX(offset);
            }
        });
        recyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Same mapping as the first grid, here moving childline2 along parentLayout2.
                int scrollRange = recyclerView2.computeHorizontalScrollRange();
                if (scrollRange > range) {
                    range = scrollRange;
                }
                int scrollOffset = recyclerView2.computeHorizontalScrollOffset();
                int scrollExtent = recyclerView2.computeHorizontalScrollExtent();
                float floatPercent = (scrollRange - scrollExtent) > 0 ? (float) (scrollOffset * 1.0 / (scrollRange - scrollExtent)) : 0f;
                float maxRange = parentLayout2.getWidth() - childline2.getWidth();
                float offset = floatPercent * maxRange;
                childline2.setTranslationX(offset);
            }
        });
    }

    /**
     * Requests the channel tag lists with no parameters. On success attr_1 fills the first grid
     * and attr_2 the second. A null data or tag object leaves both grids untouched, and an error
     * is shown as a toast.
     */
    private void getData() {
        HashMap<String, String> params = new HashMap();
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.HOME_CHANNEL_LIST_URL, new TypeToken<ComBaseBean<HomeChannelTagBean>>() {
        }, new HttpCallLinster() {
            @Override
            public void success(ComBaseBean bean) {

                HomeChannelTagBean listViewBean = (HomeChannelTagBean) bean.getData();

                if (null != listViewBean) {

                    HomeChannelTagBean.ChannelTagBean tagBean = listViewBean.getTag();
                    if (null != tagBean) {
                        addData(tagBean.getAttr_1());
                        addData2(tagBean.getAttr_2());
                    }

                }
            }

            @Override
            public void complete() {
            }

            @Override
            public void errorMsg(String error) {
                MyApplication.getInstance().showToast(error);
            }
        });
    }

    public void setButtomDialogView(ButtomDialogView buttomDialogView) {
        this.buttomDialogView = buttomDialogView;
    }

    /**
     * Fills the first grid only while its list is empty, so a repeated response cannot add the
     * tags twice. Each string becomes a HomeChannelBean with only its value set.
     */
    private void addData(ArrayList<String> strings) {
        if (channelBeans1.size() > 0) {
            return;
        }
        for (int i = 0; i < strings.size(); i++) {
            HomeChannelBean bean = new HomeChannelBean();
            bean.setVal(strings.get(i));
            channelBeans1.add(bean);
        }
        selectAdapter1.notifyDataSetChanged();
    }

    /**
     * Same as addData, but for channelBeans2 and the second grid.
     */
    private void addData2(ArrayList<String> strings2) {
        if (channelBeans2.size() > 0) {
            return;
        }
        for (int i = 0; i < strings2.size(); i++) {
            HomeChannelBean bean2 = new HomeChannelBean();
            bean2.setVal(strings2.get(i));
            channelBeans2.add(bean2);
        }
        selectAdapter2.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.home_channel_commit_tv) {
            // With the switch on, at least one tag of the current channel must be checked. With it
            // off, the commit goes ahead with an empty tag string.
            if (TextUtils.isEmpty(getTags()) && StateHelper.isOpenPreferenceTag(context)) {
                MyApplication.getInstance().showToast("请选择频道标签");
                return;
            }
            commitData();
        } else if (view.getId() == R.id.home_channel_man_iv) {
            selectType = 1;
            // The commit button is shown here regardless of the switch, as in the other branch.
            commitTv.setVisibility(VISIBLE);
            // The two check images are swapped so that only the tapped channel shows as selected.
            gouIv1.setImageResource(R.mipmap.icon_home_preference_male_select);
            gouIv2.setImageResource(R.mipmap.iconi_home_preference_notselected);
            // 标签开关控制
            if (StateHelper.isOpenPreferenceTag(context)) {
                // Only the first channel's grid, track and line are shown, and the second's are
                // hidden. The visible grid then matches the list that getTags reads for selectType
                // 1.
                recyclerView1.setVisibility(VISIBLE);
                lineLay.setVisibility(VISIBLE);
                recyclerView2.setVisibility(GONE);
                parentLayout.setVisibility(VISIBLE);
                parentLayout2.setVisibility(GONE);
                childline.setVisibility(VISIBLE);
                childline2.setVisibility(GONE);
            }
        } else if (view.getId() == R.id.home_channel_commit_wonman_iv) {
            selectType = 2;
            commitTv.setVisibility(VISIBLE);
            gouIv2.setImageResource(R.mipmap.icon_home_preference_female_select);
            gouIv1.setImageResource(R.mipmap.iconi_home_preference_notselected);
            // 标签开关控制
            if (StateHelper.isOpenPreferenceTag(context)) {
                // Mirror of the first channel's branch: only the second grid and its indicator are
                // shown.
                recyclerView2.setVisibility(VISIBLE);
                lineLay.setVisibility(VISIBLE);
                recyclerView1.setVisibility(GONE);
                parentLayout2.setVisibility(VISIBLE);
                parentLayout.setVisibility(GONE);
                childline2.setVisibility(VISIBLE);
                childline.setVisibility(GONE);
            }
        } else if (view.getId() == R.id.channel_select_close_iv) {
            // Closing only dismisses the dialog; selectType and the checked tags are left as they
            // are.
            if (buttomDialogView != null) {
                buttomDialogView.dismiss();
            }
        }
    }
    /**
     * Shows a progress dialog, then sends the comma-joined tags as "tag" and selectType as
     * "attribution". complete() hides the progress dialog.
     */
    private void commitData() {
        DialogHelper.getInstance().show(context, "提交中...");
        HashMap<String, String> params = new HashMap();
        params.put("tag", getTags());
        params.put("attribution", selectType + "");

        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.SET_CHANNEL_URL, new TypeToken<ComBaseBean>() {
        }, new HttpCallLinster() {
            @Override
            public void success(ComBaseBean bean) {
                // On success the dialog is closed and the host is notified first. Then, only for a
                // logged-in user, the stored user info has its attribution set to selectType.
                buttomDialogView.dismiss();
                MyApplication.getInstance().showToast("已设置，在我的页面可改");
                homeChannelCall.call(1);
                if (UserInfoHelper.getInstance().isLogin(context)) {
                    UserInfoBean userInfoBean = UserInfoHelper.getInstance().getInfoBean(context);
                    userInfoBean.setAttribution(selectType);
                    UserInfoHelper.getInstance().saveInfoObj(context, userInfoBean);
                }
                EventBus.getDefault().post(new Offset(10));
                ReadSettingManager readSettingManager = ReadSettingManager.getInstance();
                // Channel 1 sets reader page style 0 and posts homechanneltype1. Any other
                // selectType sets style 6 and posts homechanneltype2.
                if (selectType == 1) {
                    readSettingManager.setPageStyle(0);
                    EventBus.getDefault().post(new MessageEvent("homechanneltype1", new Object()));
                } else {
                    readSettingManager.setPageStyle(6);
                    EventBus.getDefault().post(new MessageEvent("homechanneltype2", new Object()));
                }
                // Both values are stored under keys that begin with the current uid, so each uid
                // keeps its own channel and tags. getTags is read again here, so the check state
                // at the time the response arrives is what gets saved.
                AppReadFiled.getInstance().saveInt(context, UserInfoHelper.getInstance().getUid(context) + "yukepianhao", selectType);
                AppReadFiled.getInstance().saveString(context, UserInfoHelper.getInstance().getUid(context) + "yukepianhaotags", getTags());
            }

            @Override
            public void complete() {
                DialogHelper.getInstance().dismiss();
            }

            @Override
            public void errorMsg(String error) {
                MyApplication.getInstance().showToast(error);
            }
        });
    }

    /**
     * Joins the values of the checked tags from the current channel's list with commas, in list
     * order. For example, with A and C checked out of A,B,C it returns "A,C". With nothing checked
     * it returns an empty string, and any selectType other than 1 reads the second list.
     */
    private String getTags() {
        String tag = "";
        if (selectType == 1) {
            for (int i = 0; i < channelBeans1.size(); i++) {
                if (channelBeans1.get(i).isIselectTag()) {
                    tag = TextUtils.isEmpty(tag) ? channelBeans1.get(i).getVal() : tag + "," + channelBeans1.get(i).getVal();
                }
            }
        } else {
            for (int i = 0; i < channelBeans2.size(); i++) {
                if (channelBeans2.get(i).isIselectTag()) {
                    tag = TextUtils.isEmpty(tag) ? channelBeans2.get(i).getVal() : tag + "," + channelBeans2.get(i).getVal();
                }
            }
        }

        return tag;
    }

    public void setHomeChannelCall(HomeChannelCall homeChannelCall) {
        this.homeChannelCall = homeChannelCall;
    }

    /**
     * Callback fired after a successful commit; commitData always passes 1.
     */
    public interface HomeChannelCall {
        void call(int type);
    }
    /**
     * Selects a channel from code by simulating a tap on its image, so the UI changes exactly as
     * for a user tap. Any value other than 1 picks the second channel.
     */
    public void setClickChannel(int channleNum){
        selectType=channleNum;
        if(channleNum==1){
            manIv.callOnClick();
        }else {
            wonmanIv.callOnClick();
        }
    }
}
