package com.bravonor.adsdk.PTAd;

import java.util.List;

/** The ad API's answer to a pt (PengTai) request: its bids. */
public class PengTaiNativeResponseBean {
    public String code;
    public String msg;
    public List<PengTaiNativeBidBean> bid;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<PengTaiNativeBidBean> getBid() {
        return bid;
    }
}
