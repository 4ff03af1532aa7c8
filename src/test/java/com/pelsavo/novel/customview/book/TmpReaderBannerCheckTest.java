package com.pelsavo.novel.customview.book;

import static org.junit.Assert.*;

import android.view.View;
import com.pelsavo.novel.utils.adver.sm.bean.SmAdInfoBean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import androidx.appcompat.app.AppCompatActivity;
import lib.novel.app.util.ad.stat.AdStatManager;

@RunWith(RobolectricTestRunner.class)
public class TmpReaderBannerCheckTest {
    @Test
    public void check() throws Exception {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ReadAdBannerView v = new ReadAdBannerView(a);
        a.setContentView(v);
        v.setBg();
        SmAdInfoBean b = new SmAdInfoBean();
        v.setSmData(b, new AdStatManager(), "my", 1, "x");
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0,0,1080,300);
        assertEquals(1, v.contentLay.getChildCount());
        v.readAdBannerItemView.bgIv.performClick();
        v.readAdBannerItemView.findViewById(com.pelsavo.novel.R.id.readbanner_ad_closetv1).performClick();
        v.setBg();
        v.removeMyView();
        assertEquals(0, v.contentLay.getChildCount());
        ShadowLooper.idleMainLooper();
    }
}
