/*
 * Extends the base activity with a toolbar set up in initViews, which the base class calls right
 * after setContentView, so every layout must hold an R.id.toolbar view. The title comes from
 * getTitleText and goes either into a custom tv_toolbar_title view or into the toolbar's own
 * title. Menus are inflated with setMenuRes and their clicks are handled through
 * setMenuItemClickListener, because onOptionsItemSelected is final and always returns false.
 */
package com.sm.lib.base;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.renlemex.ad.R;
import com.sm.lib.network.NetworkStateObserver;
import com.sm.lib.widget.CustomMenuItemOnClickListener;

import internal.shared.core.base.NavigationClickListener;

/**
 * Activity基类
 *
 */
public abstract class BaseToolbarActivity extends BaseActivity implements NetworkStateObserver {

    /**
     * Sentinel returned by getNavigationIconRes when the toolbar should keep its default
     * navigation icon.
     */
    public static final int NO_NAVIGATION_ICON = -1;

    public abstract String getTitleText();

    @Override
    public abstract int getLayoutId();

    // 工具栏
    public Toolbar toolbar;

    /**
     * @param menuId 菜单布局
     */
    public void setMenuRes(int menuId) {
        // Clearing first keeps repeated calls from stacking items of earlier menus.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(menuId);
    }

    /**
     * 设置toolbar按钮点击事件
     */
    public void setMenuItemClickListener(CustomMenuItemOnClickListener listener) {
        // A null listener is ignored, leaving any earlier listener in place.
        if (listener != null) {
            toolbar.setOnMenuItemClickListener(listener);
        }
    }

    @Override
    public void initViews() {
        // 初始化toolbar
        toolbar = findViewById(R.id.toolbar);
        TextView title = toolbar.findViewById(R.id.tv_toolbar_title);
        // 支持自定义title
        if (title != null) {
            setSupportActionBar(toolbar);// 替代toolbar的actionbar
            title.setText(getTitleText());
            // 隐藏默认标题
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
            }
        } else {
            toolbar.setTitle(getTitleText());
            setSupportActionBar(toolbar);
        }
        // 设置导航按钮图标
        int iconRes = getNavigationIconRes();
        if (iconRes != NO_NAVIGATION_ICON) {
            toolbar.setNavigationIcon(iconRes);
        }
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
    }

    public int getNavigationIconRes() {
        return NO_NAVIGATION_ICON;
    }

    public Menu getMenu() {
        return toolbar.getMenu();
    }

    public void onNavigationItemClicked(View navigationView) {
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    public void setToolbarTitle(String title) {
        // Before initViews has run the field is null and the call does nothing.
        if (toolbar != null) {
            TextView titleView = toolbar.findViewById(R.id.tv_toolbar_title);
            if (titleView != null) {
                titleView.setText(title);
            } else {
                toolbar.setTitle(title);
            }
        }
    }

}
