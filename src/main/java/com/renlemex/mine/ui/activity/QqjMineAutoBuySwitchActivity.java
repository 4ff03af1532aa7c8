/*
 * Shows the user's auto-buy-next-chapter settings as a vertical list. initData builds the list
 * view first and then asks ChapterDetailDialogHelper for the auto-buy configuration. The result is
 * appended to dataList, which is the same list object handed to AutoBuyAdapter, so notifying the
 * adapter is enough to display it.
 */
package com.renlemex.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlemex.common.app.BaseAppActivity;
import com.renlemex.common.widget.CommonTitleView;
import com.renlemex.dialog.api.pay.AutoBuyConfigChapterApi;
import com.renlemex.dialog.utils.ChapterDetailDialogHelper;
import com.renlemex.mine.R;

import e.n.e.mine.AutoBuyAdapter;

import java.util.ArrayList;

public class QqjMineAutoBuySwitchActivity extends BaseAppActivity {
    public AutoBuyAdapter adapter;
    /**
     * Shared by reference with the adapter: entries are added here and the adapter is only told to
     * refresh, so replacing this list object would detach it from what is shown.
     */
    public ArrayList<AutoBuyConfigChapterApi.Data> dataList = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.qqj_mine_activity_auto_buy_switch_layout;
    }

    public static void launch(Context context){
        context.startActivity(new Intent(context,QqjMineAutoBuySwitchActivity.class));
    }

    @Override
    public Class getActivityClass() {
        return QqjMineAutoBuySwitchActivity.class;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initViews must run first, because the success callback of loadChapters calls
        // adapter.notifyDataSetChanged and adapter is only assigned in initViews.
        initViews();
        loadChapters();
    }

    public final void loadChapters(){
        showLoading();

        ChapterDetailDialogHelper.getInstance().fetchAutoBuyConfig(this, new ChapterDetailDialogHelper.AutoBuyConfigCallback() {
            @Override
            public void success(ArrayList<AutoBuyConfigChapterApi.Data> list) {
                hideLoading();
                // Items are appended without clearing, so each call adds to whatever is already
                // listed.
                dataList.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void fail() {
                hideLoading();
                showError("获取数据失败");
            }
        });
    }

    public final void initViews(){
        CommonTitleView commonTitleView = findViewById(R.id.view_title_qqj_mine_auto_buy_switch);
        commonTitleView.setTitle("自动购买下一章");

        RecyclerView recyclerView = findViewById(R.id.rv_qqj_mine_auto_buy_switch);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AutoBuyAdapter(this,dataList);
        recyclerView.setAdapter(adapter);
    }
}
