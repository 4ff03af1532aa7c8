/*
 * Top bar view that inflates com_top_view_layout and wires a back area, a title, and a right-side
 * text and icon. A click on the back area calls the BackInterFace if one is set and otherwise
 * finishes the hosting Activity. Clicks on either right-side view call the same
 * RightClickCallBack. Every constructor runs init, so the child views exist before any setter
 * changes the title, background, right text or icon.
 */
package com.privalix.baseapplib.baseview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.privalix.baseapplib.R;

public class ComTopView extends RelativeLayout implements View.OnClickListener {
    public LinearLayout backLayout;
    public BackInterFace backInterFace;
    public Context context;
    public TextView titleTv;
    public TextView rightTv;
    public ImageView rightIv;
    public RightClickCallBack rightClickCallBack;
    public RelativeLayout topLayout;
    public ComTopView(Context context) {
        super(context);
        this.context = context;
        init();
    }
    public ComTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
        // Index 0 of the mytext styleable is read as the initial title; only this constructor
        // reads the attributes, so the three-argument form keeps the layout's own title.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.mytext);
        String title = typedArray.getString(0);
        // Recycled only after getString has copied the title out.
        if (typedArray != null) {
            typedArray.recycle();
        }
        if (titleTv!=null&&title!=null) {
            titleTv.setText(title);
        }
    }

    public ComTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();

    }


    private void init() {
        RelativeLayout.inflate(context, R.layout.com_top_view_layout,this);
        backLayout = findViewById(R.id.com_top_fh_lay);
        backLayout.setOnClickListener(this);
        titleTv = findViewById(R.id.com_top_title_tv);
        topLayout = findViewById(R.id.com_top_layout);
        rightTv = findViewById(R.id.top_right_tv);
        rightTv.setOnClickListener(this);
        rightIv = findViewById(R.id.top_right_iv);
        rightIv.setOnClickListener(this);
    }

    public void dimiss() {
        backLayout.setVisibility(GONE);
    }
    public void dimissRightTv() {
        rightTv.setVisibility(GONE);
    }

    public TextView getRightTv() {
        return rightTv;
    }

    public String getRightTxt() {
        return rightTv.getText().toString();
    }

    public String getTitle() {
        return titleTv.getText().toString();
    }

    @Override
    public void onClick(View view) {
          int id = view.getId();
          if (id == R.id.com_top_fh_lay) {
              // Without a handler the context is cast to Activity and finished, so the view needs
              // an Activity context unless setBackInterFace is called first.
              if (backInterFace==null) {
                  ((Activity)context).finish();
              } else {
                  backInterFace.back();
              }
          } else if (id == R.id.top_right_tv) {
              if (rightClickCallBack!=null) {
                  rightClickCallBack.onRightClick();
              }
          } else if (id == R.id.top_right_iv) {
              if (rightClickCallBack!=null) {
                  rightClickCallBack.onRightClick();
              }
          }
    }


    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setBackgroup(int color) {
        // color is a color resource id resolved through getResources, not a raw ARGB value.
        topLayout.setBackgroundColor(getResources().getColor(color));
    }

    public void setBackgroupRes(int res) {
        topLayout.setBackgroundResource(res);
    }
    public void setBackInterFace(BackInterFace backInterFace) {
        this.backInterFace = backInterFace;
    }

    public void setRightTxt(String txt){
        rightTv.setText(txt);
        // Null or empty text makes the right text unclickable and any other text makes it
        // clickable; visibility is untouched, so a view hidden by dimissRightTv stays hidden.
        if (TextUtils.isEmpty(txt)) {

            rightTv.setClickable(false);
        } else {

            rightTv.setClickable(true);
        }

    }
    public void setRightIcon(int res){
        // The icon is made visible before its image is set.
        rightIv.setVisibility(VISIBLE);
        rightIv.setImageResource(res);
    }

    public void setRightClickCallBack(RightClickCallBack rightClickCallBack) {
        this.rightClickCallBack = rightClickCallBack;
    }

    public interface BackInterFace{
        void  back();
    }

    public interface RightClickCallBack{
        void  onRightClick();
    }
}
