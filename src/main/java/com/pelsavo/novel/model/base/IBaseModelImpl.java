/*
 * Abstract base model. Its request method does nothing unless a subclass overrides it.
 */
package com.pelsavo.novel.model.base;

import java.util.HashMap;

/**
 * 基础的model
 */
public abstract class IBaseModelImpl implements IBaseMoldel {
    @Override
    public void request(String url, HashMap hashMap, BaseMoldeLinster baseMoldeLinster) {

    }
}
