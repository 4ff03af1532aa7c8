/*
 * Holder for a no-data row; it only passes the item view to BaseMyHolder.
 */
package com.pelsavo.novel.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.pelsavo.novel.adapter.book.page.BaseMyHolder;

public class NoDataHolder extends BaseMyHolder {
    public NoDataHolder(@NonNull View itemView) {
        super(itemView);
    }
}
