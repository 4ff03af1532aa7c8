/*
 * Shows what an opened red envelope gave and lets the user use it or close it. setupWindow builds
 * a fullscreen transparent window, inflates the layout and calls initViews. initViews finds the
 * views, picks colors, wires the two buttons and fills the texts through bindData; onCreate then
 * calls bindData again, which only resets the same texts and visibility. The use button always
 * dismisses and logs a click, then acts on good_type. Type 2 opens a web page for logged-in users
 * or the login page otherwise, type 3 posts a video request on EventBus, and other values do
 * nothing more.
 */
package app.redenvelope.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renlemex.base.util.BaseUiUtils;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.utils.EventHelper;
import com.renlemex.dialog.R;
import com.renlemex.dialog.api.configure.OpenRedEnvelopesApi;
import com.renlemex.dialog.bean.RedEnvelopesConfig;

import app.model.RequestParams;
import app.share.DeviceHelper2;

import org.greenrobot.eventbus.EventBus;

public class RedEnvelopeShowDialog extends Dialog {
    private Activity activity;
    /**
     * Result of the open request; every text shown and the use-button branch come from it.
     */
    private OpenRedEnvelopesApi.Data data;
    private int screenWidth;
    private int screenHeight;
    private TextView titleTv;//标题
    private TextView tipTv;//描述内容
    private TextView useTipTv;
    private TextView expireTv;//过期时间
    private TextView discountTv;//优惠劵
    private TextView useBtn;
    private ImageView closeIv;//关闭
    private ImageView videoIv;
    private TextView nameTv;
    /**
     * Shared with RedEnvelopeGuideDialog; bookId and chapter_num feed tracking, and redBgId and
     * mType feed the video request.
     */
    private RedEnvelopesConfig config;
    //为2时过期时间文字换色
    private int type;

    public RedEnvelopeShowDialog(@NonNull Activity activity, OpenRedEnvelopesApi.Data data, int type, RedEnvelopesConfig config) {
        super(activity, R.style.base_dialog);
        this.activity = activity;
        this.data = data;
        this.type = type;
        this.config = config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow(R.layout.qqj_diaolog_open_red_envelopes_layout);
        bindData();
    }

    @Override
    public void show() {
        super.show();
    }

    private void setupWindow(int layoutRes) {
        Window win = getWindow();
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        win.setBackgroundDrawableResource(android.R.color.transparent);
        // As in RedEnvelopeGuideDialog, the feature request must come before setContentView.
        win.requestFeature(Window.FEATURE_NO_TITLE);
        win.setGravity(Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams params = win.getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        params.x = 0;
        params.y = 0;
        win.setAttributes(params);
        setCanceledOnTouchOutside(false);

        Display display = activity.getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenWidth, screenHeight);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(layoutRes, null);

        setContentView(view, layoutParams);
        // initViews runs right after the content is set, because findViewById needs the inflated
        // layout. bindData in onCreate relies on the fields it fills.
        initViews();
    }

    private void bindData() {
        titleTv.setText(data.title);
        tipTv.setText(data.good_tip);
        useTipTv.setText(data.use_tip);
        discountTv.setText(data.good_num);
        useBtn.setText(data.btn);
        expireTv.setText(data.time_tip);
        nameTv.setText(data.good_name);
        // Only good_type 3, the watch-video case of the use button, shows videoIv; any other value
        // hides it.
        if (data.good_type == 3) {
            videoIv.setVisibility(View.VISIBLE);
        } else {
            videoIv.setVisibility(View.GONE);
        }
    }


    private void initViews() {
        titleTv = findViewById(R.id.red_envelopes_show_title_tv);
        tipTv = findViewById(R.id.red_envelopes_show_tip_tv);
        useTipTv =  findViewById(R.id.red_envelopes_show_use_tip_tv);
        expireTv = findViewById(R.id.red_envelopes_show_expire_tv);
        discountTv =  findViewById(R.id.red_envelopes_show_discount_tv);
        closeIv =  findViewById(R.id.red_envelopes_show_close_iv);
        videoIv =  findViewById(R.id.red_envelopes_show_use_iv2);
        nameTv =  findViewById(R.id.textView2);
        useBtn = findViewById(R.id.red_envelopes_show_use_iv);
        // When DeviceHelper2.pvInProgress is true, a second color set applies and the button text
        // is raised by 5dp of bottom padding. One tip view is also hidden.
        if (DeviceHelper2.pvInProgress(activity)){
            nameTv.setTextColor(getContext().getResources().getColor(R.color.f53646));
            discountTv.setTextColor(getContext().getResources().getColor(R.color.c_f55027));
            titleTv.setTextColor(getContext().getResources().getColor(R.color.c_db813d));
            useBtn.setTextColor(getContext().getResources().getColor(R.color.c_f55027));
            useBtn.setPadding(0,0,0,BaseUiUtils.dpToPx(activity,5));
            findViewById(R.id.iv_out_red_envelopes_show_use_tip).setVisibility(View.GONE);

        }
        if (type == 2) {
            expireTv.setTextColor(activity.getResources().getColor(R.color.fff9a3));
        }
        // The use button dismisses before anything else, so the route or posted event runs with
        // this dialog already closing.
        findViewById(R.id.dsdddd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                EventHelper.eventRedEnvelopes(activity, 1, "click_use_redbag", data.good_type+""
                , config.bookId,config.chapter_num);

                // good_type 1 only closes the dialog and logs the click.
                if (data.good_type == 1) {

                } else if (data.good_type == 2) {
                    if (UserInfoHelper.getInstance().isLogin(getContext())){
                        RouteHelper.jumpWeb(activity, 5);
                    }else{
                        RouteHelper.jumpPage("/qqjlogin/login");
                    }

                } else if (data.good_type == 3) {
                    //看视频领取
                    RequestParams params = new RequestParams("red_bag_see_video", config.redBgId);
                    // mType must be an integer string here; otherwise parseInt throws
                    // NumberFormatException after the dialog is already dismissed.
                    params.type = Integer.parseInt(config.mType);
                    EventBus.getDefault().post(params);
                }
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bindData();

        // The show event is logged once, when the window content is built, with good_type passed
        // as text.
        EventHelper.eventRedEnvelopes(activity, 2, "show_redbag", data.good_type+""
                , config.bookId,  config.chapter_num);
    }
}
