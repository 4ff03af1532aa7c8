package com.renlemex.common;

import static org.junit.Assert.assertSame;


import com.renlemex.common.bean.QqjMineDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mine.fragment.MineFragment;

/** The app's start (MyApplication.onCreate) sets up the routes: the mine tab's route gives the MineFragment with its data. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    @Test
    public void startResolvesTheMineTab() {
        RouteHelper.init(RuntimeEnvironment.getApplication());
        QqjMineDataBean bean = new QqjMineDataBean();
        MineFragment tab = (MineFragment) RouteHelper.getMineFragment(bean);
        assertSame(bean, tab.getArguments().getParcelable("bean"));
    }
}
