/*
 * Declares two view calls: show an error message and hide loading.
 */
package com.pelsavo.novel.view.base;

public interface IBaseView {

    void showError(String msg);

    void hideLoading();

}
