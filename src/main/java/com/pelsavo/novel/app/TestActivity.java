/*
 * Shows the fragment_test layout in an AppCompatActivity and sets a click listener on the view
 * with id hhshs when the activity is created.
 */
package com.pelsavo.novel.app;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pelsavo.novel.R;

public class TestActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate must run before setContentView so that the AppCompat delegate is set up
        // first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_test);
        findViewById(R.id.hhshs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

}
