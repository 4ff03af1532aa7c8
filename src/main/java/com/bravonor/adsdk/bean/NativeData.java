package com.bravonor.adsdk.bean;

import java.util.ArrayList;
import java.util.List;

/** The ad API's answer to a native (xxl) fetch of the kj source. */
public class NativeData {
    public String code;
    public String msg;
    public List<NativeElementData> adData = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<NativeElementData> getBeanList() {
        return adData;
    }
}
