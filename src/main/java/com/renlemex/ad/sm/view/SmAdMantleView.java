/*
 * Builds a bottom-aligned vertical column of three white TextViews over a partly see-through black
 * background. setInfo fills them from an SmAdInfoBean. The text views are public fields, so
 * callers can reach them directly.
 */
package com.renlemex.ad.sm.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlemex.api.InnerAdContentApi;

/**
 * The veil laid over a house ad's picture (template 4): the ad's title, its app and text, and its
 * button label.
 */
public class SmAdMantleView extends LinearLayout {

    public TextView titleView;
    public TextView descView;
    public TextView buttonView;

    public SmAdMantleView(Context context) {
        this(context, null);
    }

    public SmAdMantleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Bottom gravity pushes the three lines to the lower edge of whatever height the veil is
        // given.
        setGravity(Gravity.BOTTOM);
        setBackgroundColor(Color.parseColor("#66000000"));
        titleView = addText(16);
        descView = addText(12);
        buttonView = addText(14);
        buttonView.setText("立即下载");
    }

    private TextView addText(int sp) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.WHITE);
        // setTextSize with one argument uses scaled pixels, so sizes are 16sp for the title, 12sp
        // for the text line and 14sp for the button.
        textView.setTextSize(sp);
        addView(textView);
        return textView;
    }

    public void setInfo(InnerAdContentApi.SmAdInfoBean adInfo) {
        titleView.setText(adInfo.adTitle);
        descView.setText(adInfo.app_name + "  " + adInfo.ad_desc);
        // A null or empty button name keeps the current label, which on first use is the default
        // set in the constructor.
        if (!TextUtils.isEmpty(adInfo.ad_btn_name)) {
            buttonView.setText(adInfo.ad_btn_name);
        }
    }
}
