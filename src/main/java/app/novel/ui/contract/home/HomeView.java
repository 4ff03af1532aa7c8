package app.novel.ui.contract.home;

import com.pelsavo.novel.bean.home.HomeChannelBean;
import com.renlemex.base.mvp.BaseContract;

import java.util.ArrayList;

/**
 * The home screen as HomePrecenter reports to it: the channel list and the push registration.
 */
public interface HomeView extends BaseContract.BaseView {
    void showChannels(ArrayList<HomeChannelBean> channels);

    void showRegisterSuccess();
}
