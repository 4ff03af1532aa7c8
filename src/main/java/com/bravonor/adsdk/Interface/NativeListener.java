package com.bravonor.adsdk.Interface;

/** Event reports of native ads, shared by every loader of one native load. */
public interface NativeListener {
    void show(String adSource, int advertiserId, String requestId, String subSource, String appIdDetail, String codeIdDetail, String adType);

    void click(String adSource, int advertiserId, String requestId, String subSource, String appIdDetail, String codeIdDetail, String adType);

    void error(String source, String errorMsg, String spareType, String code);
}
