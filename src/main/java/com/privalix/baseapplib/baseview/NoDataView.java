/*
 * Empty-state view that inflates base_nodata_view with a description text and an icon. The
 * one-argument setMessage shows both, and the two-argument form shows the text and hides the icon.
 * The callback setter only stores the WenanCallback; nothing in this class calls it.
 */
package com.privalix.baseapplib.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.privalix.baseapplib.R;

public class NoDataView extends LinearLayout {
    public Context context;
    public ImageView icon;
    public TextView desTv;
    public WenanCallback wenanCallback;
   /**
    * This constructor calls init, so desTv and icon are set.
    */
   public NoDataView(Context context) {
        super(context);
        this.context = context;

        init();
    }

    public NoDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        init();
    }

    /**
     * This constructor also leaves the context field null, as it never assigns it.
     */
    public NoDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    private void init() {
        LinearLayout.inflate(context, R.layout.base_nodata_view,this);
        desTv = findViewById(R.id.nodata_des_tv);
        icon  = findViewById(R.id.no_hgh_iv);
    }

    /**
     * Shows the text together with the icon. desTv and icon are only set when the one- or
     * two-argument constructor has run init.
     */
    public void setMessage(String msg) {
        desTv.setText(msg);
        desTv.setVisibility(VISIBLE);
         icon .setVisibility(VISIBLE);
    }

    /**
     * name is never read; the only difference from the one-argument form is that the icon is
     * hidden.
     */
    public void setMessage(String msg, String name) {
        desTv.setText(msg);
        desTv.setVisibility(VISIBLE);
         icon .setVisibility(GONE);

    }

    public void setWenanCallback(WenanCallback wenanCallback) {
        this.wenanCallback = wenanCallback;
    }

    public interface WenanCallback{
        void callback();
    }
}
