/*
 * Adapts the splash ad listener so that an error, a skip or a timeout each call gotoHomePage, and
 * a shown ad calls showSuccessAd. Both hooks are empty here, so nothing happens unless they are
 * overridden.
 */
package com.pelsavo.novel.utils.adver.interfaces;

import sdk.base.ad.listener.SplashAdListener;

public class SplashAdClient implements SplashAdListener {
    @Override
    public void onError(int code, String msg) {
        gotoHomePage();
    }

    @Override
    public void onShow() {
        showSuccessAd();
    }

    @Override
    public void onSkip() {
        gotoHomePage();
    }

    @Override
    public void onTimeOver() {
        gotoHomePage();
    }

    public void gotoHomePage() {

    }

    @Override
    public void onClick() {

    }

    @Override
    public void onRequest() {

    }

    @Override
    public void onRetry(int code, String msg) {

    }

    public void showSuccessAd() {

    }
}
