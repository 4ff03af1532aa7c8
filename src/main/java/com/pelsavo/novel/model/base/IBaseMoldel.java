package com.pelsavo.novel.model.base;

import java.util.HashMap;

/**
 * 网络请求以及请求回调
 */
public interface IBaseMoldel<T extends BaseMoldeLinster> {
    /**
     * 网络请求封装
     *
     * @param url   请求地址
     * @param hashMap   参数
     * @param baseMoldeLinster 回调
     */
    abstract void request(String url, HashMap hashMap, T baseMoldeLinster);


}
