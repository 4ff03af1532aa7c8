/*
 * Click callback that passes no item position, view or data.
 */
package com.pelsavo.novel.listener.user;

public interface ItemOnClickListener {
    void onClick();
}
