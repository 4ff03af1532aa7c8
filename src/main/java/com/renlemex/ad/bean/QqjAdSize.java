/*
 * Pairs a width and a height, stored as given in public fields.
 */
package com.renlemex.ad.bean;

import androidx.annotation.Keep;

@Keep
public class QqjAdSize {
    public int width;
    public int height;

    public QqjAdSize(int w, int h) {
        width = w;
        height = h;
    }
}
