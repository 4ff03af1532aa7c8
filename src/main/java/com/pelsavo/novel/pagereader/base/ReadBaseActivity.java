package com.pelsavo.novel.pagereader.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The reader's base screen. onCreate lays out getContentId(), reads the screen's data, binds the
 * views, then sets up the widgets and clicks, and starts the screen's work with processLogic(1).
 */
public abstract class ReadBaseActivity extends AppCompatActivity {
    public Unbinder unbinder;

    public abstract int getContentId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        initData(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        initOneWidget();
        initWidget();
        initClick();
        processLogic(1);
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void initOneWidget() {
    }

    public void initWidget() {
    }

    public void initClick() {
    }

    public void processLogic(int flags) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
