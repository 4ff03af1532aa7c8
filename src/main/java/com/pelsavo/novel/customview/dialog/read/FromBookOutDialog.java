/*
 * Shows a full-screen dialog for a book with two buttons: the cancel-id button opens the book's
 * web page and finishes the host activity, and the confirm-id button only closes the dialog.
 * onCreate calls initDialog, which sets up the window, inflates the layout and then calls initView
 * to bind the buttons. The Activity constructor is the one that stores the activity and book id
 * that the button handlers use.
 */
package com.pelsavo.novel.customview.dialog.read;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renlemex.common.RouteHelper;
import com.pelsavo.novel.R;
import com.pelsavo.novel.utils.book.BookFromUtils;

public class FromBookOutDialog extends Dialog {

    public Activity activity;
    public String bookId;

    public FromBookOutDialog(@NonNull Activity activity, String bookId) {
        super(activity, R.style.base_dialog);
        this.activity = activity;
        this.bookId = bookId;
    }

    public TextView mCancelTv;
    public TextView mConfirmTv;

    private void initDialog(int content) {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // requestFeature must run before any content is set, so it comes ahead of setContentView
        // below.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams params = window.getAttributes();
        // Assigning rather than OR-ing replaces any flags the window already had with just
        // fullscreen.
        params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        params.x = 0;
        params.y = 0;
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);
        setContentView(LayoutInflater.from(activity).inflate(content, null));
        initView();
    }

    private void initView() {
        mCancelTv = (TextView) findViewById(R.id.set_logout_cancel_tv);
        mConfirmTv = (TextView) findViewById(R.id.set_logout_confirm_tv);
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The web page route comes from BookFromUtils for this activity and book; the
                // dialog is dismissed before the activity is finished.
                RouteHelper.jumpBookWebPage(BookFromUtils.getFrom(activity, bookId), bookId);
                dismiss();
                activity.finish();
            }
        });
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog(R.layout.from_book_out_dialog_layout);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Sets neither activity nor bookId; both fields stay null with this constructor.
     */
    public FromBookOutDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
