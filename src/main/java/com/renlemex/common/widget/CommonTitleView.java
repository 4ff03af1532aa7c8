/*
 * Implements a reusable title bar that inflates its own layout and sends clicks from the back
 * area, the right-hand text and the right-hand icon to one click handler. Each constructor stores
 * the context and then calls initView, so the child fields are filled before any setter runs. A
 * tap on the back area goes to the BackCallback if one is installed, and otherwise finishes the
 * hosting activity. A tap on either right-hand view goes to the RightClickCallback if one is set.
 * The setters change the title text, the background, the right icon and the right text on the
 * inflated children.
 */
package com.renlemex.common.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renlemex.common.R;

public class CommonTitleView extends RelativeLayout implements View.OnClickListener {

    public TextView titleTextView,rightTextView;
    public LinearLayout backLayout;
    public Context context;
    public ImageView rightIconView;
    public RightClickCallback rightClickCallback;
    public RelativeLayout titleLayout;
    public interface RightClickCallback{
        void onRightClick();
    }
    public CommonTitleView(Context context) {
        super(context);
        this.context = context;
        initView();
    }



    public CommonTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CommonTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();

    }

    /**
     * Inflates with this view as the root, so findViewById searches only the layout just added.
     * Every later method reads the fields set here. If one of these ids is missing from the
     * layout, the setOnClickListener calls in this method throw.
     */
    public final void initView() {
        inflate(context, R.layout.qqj_common_top_view_layout, this);
        backLayout = (LinearLayout) findViewById(R.id.com_top_fh_lay);
        backLayout.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.com_top_title_tv);
        titleLayout = (RelativeLayout)findViewById(R.id.com_top_layout);
        rightTextView = (TextView) findViewById(R.id.top_right_tv);
        rightTextView.setOnClickListener(this);
        rightIconView = (ImageView)findViewById(R.id.top_right_iv);
        rightIconView.setOnClickListener(this);
    }

    public TextView getRightTv() {
        return rightTextView;
    }

    public String getRightTxt(){
        return rightTextView.getText().toString();
    }

    public String getTitle() {
        return titleTextView.getText().toString();
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    @Override
    public void onClick(View view) {
        // The right text and the right icon share one callback, so a host cannot tell which of the
        // two was tapped.
        int id = view.getId();
        if(id==R.id.com_top_fh_lay){
            // Without a back callback the hosting activity is closed
            if(backCallback==null){
                ((Activity) context).finish();
            }else{
                // Once setBackInterFace has supplied a callback, the activity stays open and
                // closing it is up to the callback. The finish branch casts the context, so it
                // needs a view built with an Activity context, or it throws ClassCastException.
                backCallback.onBack();
            }
        }else if(id==R.id.top_right_tv||id==R.id.top_right_iv){
            if(rightClickCallback!=null){
                rightClickCallback.onRightClick();
            }
        }
    }

    public BackCallback backCallback;
    public interface BackCallback{
        void onBack();
    }
    public void setBackInterFace(BackCallback backCallback){
        this.backCallback=backCallback;
    }

    public void setBackgroup(int color) {
        // Takes a colour resource id, not an ARGB value, and resolves it through the resources. A
        // raw colour int here fails the resource lookup.
        titleLayout.setBackgroundColor(getResources().getColor(color));
    }

    public void setBackgroupRes(int radioColor3495FF) {
        // Sets a resource as the background and replaces any colour set earlier by setBackgroup.
        titleLayout.setBackgroundResource(radioColor3495FF);
    }

    public void setRightClickCallBack(RightClickCallback rightClickCallback){
        this.rightClickCallback=rightClickCallback;
    }

    public void setRightIcon(int resource){
        // Makes the icon visible before setting the image, so this one call is enough to show it.
        rightIconView.setVisibility(VISIBLE);
        rightIconView.setImageResource(resource);
    }

    public void setRightTxt(String rightTxt){
        rightTextView.setText(rightTxt);
        // Null or empty text makes the right text unclickable, so a blank label never fires the
        // right callback. setOnClickListener in initView left it clickable, and this call
        // overrides that.
        if(TextUtils.isEmpty(rightTxt)){
            rightTextView.setClickable(false);
        }else{
            rightTextView.setClickable(true);
        }
    }
}
