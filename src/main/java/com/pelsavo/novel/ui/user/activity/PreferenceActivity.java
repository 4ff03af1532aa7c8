/*
 * Lets the user choose a male or female channel (attribution 1 or 2) and, when the tag feature is
 * on, a set of channel tags, then submits the choice to the server. initData finds the views,
 * loads tags saved in the stored user info, fetches the tag lists, and preselects the stored
 * gender. onClick switches which tag grid is visible and gates submission. The fetch fills
 * manChannels and womanChannels, marking saved tags as selected; getSelectedTags reads those flags
 * back for submitChannels. On success the choice is stored per uid, EventBus events are posted and
 * the screen finishes.
 */
package com.pelsavo.novel.ui.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.app.BaseAppActivity;
import com.renlemex.common.bean.UserInfoBean;
import com.renlemex.common.utils.AppReadFiled;
import com.renlemex.common.widget.CommonTitleView;
import com.pelsavo.novel.R;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.home.HomeChannelBean;
import com.pelsavo.novel.bean.home.HomeChannelTagBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.pagereader.utils.ReadSettingManager;
import com.pelsavo.novel.utils.StateHelper;

import app.share.DeviceHelper2;
import com.pelsavo.novel.adapter.home.HomeChannelSelectAdapter;
import app.novel.main.event.MessageEvent;
import app.model.Offset;
import app.model.RequestParams;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class PreferenceActivity extends BaseAppActivity implements View.OnClickListener {
    @BindView(R.id.preference_top_view)
    public CommonTitleView commonTitleView;
    @BindView(R.id.preference_over_tv)
    public TextView tvOver;
    /**
     * These views are found by findViewById in initData rather than bound, so they are null until
     * initData has run.
     */
    public TextView commitView;
    public ImageView manImageView;
    public ImageView womanImageView;
    public ImageView manCheckIcon;
    public ImageView womanCheckIcon;
    public RecyclerView manRecyclerView;
    public HomeChannelSelectAdapter manAdapter;
    public HomeChannelSelectAdapter womanAdapter;
    public RecyclerView womanRecyclerView;
    @BindView(R.id.pianhao_parent_layout)
    public RelativeLayout parentLayout;
    @BindView(R.id.pianhao_parent_layout2)
    public RelativeLayout parentLayout2;
    @BindView(R.id.pianhao_main_line)
    public View childline;
    @BindView(R.id.pianhao_main_line2)
    public View childline2;
    /**
     * 0 until a gender is chosen, then 1 for male and 2 for female. It decides which list
     * getSelectedTags reads and what submitChannels sends.
     */
    public int attribution = 0;
    @BindView(R.id.perence_line_lay)
    public RelativeLayout lineLay;
    //第一次选择还是第二次选择
    public int firstTimeStep = 1;
    /**
     * Tags split from the stored user info. They are used only to preselect matching entries in
     * the list of the stored gender.
     */
    public ArrayList<String> savedTags = new ArrayList<>();
    public ArrayList<HomeChannelBean> manChannels = new ArrayList<>();
    public ArrayList<HomeChannelBean> womanChannels = new ArrayList<>();
    @BindView(R.id.preference_line_view)
    public View lineView;

    @Override
    public void initData(Bundle savedInstanceState) {
        commonTitleView.setTitle("偏好设置");
        commitView = findViewById(R.id.home_channel_commit_tv);
        manImageView = findViewById(R.id.home_channel_man_iv);
        womanImageView = findViewById(R.id.home_channel_commit_wonman_iv);
        manCheckIcon = findViewById(R.id.home_channel_man_gou_iv);
        womanCheckIcon = findViewById(R.id.home_channel_mwonman_gou_iv);
        manRecyclerView = findViewById(R.id.home_channel_select_lv);
        womanRecyclerView = findViewById(R.id.home_channel_select_lv2);
        commitView.setOnClickListener(this);
        // The first-visit mode below needs both the switch to be 1 and the per-uid counter to
        // still be below 1.
        if (QqjInitInfoHelper.getInstance().getFavorSw(this) == 1) {
            // Runs only the first time a given uid opens this screen while the preference switch is on. Saving 2
            // makes the check fail on later visits. firstTimeStep 2 turns the gender images into
            // one-tap submit buttons, and shows "over" as the only way out.
            if (AppReadFiled.getInstance().getInt(this, UserInfoHelper.getInstance().getUid(this) + "pianhao") < 1) {
                AppReadFiled.getInstance().saveInt(this, UserInfoHelper.getInstance().getUid(this) + "pianhao", 2);
                tvOver.setVisibility(View.VISIBLE);
                commonTitleView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                firstTimeStep = 2;
            }
        }

        // With HORIZONTAL orientation the span count of 4 gives four rows, and columns grow
        // sideways; for example, 10 tags fill ceil(10/4) = 3 columns.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        manRecyclerView.setLayoutManager(layoutManager);
        LinearLayoutManager layoutManager2 = new GridLayoutManager(this, 4);
        layoutManager2.setOrientation(GridLayoutManager.HORIZONTAL);
        womanRecyclerView.setLayoutManager(layoutManager2);
        // The add methods fill these same list objects and then call notifyDataSetChanged on these
        // adapters.
        manAdapter = new HomeChannelSelectAdapter(this, manChannels, 1);
        womanAdapter = new HomeChannelSelectAdapter(this, womanChannels, 2);
        manRecyclerView.setAdapter(manAdapter);
        womanRecyclerView.setAdapter(womanAdapter);
        manImageView.setOnClickListener(this);
        womanImageView.setOnClickListener(this);
        // Both grids, the scroll indicator and the commit button stay hidden until a gender is
        // picked in onClick.
        manRecyclerView.setVisibility(View.GONE);
        womanRecyclerView.setVisibility(View.GONE);
        lineLay.setVisibility(View.GONE);
        commitView.setVisibility(View.GONE);//默认藏起确定按钮

        // Saved on every open, whatever the first-visit state is.
        AppReadFiled.getInstance().saveInt(this, "first_preference_key", 1);//本地保存第一次进首页选择
        loadSavedTags();

        // When tags are off, nothing is fetched, both lists stay empty and getSelectedTags returns
        // an empty string.
        if (StateHelper.isOpenPreferenceTag(this)) {
            showLoading();
            fetchChannelTags();//标签
        }

        tvOver.setOnClickListener(this);
        manRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The man list measures progress against maxScrollRange, the largest range seen so
                // far by either list, not only against its own current range.
                int offset = manRecyclerView.computeHorizontalScrollRange();
                if (offset > maxScrollRange) maxScrollRange = offset;

                int scrollXDistance = manRecyclerView.computeHorizontalScrollOffset();
                int scrollWidth = manRecyclerView.computeHorizontalScrollExtent();

                //计算手指慢慢移动的距离比例
                float progress = (float) ((1.0 * scrollXDistance) / (maxScrollRange - scrollWidth));
                // The indicator can travel only the parent's width minus its own width, so at
                // progress 1 its right edge meets the parent's right edge.
                float maxTranslation = parentLayout.getWidth() - childline.getWidth();
                float translationX = maxTranslation * progress;
                childline.setTranslationX(translationX);
            }
        });

        womanRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Also raises the shared maxScrollRange, although the progress here uses this
                // list's own current range.
                int offset = womanRecyclerView.computeHorizontalScrollRange();
                if (offset > maxScrollRange) maxScrollRange = offset;

                int scrollXDistance = womanRecyclerView.computeHorizontalScrollOffset();
                int scrollWidth = womanRecyclerView.computeHorizontalScrollExtent();
                // If the content fits (range ≤ extent), progress is 0 and the indicator stays at
                // the left.
                float progress = offset > scrollWidth ? (float) ((1.0 * scrollXDistance) / (offset - scrollWidth)) : 0;
                float maxTranslation = parentLayout2.getWidth() - childline2.getWidth();
                float translationX = maxTranslation * progress;
                childline2.setTranslationX(translationX);
            }
        });
        // callOnClick runs onClick, which shows the commit button because attribution is still 0.
        // The line after it hides the button again, so it only appears once the user switches
        // gender. In first-visit mode the click is skipped because it would submit at once, and
        // only attribution is set.
        if (QqjInitInfoHelper.getInstance().getPreference(this) == 1) {
            if (firstTimeStep == 1) {
                manImageView.callOnClick();//选择男格式默认
            }
            commitView.setVisibility(View.GONE);//默认藏起确定按钮
            attribution = 1;
        } else if (QqjInitInfoHelper.getInstance().getPreference(this) == 2) {
            if (firstTimeStep == 1) {
                womanImageView.callOnClick();//选择女格式默认
            }
            commitView.setVisibility(View.GONE);//默认藏起确定按钮
            attribution = 2;
        }
    }

    /**
     * 添加男频标签
     */
    public final void addManChannels(ArrayList<String> tags) {
        // Only the first non-empty fill is kept, so a repeated success cannot duplicate entries.
        if (manChannels.size() > 0) {
            return;
        }
        for (int i = 0; i < tags.size(); i++) {
            HomeChannelBean bean = new HomeChannelBean();
            bean.setVal(tags.get(i));
            // Saved tags are marked only when the stored preference is male, because savedTags
            // holds the tags of the stored gender. A tag listed twice in savedTags just sets the
            // flag twice.
            if (QqjInitInfoHelper.getInstance().getPreference(this) == 1) {
                for (int j = 0; j < savedTags.size(); j++) {
                    if (tags.get(i).equals(savedTags.get(j))) {
                        bean.setIselectTag(true);
                    }
                }
            }
            manChannels.add(bean);
        }
        manAdapter.notifyDataSetChanged();
    }

    /**
     * 添加女频标签
     */
    public final void addWomanChannels(ArrayList<String> tags) {
        if (womanChannels.size() > 0) {
            return;
        }
        for (int i = 0; i < tags.size(); i++) {
            HomeChannelBean bean = new HomeChannelBean();
            bean.setVal(tags.get(i));
            if (QqjInitInfoHelper.getInstance().getPreference(this) == 2) {
                for (int j = 0; j < savedTags.size(); j++) {
                    if (tags.get(i).equals(savedTags.get(j))) {
                        bean.setIselectTag(true);
                    }
                }
            }
            womanChannels.add(bean);
        }
        womanAdapter.notifyDataSetChanged();
    }

    /**
     * 读取保存的标签
     */
    public final void loadSavedTags() {
        UserInfoHelper helper = UserInfoHelper.getInstance();
        UserInfoBean infoBean = helper.getInfoBean(this);
        // A missing info bean or an empty tag string leaves savedTags empty, so nothing is
        // preselected.
        if (infoBean == null) {
            return;
        }
        String tagStr = infoBean.getTags();
        if (TextUtils.isEmpty(tagStr)) {
            return;
        }
        // "a,b" gives ["a","b"]. String.split drops trailing empty strings, so "a,b," also gives
        // two entries, while "a,,b" keeps an empty middle entry.
        String[] strings = tagStr.split(",");
        if (strings != null) {
            for (int i = 0; i < strings.length; i++) {
                savedTags.add(strings[i]);
            }
        }
    }

    public final void submitChannels() {
        // The dialog shown here is dismissed in complete().
        showLoadDialog("提交中...");
        HashMap<String, String> map = new HashMap<>();
        // tag is the comma-joined selection and attribution is sent as its decimal string, for
        // example tag "A,C" with attribution "1".
        map.put("tag", getSelectedTags());
        map.put("attribution", "" + attribution);
        HttpCall.create().get(map, HttpContents.BASE_URL, HttpContents.SET_CHANNEL_URL, new TypeToken<ComBaseBean>() {
        }, new HttpCallLinster() {
            @Override
            public void success(ComBaseBean bean) {
                MyApplication.getInstance().showToast("设置成功");
                // The cached user info is updated only for a logged-in user. The per-uid keys
                // below are written either way.
                if (UserInfoHelper.getInstance().isLogin(PreferenceActivity.this)) {
                    UserInfoBean userInfoBean = UserInfoHelper.getInstance().getInfoBean(PreferenceActivity.this);
                    userInfoBean.setAttribution(attribution);
                    UserInfoHelper.getInstance().saveInfoObj(PreferenceActivity.this, userInfoBean);
                }
                EventBus.getDefault().post(new Offset(10));
                ReadSettingManager readSettingManager = ReadSettingManager.getInstance();
                // Any attribution other than 1 takes the female branch: page style 6 and the
                // homechanneltype2 event.
                if (attribution == 1) {//男生频道
                    if (DeviceHelper2.isHezhuoInstalled(PreferenceActivity.this)) {
                        readSettingManager.setPageStyle(0);
                    }
                    EventBus.getDefault().post(new MessageEvent("homechanneltype1", new Object()));
                } else {
                    if (DeviceHelper2.isHezhuoInstalled(PreferenceActivity.this)) {
                        readSettingManager.setPageStyle(6);
                    }
                    EventBus.getDefault().post(new MessageEvent("homechanneltype2", new Object()));
                }


                // Keyed by uid plus a suffix, so each account keeps its own gender (1 male, 2
                // female) and tag string.
                AppReadFiled.getInstance().saveInt(PreferenceActivity.this, UserInfoHelper.getInstance().getUid(PreferenceActivity.this) + "yukepianhao", attribution);//1男2女
                AppReadFiled.getInstance().saveString(PreferenceActivity.this, UserInfoHelper.getInstance().getUid(PreferenceActivity.this) + "yukepianhaotags", getSelectedTags());
                // The activity is finished before the select_sex_type event is posted.
                finish();
                EventBus.getDefault().post(new RequestParams("select_sex_type"));
            }

            @Override
            public void complete() {
                dismissLoadDialog();
            }

            @Override
            public void errorMsg(String errorMsg) {
                MyApplication.getInstance().showToast(errorMsg);
            }
        });
    }

    /**
     * 频道标签
     */
    public final void fetchChannelTags() {
        // The request sends no parameters.
        HashMap<String, String> map = new HashMap<>();
        HttpCall.create().get(map, HttpContents.BASE_URL, HttpContents.HOME_CHANNEL_LIST_URL,
                new TypeToken<ComBaseBean<HomeChannelTagBean>>() {
                }, new HttpCallLinster() {
                    @Override
                    public void success(ComBaseBean bean) {
                        // The TypeToken above declares HomeChannelTagBean as the payload, which
                        // this cast relies on. A null payload or a null tag object leaves both
                        // lists empty.
                        HomeChannelTagBean channelTagBean = (HomeChannelTagBean) bean.getData();
                        if (channelTagBean != null) {
                            HomeChannelTagBean.ChannelTagBean tagBean = channelTagBean.getTag();
                            if (tagBean != null) {
                                // attr_1 fills the male grid and attr_2 the female grid.
                                addManChannels(tagBean.getAttr_1());
                                addWomanChannels(tagBean.getAttr_2());
                            }
                        }
                    }

                    @Override
                    public void complete() {
                        // Pairs with showLoading in initData, which is called only when this fetch
                        // starts.
                        hideLoading();
                    }

                    @Override
                    public void errorMsg(String errorMsg) {
                        MyApplication.getInstance().showToast(errorMsg);
                    }
                });
    }

    /**
     * Joins the selected values of the current gender's list with commas. For example, if A and C
     * are selected out of A, B and C, the result is "A,C". With none selected it returns "". Any
     * attribution other than 1 reads the female list.
     */
    public final String getSelectedTags() {
        String result = "";
        if (attribution == 1) {
            for (int i = 0; i < manChannels.size(); i++) {
                if (manChannels.get(i).isIselectTag()) {
                    result = TextUtils.isEmpty(result) ? manChannels.get(i).getVal() :
                            result + "," + manChannels.get(i).getVal();
                }
            }
        } else {
            for (int i = 0; i < womanChannels.size(); i++) {
                if (womanChannels.get(i).isIselectTag()) {
                    result = TextUtils.isEmpty(result) ? womanChannels.get(i).getVal() :
                            result + "," + womanChannels.get(i).getVal();
                }
            }
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home_channel_commit_tv) {
            // The empty-selection check applies only when the tag feature is on; otherwise the
            // submit goes ahead with an empty tag string.
            if (TextUtils.isEmpty(getSelectedTags()) && StateHelper.isOpenPreferenceTag(PreferenceActivity.this)) {//未开启标签时跳过标签校验
                MyApplication.getInstance().showToast("请选择频道标签");
                return;
            }
            submitChannels();

        } else if (v.getId() == R.id.home_channel_man_iv) {
            // In first-visit mode a tap submits at once, without the tag check and without showing
            // the grid.
            if (firstTimeStep == 2) {
                attribution = 1;
                submitChannels();
                return;
            } else {
                // The commit button appears only when the gender actually changes; tapping the
                // already chosen gender leaves it as it is.
                if (attribution != 1)
                    commitView.setVisibility(View.VISIBLE);
                attribution = 1;
                manCheckIcon.setImageResource(R.mipmap.icon_home_preference_male_select);
                womanCheckIcon.setImageResource(R.mipmap.iconi_home_preference_notselected);
                // With tags off, only the check icons change and the grids stay hidden.
                if (StateHelper.isOpenPreferenceTag(PreferenceActivity.this)) {
                    lineLay.setVisibility(View.VISIBLE);
                    manRecyclerView.setVisibility(View.VISIBLE);
                    womanRecyclerView.setVisibility(View.GONE);
                    parentLayout.setVisibility(View.VISIBLE);
                    parentLayout2.setVisibility(View.GONE);
                    childline.setVisibility(View.VISIBLE);
                    childline2.setVisibility(View.GONE);
                }
            }


        } else if (v.getId() == R.id.home_channel_commit_wonman_iv) {
            if (firstTimeStep == 2) {
                attribution = 2;
                submitChannels();
                return;
            } else {
                if (attribution != 2) commitView.setVisibility(View.VISIBLE);
                attribution = 2;
                womanCheckIcon.setImageResource(R.mipmap.icon_home_preference_female_select);
                manCheckIcon.setImageResource(R.mipmap.iconi_home_preference_notselected);
                if (StateHelper.isOpenPreferenceTag(PreferenceActivity.this)) {
                    lineLay.setVisibility(View.VISIBLE);
                    womanRecyclerView.setVisibility(View.VISIBLE);
                    manRecyclerView.setVisibility(View.GONE);
                    parentLayout2.setVisibility(View.VISIBLE);
                    parentLayout.setVisibility(View.GONE);
                    childline2.setVisibility(View.VISIBLE);
                    childline.setVisibility(View.GONE);
                }
            }

        } else if (R.id.preference_over_tv == v.getId()) {
            // Leaves without submitting. The per-uid counter was already saved in initData, so
            // first-visit mode is not entered again.
            finish();
        }
    }

    /**
     * Shared by both scroll listeners and never reset, so it keeps the largest range either list
     * has reported.
     */
    public int maxScrollRange = 0; //列表出现过的最大滚动范围

    @Override
    public Class getActivityClass() {
        return PreferenceActivity.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preference_layout;
    }


}
