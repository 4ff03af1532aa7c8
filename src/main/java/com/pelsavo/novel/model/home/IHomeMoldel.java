/*
 * Home-page model contract. loadChannel reports back through a listener that gets the base start
 * and error callbacks, plus the channel list on success.
 */
package com.pelsavo.novel.model.home;

import com.pelsavo.novel.bean.home.HomeChannelBean;
import com.pelsavo.novel.model.base.BaseMoldeLinster;

import java.util.ArrayList;

/**
 * 首页相关model接口封装
 */
public interface IHomeMoldel {

    interface IHomeMoldelLinster extends BaseMoldeLinster {

        void getChannelSuccess(ArrayList<HomeChannelBean> channelContentBeans);
    }

    void loadChannel(IHomeMoldelLinster iHomeMoldelLinster);
}
