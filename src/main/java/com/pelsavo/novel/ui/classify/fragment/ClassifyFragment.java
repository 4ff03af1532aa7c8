/*
 * Builds the top classify screen: a tab strip over a ViewPager2 of channel fragments, plus a
 * search area that opens a web page. initViews shows the error view and loading, wires the pager,
 * then after a 1500 ms delay runs initClassifyView. That method hooks up clicks, shows tabs from
 * cached data if any and asks the presenter for channel "0". getChannelSuccess builds the tabs and
 * saves the result to cache, and showClassifyTabs builds the pages only while fragments is still
 * empty.
 */
package com.pelsavo.novel.ui.classify.fragment;

import org.greenrobot.eventbus.EventBus;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.renlemex.base.factory.CreatePresenter;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.utils.EventHelper;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.classify.ClassifyBean;
import com.pelsavo.novel.bean.classify.ClassifyItemTagBean;
import com.pelsavo.novel.bean.home.HomeChannelBean;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;
import com.pelsavo.novel.customview.book.NetWorkErrorView;
import com.pelsavo.novel.customview.tab.HomeSlidTabLayout;
import com.pelsavo.novel.precenter.classify.ClassifyPrecenter;
import com.pelsavo.novel.utils.other.MyCacheUtils;
import com.pelsavo.novel.utils.time.SubstepDelayedLoad;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import app.fragment.BaseLoadingFragment;
import app.novel.module.adapter.pager.FragmentListAdapter;
import com.pelsavo.novel.view.classify.ClassifyContruct;
import app.novel.module.event.EventMessage;

import java.util.ArrayList;

@CreatePresenter(ClassifyPrecenter.class)
public class ClassifyFragment extends BaseLoadingFragment<ClassifyContruct.View,
        ClassifyPrecenter> implements ClassifyContruct.View,View.OnClickListener {

    @BindView(R.id.tl_5)
    public HomeSlidTabLayout mTabLayout_1;

    @BindView(R.id.classify_vp)
    public ViewPager2 vp;


    /**
     * Filled only by showClassifyTabs; titles gets every tab but fragments at most three.
     */
    public ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    public ArrayList<String> titles = new ArrayList<>();
    public FragmentListAdapter pagerAdapter;
    public SubstepDelayedLoad delayedLoad = new SubstepDelayedLoad();


    @Override
    public void complete() {
        super.complete();
        hideLoading();
    }

    @Override
    public void initViews() {
        showStateViewWithoutClick(new NetWorkErrorView(getContext()));
        showLoading();

        pagerAdapter = new FragmentListAdapter(ClassifyFragment.this, fragments);

        // Keeps the tab strip on the current page and logs a channel click, guarded because titles
        // may be empty when a page is selected.
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mTabLayout_1.selected(position);
                if (titles.size() > position) {
                    EventHelper.eventClickChannel(getContext(), "classify", titles.get(position));
                }
            }
        });
        vp.setAdapter(pagerAdapter);

        // Tabs and the channel request start only after this 1500 ms delay, not in initViews
        // itself.
        delayedLoad.delayed(1500).run(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                initClassifyView();

            }
        }).start();


    }

    @Override
    public Class getFragmentClass() {
        return ClassifyFragment.class;
    }

    public final void initClassifyView() {

        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.classify_select_layout);
        EditText text = (EditText) rootView.findViewById(R.id.classify_search_et);
        ImageView classify_search_iv = (ImageView) rootView.findViewById(R.id.classify_search_iv);
        layout.setOnClickListener(this);
        text.setOnClickListener(this);
        classify_search_iv.setOnClickListener(this);
        // A tap on the state view repeats the channel request.
        stateView.setOnClickListener(v -> getPresenter().loadChannel("0"));

        // Cached data lets tabs show before the network replies; a later getChannelSuccess then
        // leaves the tabs unchanged because fragments is no longer empty, but still refreshes the
        // cache.
        ClassifyBean bean = MyCacheUtils.getClassTag();
        if (bean != null) {
            showClassifyTabs(bean);
        }

        showLoading();
        getPresenter().loadChannel("0");


    }

    /**
     * All three search views share this handler, and each click opens web route 1 and logs event
     * 18.
     */
    @Override
    public void onClick(View v) {
        v.getId();
        RouteHelper.jumpWeb(getContext(), 1);
        AppEventHttpUtils.event(18, "");
    }

    @Override
    public void showError(String errMsg) {
        super.showError(errMsg);
        hideLoading();
        showStateViewWithoutClick(new NetWorkErrorView(getContext()));
        stateView.setOnClickListener(v -> getPresenter().loadChannel("0"));
    }

    @Override
    public void getChannelSuccess(ClassifyBean bean) {
        hideLoading();
        hideStateView();
        showClassifyTabs(bean);
        MyCacheUtils.saveClassTag(bean);
    }


    @Override
    public void getClassTagSuccess(ArrayList<ClassifyItemTagBean> beans) {

    }

    @Override
    public void getOtherSuccess(ArrayList<HomeClassTypeBean> beans) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify_layout;
    }


    public final void showClassifyTabs(ClassifyBean bean) {

        // Pages are built once, so cache and network results that arrive later do not rebuild
        // them.
        if (fragments.size() > 0) {

            return;
        }
        // When the bound fields are null but rootView exists, both views are found again by id.
        if (mTabLayout_1 == null && rootView != null) {
            mTabLayout_1 = (HomeSlidTabLayout) rootView.findViewById(R.id.tl_5);
            vp = (ViewPager2) rootView.findViewById(R.id.classify_vp);
        }
        if (mTabLayout_1 == null) {
            return;
        }
        hideLoading();

        if (bean != null && bean.getTab().size() > 0 && fragments.size() == 0) {


            int index = 0;
            for (int i = 0; i < bean.getTab().size(); i++) {

                HomeChannelBean tagBean = bean.getTab().get(i);
                titles.add(tagBean.getVal());

                // Only indexes 0 to 2 get a page, so 5 tabs give 5 titles but 3 fragments; each
                // page gets its index as channel and the same type list.
                if (index >= 0 && index <= 2) {
                    fragments.add(ClassifyChannelFragment.newInstance(index, bean.getType()));
                }


                index = index + 1;
            }

            mTabLayout_1.setViewPager(vp);
            pagerAdapter.notifyDataSetChanged();
            mTabLayout_1.setTitles(titles);

            // A limit equal to the page count keeps every channel page alive when it is off
            // screen.
            vp.setOffscreenPageLimit(fragments.size());

            //设置 默认选择
            int loc = QqjInitInfoHelper.getInstance().getPreference(getContext());

            vp.setCurrentItem(loc);

            // Sends the loaded bean to EventBus subscribers under the key "classify_default".
            EventBus.getDefault().post(new EventMessage("classify_default", bean));

            hideStateView();
        }
    }


}
