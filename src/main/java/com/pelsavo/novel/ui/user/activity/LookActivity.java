/*
 * Screen that hands the base activity its layout resource and does no setup of its own in init.
 */
package com.pelsavo.novel.ui.user.activity;

import android.os.Bundle;

import com.pelsavo.novel.R;
import com.pelsavo.novel.app.BaseMvpActivity;

public class LookActivity extends BaseMvpActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_look;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }
}
