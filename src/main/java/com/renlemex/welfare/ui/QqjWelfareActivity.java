/*
 * Hosts the welfare fragment from RouteHelper inside the qqj_welfare_lay container, with the
 * status bar disabled.
 */
package com.renlemex.welfare.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.app.BaseAppActivity;
import com.renlemex.welfare.R;

import ui.statusbar.StatusBarHelper;

@Route(path = "/qqjwelfare/activity")
public class QqjWelfareActivity extends BaseAppActivity {

    @Override
    public int getLayoutId() {
        return R.layout.qqj_welfare_activity_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarHelper.disableStatusBar(this);
        Fragment fragment = RouteHelper.getWelfareFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // On recreation the fragment manager has already restored the fragment into the container.
        // Returning here keeps a second copy from being stacked on top.
        if (fragmentManager.findFragmentById(R.id.qqj_welfare_lay) != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.qqj_welfare_lay, fragment);
        transaction.commit();
    }

    @Override
    public Class getActivityClass() {
        return QqjWelfareActivity.class;
    }

}
