/*
 * Abstract base holder shared by every row type of the scrolling page adapter; adds no behaviour.
 */
package com.pelsavo.novel.adapter.book.page;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseMyHolder extends RecyclerView.ViewHolder {
    public BaseMyHolder(@NonNull View itemView) {
        super(itemView);
    }
}
