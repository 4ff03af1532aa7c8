package com.bravonor.adsdk.Interface;

/** The outcome of a page an ad opens. */
public interface ModelState {
    void pageError(String msg, String detail);

    void pageFinished();
}
