// Stand-in for the content platform SDK's internals (com.bytedance.sdk.dp), which no registry serves: what a draw page shows.
package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.sdk.dp.proguard.model.DrawSource;

import java.util.List;
import java.util.Map;

public class DrawParamsBuilder {
    public List<DrawSource> list;
    public DrawSource source;
    public String adCodeId;
    public String nativeAdCodeId;
    public int from;
    public String tag;
    public String scene;
    public int index;
    public Map<String, Object> extras;

    public static DrawParamsBuilder obtain() {
        return new DrawParamsBuilder();
    }

    public DrawParamsBuilder list(List<DrawSource> v) { list = v; return this; }
    public DrawParamsBuilder source(DrawSource v) { source = v; return this; }
    public DrawParamsBuilder adCodeId(String v) { adCodeId = v; return this; }
    public DrawParamsBuilder nativeAdCodeId(String v) { nativeAdCodeId = v; return this; }
    public DrawParamsBuilder from(int v) { from = v; return this; }
    public DrawParamsBuilder tag(String v) { tag = v; return this; }
    public DrawParamsBuilder scene(String v) { scene = v; return this; }
    public DrawParamsBuilder index(int v) { index = v; return this; }
    public DrawParamsBuilder extras(Map<String, Object> v) { extras = v; return this; }
}
