/*
 * Base listener for model calls: a start signal and an error message.
 */
package com.pelsavo.novel.model.base;

public interface BaseMoldeLinster {
    void onStart();
    void showError(String msg);
}
