/*
 * Confirms that an account-deletion request went through. It is opened from the loginOut callbacks
 * of both deletion flows. The screen sets its title and closes when its button is tapped, and
 * launch starts it from any Context.
 */
package com.renlemex.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renlemex.common.app.BaseAppActivity;
import com.renlemex.common.widget.CommonTitleView;
import com.renlemex.mine.R;

public class QqjMineLogoutSuccessActivity extends BaseAppActivity {
    @Override
    public int getLayoutId() {
        return R.layout.qqj_mine_activity_logout_success_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupPlaceholder();
        setupViews();
    }

    public final void setupPlaceholder() {

    }

    public final void setupViews() {
        CommonTitleView commonTitleView = findViewById(R.id.view_qqj_mine_bind_phone);
        commonTitleView.setTitle("申请注销账号");

        // Both callers finish themselves before launching this screen, so closing it does not lead
        // back into the deletion flow.
        findViewById(R.id.tv_post_qqj_bind_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    @Override
    public Class getActivityClass() {
        return QqjMineLogoutSuccessActivity.class;
    }

    public static void launch(Context context){
        Intent intent = new Intent(context,QqjMineLogoutSuccessActivity.class);
        context.startActivity(intent);

    }
}
