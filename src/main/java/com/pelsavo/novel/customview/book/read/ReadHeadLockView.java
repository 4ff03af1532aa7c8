/*
 * Header banner for a locked chapter: a ReadSlideView strip of fixed 50dp height sits above a lock
 * panel with an unlock button and VIP rows. The unlock button posts a RecordDetail(15) event on
 * the default EventBus. The VIP row opens a web page for logged-in users and routes to login
 * otherwise. setPageStyle recolours each part to match the reading theme, and setNumTxt fills in
 * the counts.
 */
package com.pelsavo.novel.customview.book.read;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.pagereader.view.PageStyle;
import com.pelsavo.novel.utils.StateHelper;
import com.pelsavo.novel.utils.bitmap.BitmapUtils;
import com.pelsavo.novel.utils.other.IntentUtils;

import app.model.record.RecordDetail;

import org.greenrobot.eventbus.EventBus;

public class ReadHeadLockView extends LinearLayout implements View.OnClickListener {
    public Context context;
    public ReadSlideView readSlideView;
    public TextView titleTv, jiesuoBtn, numTv, vipTv;
    public LinearLayout vipLay, lockLay;
    public ImageView jiantouIv;
    public CollBookBean collBookBean;

    public ReadHeadLockView(Context context) {
        super(context);
        this.context = context;
        this.collBookBean = collBookBean;
        init();
    }

    public ReadHeadLockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.collBookBean = collBookBean;
        init();
    }

    public ReadHeadLockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.collBookBean = collBookBean;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.read_head_lock_layout, this);
        readSlideView = findViewById(R.id.head_read_lock_top_bg);
        titleTv = findViewById(R.id.head_read_lock_title_tv);
        jiesuoBtn = findViewById(R.id.head_read_lock_jiesuo_tv);
        jiesuoBtn.setOnClickListener(this);
        numTv = findViewById(R.id.head_read_lock_num_tv);
        vipTv = findViewById(R.id.head_read_lock_vip_tv);
        jiantouIv = findViewById(R.id.head_read_lock_vip_iv);
        vipLay = findViewById(R.id.head_read_lock_vip_lay);
        lockLay = findViewById(R.id.head_read_lock_lay);
        vipLay.setOnClickListener(this);

        // The strip is forced to 50dp. setPageStyle passes the same 50dp to setBg, so the two
        // values must change together.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.height = ScreenUtils.dpToPx(50);
        readSlideView.setLayoutParams(params);

        // When StateHelper.isOpenPayment is true, the second VIP row is hidden.
        if (StateHelper.isOpenPayment(getContext())) {
            findViewById(R.id.head_read_lock_vip_lay2).setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the VIP row and the unlock button register this listener. Any other id falls
        // through with no effect.
        if (view.getId() == R.id.head_read_lock_vip_lay) {
            if (UserInfoHelper.getInstance().isLogin(context)) {
                IntentUtils.jumpWeb(context, 5);
            } else {
                RouteHelper.jumpPage("/qqjlogin/login");
            }

        } else if (view.getId() == R.id.head_read_lock_jiesuo_tv) {
            EventBus.getDefault().post(new RecordDetail(15));
        }
    }

    public void setPageStyle(PageStyle pageStyle, int statusbar) {
        readSlideView.setBg(pageStyle, statusbar, ScreenUtils.dpToPx(50));
        titleTv.setTextColor(pageStyle.getOtherColor());
        numTv.setTextColor(pageStyle.getOtherColor());
        vipTv.setTextColor(pageStyle.getFontColor());
        vipLay.setBackgroundColor(pageStyle.getProssBarColor());
        lockLay.setBackgroundColor(pageStyle.getBgColor());

        // replaceBitmapColor tints the return arrow with the font colour. When it returns null,
        // the untinted drawable is loaded instead, so a failed tint still shows an arrow.
        Bitmap n = BitmapUtils.replaceBitmapColor(context, pageStyle.getFontColor(), R.drawable.ic_icon_return);
        if(n == null){
            n = BitmapUtils.getMyBitmap(context,R.drawable.ic_icon_return);
        }
        jiantouIv.setImageBitmap(n);
    }

    /**
     * num is shown as-is in numTv, and num2 is inserted into the fixed title sentence. Each view
     * is skipped when it is null.
     */
    public void setNumTxt(String num, String num2) {
        if (numTv != null) {
            numTv.setText(num + "");
        }
        if(titleTv != null){
            titleTv.setText("观看视频广告，即可解锁 " + num2 + " 章节");
        }
    }

}
