/*
 * Provides a manual ad test screen. The number typed into the edit box selects an ad type. Each
 * button click first clears both ad containers and then, depending on the button, loads an ad of
 * that type, reopens the splash screen, or loads feed ad 2. The layout's views reach the public
 * fields through the generated TestAdAppActivity_ViewBinding.
 */
package com.pelsavo.novel.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renlemex.common.app.BaseAppActivity;
import com.pelsavo.novel.R;
import com.pelsavo.novel.ui.splash.SplashActivity;

import app.share.BackstageManager;

public class TestAdAppActivity extends BaseAppActivity implements View.OnClickListener {
    /**
     * These fields are public so the generated binding class can assign them; they are null until
     * binding runs and again after unbind.
     */
    @BindView(R.id.adid_texttv)
    public TextView adid;


    @BindView(R.id.test_ad_layout)
    public FrameLayout frameLayout;
    @BindView(R.id.test_ad_layout2)
    public RelativeLayout frameLayout2;

    @BindView(R.id.test_ad_ed)
    public EditText ed;

    @Override
    public void initData(Bundle savedInstanceState) {
        // All four buttons share this activity's onClick, which tells them apart by view id.
        findViewById(R.id.test_ad_btn6).setOnClickListener(this);
        findViewById(R.id.test_ad_btn7).setOnClickListener(this);
        findViewById(R.id.test_ad_btn8).setOnClickListener(this);
        findViewById(R.id.test_ad_btn9).setOnClickListener(this);
        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(ed.getText().toString())) {
                    return;
                }
                try {
                    int adtype = Integer.parseInt(ed.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
            }
        });
    }

    @Override
    public Class getActivityClass() {
        return TestAdAppActivity.class;
    }

    @Override
    public void onClick(View v) {


        // Both containers are cleared on every click, before the id switch, so even btn8, which
        // does nothing else, removes any ad view shown before.
        frameLayout.removeAllViews();
        frameLayout2.removeAllViews();
        switch (v.getId()) {
            case R.id.test_ad_btn6:
                // Empty text stops here, after the containers have already been cleared.
                if (TextUtils.isEmpty(ed.getText().toString())) {
                    return;
                }
                int adtype;
                try {
                    adtype = Integer.parseInt(ed.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // Types are grouped by loader. For example, 15 goes to loadRewardAd(15), 14 to
                // loadInterstitialAd(14), 9 to loadFeedAd(9) and 19 to loadBannerAd(19). A number
                // not listed, such as 20 or -1, matches no case and loads nothing.
                switch (adtype) {
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 11:
                    case 12:
                    case 13:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                        loadBannerAd(adtype);
                        break;
                    case 15:
                        loadRewardAd(adtype);
                        break;
                    case 14:
                        loadInterstitialAd(adtype);
                        break;
                    case 1:
                    case 2:
                    case 9:
                    case 10:
                        loadFeedAd(adtype);
                        break;
                    case 0:
                        // Type 0 only shows a toast saying video is not supported.
                        MyApplication.getInstance().showToast("不支持视频");
                        break;
                }
                break;
            case R.id.test_ad_btn7:
                // The BackstageManager state is reset before the splash is started. The extra
                // splataggg, with value 2, travels in the intent for SplashActivity to read.
                BackstageManager.getInstance().resetState();
                Intent intent = new Intent(this, SplashActivity.class);
                intent.putExtra("splataggg", 2);
                startActivityWithoutAnim(intent);
                break;
            case R.id.test_ad_btn8:
                break;
            case R.id.test_ad_btn9:
                // btn9 ignores the typed input and always requests feed ad type 2.
                loadFeedAd(2);
                break;

        }
    }

    public final void loadFeedAd(int adId) {
    }

    public final void loadRewardAd(int adId) {
    }

    public final void loadInterstitialAd(int adId) {
    }

    public final void loadBannerAd(int adId) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_ad_layout;
    }

}
