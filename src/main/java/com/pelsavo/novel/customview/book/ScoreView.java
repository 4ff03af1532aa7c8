/*
 * Shows a five-star rating panel with an optional text box for one book and submits the result.
 * init inflates score_dialog_layout and sends clicks on the five stars, two close icons and the
 * submit view to onClick. A star click stores its rank in star, sets the matching label, swaps the
 * top layout for the rating layout, shows the edit text and fills the icons up to that star.
 * Submitting calls postdata, which sends book_id, star and comment through HttpCall and closes the
 * host dialog on success. The host ButtomDialogView must be set through setButtomDialogView before
 * a close or a successful submit.
 */
package com.pelsavo.novel.customview.book;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.renlemex.common.utils.DialogHelper;
import com.pelsavo.novel.R;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.customview.dialog.ButtomDialogView;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;

import java.util.HashMap;

/********************************************************
 * 评分
 ***********************************************************/
public class ScoreView extends RelativeLayout implements View.OnClickListener {


    public Context context;
    public ButtomDialogView buttomDialogView;
    /**
     * Empty until a star is tapped, and afterwards always one of "1" to "5", and postdata refuses
     * to submit while it is still empty.
     */
    public String star = "";//5个等级的id
    public ImageView iv1,iv2,iv3,iv4,iv5;
    public TextView desTv;
    public EditText editText;
    public LinearLayout topLay,pingLay;
    public View zanview;
    /**
     * Sent as book_id, and only the (Context, String) constructor assigns it.
     */
    public String id;
    public ScoreView(Context context, String id) {
        super(context);
        // context is set before init because init inflates through it.
        this.context = context;
        this.id = id;
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout's children to this view, so the
        // findViewById lookups below search that layout.
        LayoutInflater.from(context).inflate(R.layout.score_dialog_layout, this);
        topLay = findViewById(R.id.score_top_lay);
        desTv = findViewById(R.id.score_des_tv);
        pingLay = findViewById(R.id.score_top_ping_lay);
        zanview = findViewById(R.id.score_p_znaview);
        iv1 = findViewById(R.id.score_p_iv1);
        iv2 = findViewById(R.id.score_p_iv2);
        iv3 = findViewById(R.id.score_p_iv3);
        iv4 = findViewById(R.id.score_p_iv4);
        iv5 = findViewById(R.id.score_p_iv5);
        editText = findViewById(R.id.score_p_ed);
        iv1.setOnClickListener(this);
        iv2.setOnClickListener(this);
        iv3.setOnClickListener(this);
        iv4.setOnClickListener(this);
        iv5.setOnClickListener(this);
        // Both close icons and the submit view share this listener with the stars, and onClick
        // tells them apart by view id.
        findViewById(R.id.score_p_close_iv).setOnClickListener(this);
        findViewById(R.id.score_p_close_iv2).setOnClickListener(this);
        findViewById(R.id.score_p_fabiao).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both close icons only dismiss the host dialog and send nothing, so a chosen star or
        // typed text is dropped.
        if(view.getId() == R.id.score_p_close_iv){
                buttomDialogView.dismiss();
        }else  if(view.getId() == R.id.score_p_close_iv2){
            buttomDialogView.dismiss();
        }else  if(view.getId() == R.id.score_p_iv1){
            star = "1";
            desTv.setText("太差了");
            topLay.setVisibility(GONE);
            pingLay.setVisibility(VISIBLE);
            zanview.setVisibility(GONE);
            editText.setVisibility(VISIBLE);
            iv1.setImageResource(R.mipmap.icon_bookcase_the_stars_have_chosen);
            iv2.setImageResource(R.mipmap.icon_bookcase_the_stars_did_not_choose);
            iv3.setImageResource(R.mipmap.icon_bookcase_the_stars_did_not_choose);
            iv4.setImageResource(R.mipmap.icon_bookcase_the_stars_did_not_choose);
            iv5.setImageResource(R.mipmap.icon_bookcase_the_stars_did_not_choose);
        }
        else  if(view.getId() == R.id.score_p_iv2){
            desTv.setText("不太好");
            topLay.setVisibility(GONE);
            pingLay.setVisibility(VISIBLE);
            zanview.setVisibility(GONE);
            editText.setVisibility(VISIBLE);
            star = "2";
            iv1.setImageResource(R.mipmap.icon_bookcase_the_stars_have_chosen);
            iv2.setImageResource(R.mipmap.icon_bookcase_the_stars_have_chosen);
            iv3.setImageResource(R.mipmap.icon_bookcase_the_stars_did_not_choose);
            iv4.setImageResource(R.mipmap.icon_bookcase_the_stars_did_not_choose);
            iv5.setImageResource(R.mipmap.icon_bookcase_the_stars_did_not_choose);
        }
        else  if(view.getId() == R.id.score_p_iv3){
            desTv.setText("一般般");
            topLay.setVisibility(GONE);
            pingLay.setVisibility(VISIBLE);
            zanview.setVisibility(GONE);
            editText.setVisibility(VISIBLE);
            star = "3";
            iv1.setImageResource(R.mipmap.icon_bookcase_the_stars_have_chosen);
            iv2.setImageResource(R.mipmap.icon_bookcase_the_stars_have_chosen);
            iv3.setImageResource(R.mipmap.icon_bookcase_the_stars_have_chosen);
            iv4.setImageResource(R.mipmap.icon_bookcase_the_stars_did_not_choose);
            iv5.setImageResource(R.mipmap.icon_bookcase_the_stars_did_not_choose);
        }
        else  if(view.getId() == R.id.score_p_iv4){
            desTv.setText("还不错");
            topLay.setVisibility(GONE);
            pingLay.setVisibility(VISIBLE);
            zanview.setVisibility(GONE);
            editText.setVisibility(VISIBLE);
            star = "4";
            iv1.setImageResource(R.mipmap.icon_bookcase_the_stars_have_chosen);
            iv2.setImageResource(R.mipmap.icon_bookcase_the_stars_have_chosen);
            iv3.setImageResource(R.mipmap.icon_bookcase_the_stars_have_chosen);
            iv4.setImageResource(R.mipmap.icon_bookcase_the_stars_have_chosen);
            iv5.setImageResource(R.mipmap.icon_bookcase_the_stars_did_not_choose);
        }
        else  if(view.getId() == R.id.score_p_iv5){
            desTv.setText("超精彩");
            topLay.setVisibility(GONE);
            pingLay.setVisibility(VISIBLE);
            zanview.setVisibility(GONE);
            editText.setVisibility(VISIBLE);
            star = "5";
            iv1.setImageResource(R.mipmap.icon_bookcase_the_stars_have_chosen);
            iv2.setImageResource(R.mipmap.icon_bookcase_the_stars_have_chosen);
            iv3.setImageResource(R.mipmap.icon_bookcase_the_stars_have_chosen);
            iv4.setImageResource(R.mipmap.icon_bookcase_the_stars_have_chosen);
            iv5.setImageResource(R.mipmap.icon_bookcase_the_stars_have_chosen);
        }
        else  if(view.getId() == R.id.score_p_fabiao){
            postdata();
        }
    }

    /**
     * Validates the rating, shows a progress dialog, sends the rating request and reports the
     * result with a toast.
     */
    public void postdata() {
        // With no star chosen it shows a toast and returns before the progress dialog or any
        // request, so nothing is left open.
        if(TextUtils.isEmpty(star)){
            MyApplication.getInstance().showToast("请评定星级");
            return;
        }
        // The progress dialog shown here is closed only in the complete callback below.
        DialogHelper.getInstance().show(context, "正在提交...");
        HashMap<String, String> map = new HashMap<>();
        map.put("book_id",id);
        map.put("star",star);
        // The comment is the edit text's current contents, which may be an empty string.
        map.put("comment",editText.getText().toString());
        // The request uses BASE_URL with COMMENT_SCORE_URL, and the TypeToken tells HttpCall to
        // parse the reply as a ComBaseBean.
        HttpCall.create().get(map, HttpContents.BASE_URL, HttpContents.COMMENT_SCORE_URL, new TypeToken<ComBaseBean>() {
        }, new HttpCallLinster<ComBaseBean>() {
            @Override
            public void complete() {
                DialogHelper.getInstance().dismiss();
            }
            @Override
            public void errorMsg(String massage) {
                // On error only a toast is shown and the rating dialog stays open, so the user can
                // submit again.
                MyApplication.getInstance().showToast(massage);
            }

            @Override
            public void success(ComBaseBean data) {
                // On success the host dialog is closed before the confirmation toast, so
                // buttomDialogView must already be set.
                buttomDialogView.dismiss();
                MyApplication.getInstance().showToast("评价成功");
            }
        });
    }

    public void setButtomDialogView(ButtomDialogView buttomDialogView) {
        this.buttomDialogView = buttomDialogView;
    }

    /**
     * These inflation constructors set context and run init but leave id unassigned.
     */
    public ScoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ScoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }
}
