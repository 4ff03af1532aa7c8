/*
 * Binds MineFragment's views by id and later releases them. The constructor looks up each view in
 * source and assigns it to the matching public field of the fragment. unbind sets those same
 * fields to null and drops the fragment, so unbinding can happen once only.
 */
package com.pelsavo.novel.ui.user.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsavo.novel.R;
import com.pelsavo.novel.customview.user.UserPriceView;
import com.pelsavo.novel.customview.user.UserVipView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the bindings are already cleared.
     */
    public MineFragment target;

    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // the quoted field name identifies which field failed.
        target.mSetRecycleView = Utils.findRequiredViewAsType(source, R.id.personal_set_rv, "field 'mSetRecycleView'", RecyclerView.class);
        target.gameRecyclerView = Utils.findRequiredViewAsType(source, R.id.personal_game_rv, "field 'gameRecyclerView'", RecyclerView.class);
        target.userPriceView = Utils.findRequiredViewAsType(source, R.id.price_mine, "field 'userPriceView'", UserPriceView.class);
        target.userVipView = Utils.findRequiredViewAsType(source, R.id.vip_view_mine, "field 'userVipView'", UserVipView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'iv'", ImageView.class);
        target.ivType = Utils.findRequiredViewAsType(source, R.id.tv_type_mine, "field 'ivType'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_mine, "field 'tvName'", TextView.class);
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login_mine, "field 'tvLogin'", TextView.class);
        target.topLay = Utils.findRequiredViewAsType(source, R.id.top_v_mine, "field 'topLay'", LinearLayout.class);
        target.adLay = Utils.findRequiredViewAsType(source, R.id.ad_lay_mine, "field 'adLay'", FrameLayout.class);
        target.loginLay = Utils.findRequiredViewAsType(source, R.id.login_lay_mine, "field 'loginLay'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from keeping references to the views after
        // unbind.
        target.mSetRecycleView = null;
        target.gameRecyclerView = null;
        target.userPriceView = null;
        target.userVipView = null;
        target.iv = null;
        target.ivType = null;
        target.tvName = null;
        target.tvLogin = null;
        target.topLay = null;
        target.adLay = null;
        target.loginLay = null;
    }
}
