/*
 * Hosts a single dialog from outside any screen. launch starts this activity in a new task with a
 * type and the extras that type needs, and onCreate sets an empty layout and then calls
 * showDialogFromIntent. That method picks the dialog by dialogType: a recommendation dialog built
 * from JSON, a red envelope looked up by id, or a tip dialog with one button. Each dialog finishes
 * the activity when dismissed, while an unknown type or any exception finishes it at once.
 */
package com.pelsavo.novel.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.utils.EventApiUtils;
import com.renlemex.dialog.api.configure.RecommendConfigApi;
import com.renlemex.dialog.api.configure.RecommendDetailsApi;
import com.renlemex.dialog.utils.RecommendDialogHelper;
import com.pelsavo.novel.R;

import dialog.common.GeneralDialog;

/**
 * 空activity
 * 用来展示dialog
 */
public class DialogEmptyActivity extends AppCompatActivity {

    /**
     * Filled from the intent in showDialogFromIntent. It stays null until then, and also when the
     * extra is missing.
     */
    public String dialogType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dialog_enpty);
        showDialogFromIntent();
    }

    public static void launch(Context context, String type, String json) {
        Intent intent = new Intent(context, DialogEmptyActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed so callers can start this activity from a non-Activity
        // Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("dialogType", type);
        intent.putExtra("json", json);
        context.startActivity(intent);
    }

    /**
     * Adds an id extra. The push_red_bag branch reads only id, so the json extra goes unused
     * there.
     */
    public static void launch(Context context, String type, String json, String id) {
        Intent intent = new Intent(context, DialogEmptyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("dialogType", type);
        intent.putExtra("json", json);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Used for tip_dialog. title, des and btn become the dialog's title, message and right button
     * text; no json extra is put.
     */
    public static void launch(Context context, String type, String title, String des, String btn) {
        Intent intent = new Intent(context, DialogEmptyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("dialogType", type);
        intent.putExtra("title", title);
        intent.putExtra("des", des);
        intent.putExtra("btn", btn);
        context.startActivity(intent);
    }

    public void showDialogFromIntent() {
        try {
            dialogType = getIntent().getStringExtra("dialogType");
            // Putting the constant first means a null dialogType falls through to the else branch
            // and finishes the activity.
            if ("push_dialog".equals(dialogType)) {
                String json = getIntent().getStringExtra("json");
                // A null or empty json makes Gson return null details, and malformed JSON throws
                // into the catch below.
                RecommendDetailsApi.Data details = new Gson().fromJson(json, RecommendDetailsApi.Data.class);
                RecommendConfigApi.Data config = new RecommendConfigApi.Data();
                // Only page is set, to "push"; the other config fields keep their defaults.
                config.page = "push";
                RecommendDialogHelper.getInstance().showDialogByType(this, config, details, "", new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
            } else if ("push_red_bag".equals(dialogType)) {
                String id = getIntent().getStringExtra("id");
                // A missing id extra reaches the helper as null.
                RecommendDialogHelper.getInstance().showRedEnvelopeById(this, id, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
            } else if ("tip_dialog".equals(dialogType)) {

                String title = getIntent().getStringExtra("title");
                String des = getIntent().getStringExtra("des");
                String btn = getIntent().getStringExtra("btn");

                GeneralDialog generalDialog = new GeneralDialog(this);
                // show is called before the setters, so the title, text and button are changed on
                // a dialog that is already showing.
                generalDialog.show();
                generalDialog.setTitleAndMessage(title, des);
                generalDialog.setRightText(btn);
                generalDialog.hideLeftButtonAndLine();
                generalDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
            } else {
                // With an unknown type there is nothing to show, so the host closes at once
                // instead of staying as an empty screen.
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The activity is finished first; then the exception text is sent as an app error
            // event and logged.
            finish();
            EventApiUtils.eventAppError(this, e.toString());
            SmLog.info("MobPush==onCustomMessageReceive:===" + e.toString());

        }

    }
}
