/*
 * Test screen where a number typed into an edit field chooses which kind of ad to show in two
 * containers. init wires the buttons to onClick and attaches a TestAdTextWatcher to the field.
 * onClick clears both containers on every click, then parses the field and dispatches to the feed,
 * banner, splash or reward helpers, or relaunches the splash screen.
 */
package com.pelsavo.novel.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.privalix.baseapplib.BaseApplication;
import com.pelsavo.novel.R;
import com.pelsavo.novel.ui.splash.SplashActivity;

import app.share.BackstageManager;
import lib.test.ad.watcher.TestAdTextWatcher;

/**
 * <br/>类描述: 广告工具类的 测试界面
 */

public class TestAdActivity extends BaseMvpActivity implements View.OnClickListener {
  @BindView(R.id.adid_texttv) public TextView adid;

  @BindView(R.id.test_ad_ed) public EditText ed;

  @BindView(R.id.test_ad_layout) public FrameLayout frameLayout;

  @BindView(R.id.test_ad_layout2) public RelativeLayout frameLayout2;

  @Override public int getLayoutId() {
    return R.layout.activity_test_ad_layout;
  }

  @Override public void init(Bundle savedInstanceState) {

    // test_ad_btn8 is registered but has no case in onClick, so clicking it only clears the
    // containers.
    findViewById(R.id.test_ad_btn6).setOnClickListener(this);
    findViewById(R.id.test_ad_btn7).setOnClickListener(this);
    findViewById(R.id.test_ad_btn8).setOnClickListener(this);
    findViewById(R.id.test_ad_btn9).setOnClickListener(this);

    ed.addTextChangedListener(new TestAdTextWatcher(this));
  }

  /**
   *  测试Button 的方法
   *
   */


  @Override public void onClick(View v) {
    // Both containers are emptied before any branch, so each click starts from blank ad slots.
    frameLayout.removeAllViews();
    frameLayout2.removeAllViews();

    switch (v.getId()) {

      case R.id.test_ad_btn6:
        // Empty or non-numeric input returns without showing anything, which leaves the containers
        // cleared.
        if(TextUtils.isEmpty(ed.getText().toString())){
          return;
        }
        int adType;
        try {
          adType = Integer.parseInt(ed.getText().toString());
        } catch (NumberFormatException e) {
          return;
        }

        // Type 0 only shows a toast, and numbers outside every listed group, such as 20, do
        // nothing. For example, entering 9 goes to showBannerAd(9) and 15 goes to showSplashAd.
        if (adType == 3
            || adType == 4
            || adType == 5
            || adType == 6
            || adType == 7
            || adType == 8
            || adType == 11
            || adType == 12
            || adType == 13
            || adType == 16
            || adType == 17
            || adType == 18
            || adType == 19
            ) { // 展示信息流广告
          showFeedAd(adType);
        } else if (adType == 0) {
          BaseApplication.getInstance()
              .showToast("不支持视频");
        } else if (adType == 1
            || adType == 2
            || adType == 9
            || adType == 10
            ) { // 展示Baner广告
          showBannerAd(adType);
        } else if (adType == 15) {
          showSplashAd(adType);
        } else if (adType == 14) {
          showRewardAd(adType);
        }
        break;

      case R.id.test_ad_btn7:
        // Same relaunch path that onResume uses after a background timeout, with extra 2 and
        // without the slide transition.
        BackstageManager.getInstance()
            .resetState();
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("splataggg", 2);
        this.startActivityDirect(intent);
        break;

      case R.id.test_ad_btn9:
        // Shortcut for banner type 2 that skips the text field.
        showBannerAd(2);
        break;

      default:
        break;
    }
  }

  //展示 闪屏广告。
  private void showSplashAd(int adType) {
  }

  //展示 激励视频广告
  private void showRewardAd(int adType) {
  }

  //展示信息流广告
  private void showFeedAd(int adType) {
  }

  //展示Banner 广告
  private void showBannerAd(int adType) {
  }
}
