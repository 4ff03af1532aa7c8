/*
 * Handle for one ad load, with C as the format's callback type.
 */
package com.renlemex.ad.base;

import android.view.ViewGroup;

import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdItem;

public interface QqjAdType<C> {

    boolean load(QqjAdItem adItem, QqjAdConf item, ViewGroup container, C callback);

    void destroy();
}
