package mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renlemex.AccountServer;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.bean.QqjMineDataBean;
import com.renlemex.common.utils.AppReadFiled;
import com.renlemex.mine.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The mine tab: shows the signed-in user, offers the new coupon, and taking it marks it to be given. */
@RunWith(RobolectricTestRunner.class)
public class VersionsMineTabTest {
    @Rule
    public AccountServer server = new AccountServer();

    @Test
    public void tabShowsTheUserAndOffersTheNewCoupon() {
        server.signIn("13800000021");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppReadFiled.getInstance().saveInt(host, "dongyixtag", 1);
        QqjMineDataBean bean = new QqjMineDataBean();
        bean.itemNames = new String[]{"消息", "设置"};
        bean.itemResIds = new int[]{R.mipmap.qqj_mine_ic_vip, R.mipmap.qqj_mine_ic_ordinary};
        bean.appNames = new String[]{"阅读历史"};
        bean.aapResIds = new int[]{R.mipmap.qqj_mine_ic_vip};
        Bundle args = new Bundle();
        args.putParcelable("bean", bean);
        MineFragment tab = new MineFragment();
        tab.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AccountServer.await(() -> tab.couponDialog != null && tab.couponDialog.isShowing());
        assertEquals(UserInfoHelper.getInstance().getInfoBean(host).getNick_name(), tab.nameView.getText().toString());
        assertEquals("会员优惠券", ((TextView) tab.couponDialog.findViewById(R.id.qqj_mine_coupon_title_tv)).getText().toString());
        tab.couponDialog.findViewById(R.id.qqj_mine_coupon_get_tv).performClick();
        assertTrue(mine.util.CouponUtils.needGiveCoupon(host));
    }
}
