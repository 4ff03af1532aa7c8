/*
 * Shows one classify channel as a left-hand list of type entries beside a content frame that holds
 * a child fragment for the chosen entry. initViews reads the channel number and type list from the
 * arguments, fills the list and asks the presenter for channel data and extra types.
 * getChannelSuccess fills classifyList and shows position 0, and getOtherSuccess rebuilds typeList
 * after its first entry. showFragment creates child fragments lazily, caches them by position,
 * hides the others and shows or adds the chosen one.
 */
package com.pelsavo.novel.ui.classify.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renlemex.base.factory.CreatePresenter;
import com.pelsavo.novel.R;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.classify.ClassifyBean;
import com.pelsavo.novel.bean.classify.ClassifyItemTagBean;
import com.pelsavo.novel.bean.classify.ClassifyListBean;
import com.pelsavo.novel.bean.classify.ClassifyTypeBean;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;
import com.pelsavo.novel.customview.book.NetWorkErrorView;
import com.pelsavo.novel.precenter.classify.ClassifyPrecenter;

import app.fragment.BaseLoadingFragment;
import app.adapter.BaseRecyclerAdapter;
import com.pelsavo.novel.adapter.read.BaseListAdapter;
import com.pelsavo.novel.adapter.classify.ClassifyTypeAdapter;
import com.pelsavo.novel.view.classify.ClassifyContruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@CreatePresenter(ClassifyPrecenter.class)
public class ClassifyChannelFragment extends BaseLoadingFragment<ClassifyContruct.View,
        ClassifyPrecenter> implements ClassifyContruct.View {

    @BindView(R.id.lay_content_classify)
    public FrameLayout layout;

    /**
     * Child fragment manager, so the cached fragments live inside this fragment's own lifecycle.
     */
    public FragmentManager fm;

    @BindView(R.id.classify_type_rv)
    public RecyclerView mClassifyTypeRv;
    public ClassifyTypeAdapter classifyTypeAdapter;

    public ArrayList<ClassifyTypeBean> typeList = new ArrayList<>();

    public int channel;

    /**
     * Keyed by list position as a string, such as "0" or "3"; entries are never removed, so
     * switching back reuses the same fragment.
     */
    public HashMap<String, Fragment> fragmentCache = new HashMap<>();

    @Override
    public void complete() {
        super.complete();
        hideLoading();
    }

    /**
     * initViews reads "channel" and "type" from these arguments, so an instance made without this
     * factory has null arguments and fails with a NullPointerException there.
     */
    public static ClassifyChannelFragment newInstance(int channel, ArrayList<ClassifyTypeBean> types) {
        ClassifyChannelFragment f = new ClassifyChannelFragment();
        Bundle args = new Bundle();
        args.putInt("channel", channel);
        args.putSerializable("type", types);
        f.setArguments(args);
        return f;
    }


    @Override
    public void initViews() {
        fm = getChildFragmentManager();
        channel = getArguments().getInt("channel");


        // At this point typeList holds only what earlier calls added, because the entries from the
        // arguments are appended by the addAll below.
        if (typeList.size() > 0) {
            typeList.get(0).setChoose(true);
        }
        classifyTypeAdapter = new ClassifyTypeAdapter(getActivity(), typeList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mClassifyTypeRv.setLayoutManager(manager);
        mClassifyTypeRv.setAdapter(classifyTypeAdapter);

        ArrayList<ClassifyTypeBean> types = (ArrayList) getArguments().getSerializable("type");
        if (types != null) {


            typeList.addAll(types);
        }

        classifyTypeAdapter.notifyDataSetChanged();

        // The clicked list position is used both as the cache key and as the typeList index in
        // showFragment.
        classifyTypeAdapter.setOnItemClickListener(new BaseListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // 选中的某个分类
                showFragment(position);
            }
        });

        showLoading();

        // The channel number is sent as a string, and each result comes back through its own
        // callback, getChannelSuccess or getOtherSuccess.
        getPresenter().loadChannel(channel + "");
        getPresenter().loadOther(channel + "");


    }

    @Override
    public Class getFragmentClass() {
        return ClassifyChannelFragment.class;
    }

    @Override
    public void getChannelSuccess(ClassifyBean beans) {
        // Clearing first keeps a retry from duplicating items, and only the first type's list is
        // used; with no types classifyList stays empty and showFragment(0) only shows a toast.
        classifyList.clear();
        if (beans != null && beans.getType().size() > 0) {

            ArrayList<ClassifyListBean> data = beans.getType().get(0).getList();
            classifyList.addAll(data);

        }

        showFragment(0);

        hideStateView();


    }

    public ArrayList<ClassifyListBean> classifyList = new ArrayList<>();

    @Override
    public void getOtherSuccess(ArrayList<HomeClassTypeBean> beans) {
        // Only entry 0 is kept before the new entries are appended, so with 4 entries and 2 beans
        // the list becomes 1 + 2 = 3 entries, and repeated calls do not pile up.
        if (typeList.size() > 0) {

            ClassifyTypeBean bean = typeList.get(0);
            typeList.clear();
            typeList.add(bean);
        }

        if (beans != null) {
            for (HomeClassTypeBean typeBean : beans) {
                ClassifyTypeBean bean = new ClassifyTypeBean();
                bean.setName(typeBean.getTitle());
                bean.setUrl(typeBean.getUrl());
                typeList.add(bean);
            }

            if (classifyTypeAdapter != null) {

                classifyTypeAdapter.notifyDataSetChanged();
                classifyTypeAdapter.resetSelection();
            }
        }

        hideStateView();


    }

    @Override
    public void getClassTagSuccess(ArrayList<ClassifyItemTagBean> beans) {


    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify_channel_layout;
    }


    /**
     * Position 0 gets a tag fragment built from classifyList, any other position a rank fragment
     * for that entry's URL; for example, with "0" cached, showFragment(2) creates and caches "2",
     * hides "0" and adds "2" to lay_content_classify.
     */
    public final void showFragment(int position) {
        Fragment currentFragment = fragmentCache.get(position + "");
        if (currentFragment == null) {

            if (position == 0) {

                // Returning before caching lets a later call create the fragment once channel data
                // has arrived.
                if (classifyList.size() == 0) {
                    MyApplication.getInstance().showToast("暂未获取到分类数据");
                    return;
                }
                currentFragment = ClassifyTagItemFragment.newInstance(channel, classifyList, typeList);
            } else {
                // Requires position < typeList.size(), or get throws IndexOutOfBoundsException.
                currentFragment = ClassifyRankItemFragment.newInstance(position, channel, typeList.get(position).getUrl());

            }
            fragmentCache.put(position + "", currentFragment);
        }


        for (Map.Entry<String, Fragment> entry : fragmentCache.entrySet()) {

            String pos = position + "";

            if (!pos.equals(entry.getKey())) {
                Fragment fragment = entry.getValue();
                if (fragment != null) {

                    // Each hide is its own transaction, and commitAllowingStateLoss lets it commit
                    // after state is saved without throwing, at the cost of the change not being
                    // restored.
                    fm.beginTransaction().hide(fragment).commitAllowingStateLoss();
                }
            }
        }
        if (currentFragment.isAdded()) {
            fm.beginTransaction().show(currentFragment).commitAllowingStateLoss();
        } else {
            fm.beginTransaction().add(R.id.lay_content_classify, currentFragment).commitAllowingStateLoss();

        }
    }


    @Override
    public void showError(String errMsg) {
        super.showError(errMsg);
        hideLoading();
        // A tap on the error view shows loading again and repeats both requests made in initViews.
        showStateView(new NetWorkErrorView(getContext()), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                hideStateView();

                getPresenter().loadChannel(channel + "");
                getPresenter().loadOther(channel + "");


            }
        });
    }


}
