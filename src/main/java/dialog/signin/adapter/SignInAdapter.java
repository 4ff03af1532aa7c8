/*
 * Binds a RecyclerView of sign-in day cards. Each card shows the day label, coin amount and an
 * icon, and its colours and label text depend on whether its date is today and on its status code.
 * Status 2 cards shake and open a RepairSignDialog when tapped. Status 0 cards of a logged-in user
 * show a sign-in label, and a tap on them calls SignInHelper.signIn under a progress dialog. Each
 * holder keeps its own shake animator, and every bind first clears it, so a recycled card never
 * keeps the previous item's animation.
 */
package dialog.signin.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseRecyclerAdapter;
import sign.dialog.RepairSignDialog;
import app.sign.CardShakeHelper;
import app.sign.SignInHelper;

import com.renlemex.base.util.BaseUiUtils;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.utils.DialogHelper;
import com.renlemex.dialog.R;
import com.renlemex.dialog.api.signin.MineSignDataApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SignInAdapter extends BaseRecyclerAdapter<MineSignDataApi.SignData, SignInAdapter.SignInViewHolder> {

    public SignInAdapter(Context context, ArrayList<MineSignDataApi.SignData> items) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(@NonNull SignInViewHolder holder, int position) {
        MineSignDataApi.SignData signDataBean = items.get(position);
        getDayText(holder).setText(signDataBean.dateNo);
        getGoldText(holder).setText(signDataBean.showCoin +"");
        // Holders are recycled, so any shake started for the previous item is stopped before this
        // item is styled.
        getCard(holder).clearAnimation();
        if (holder.shakeAnimator != null) {
            holder.shakeAnimator.end();
            holder.shakeAnimator = null;
        }
        // Only icon types 1 and 2 set an image; any other value keeps whatever image the recycled
        // holder last showed.
        if (signDataBean.iconType == 1){
            holder.icon.setImageResource(R.mipmap.qqj_dialog_ic_sign_gold);
        }else if (signDataBean.iconType == 2){
            holder.icon.setImageResource(R.mipmap.qqj_dialog_ic_sign_welfare);
        }
        // Resets the label to a white background with only vertical padding, because the status 2
        // and status 0 branches below widen it and colour it orange.
        getDayText(holder).setBackgroundColor(context.getResources().getColor(R.color.ffffff));
        getDayText(holder).setPadding(0,BaseUiUtils.dpToPx(context,2),0,BaseUiUtils.dpToPx(context,2));
        // Today's card is drawn in orange at full opacity, and a status of 1 replaces the label
        // with 今日已签. Every other day is grey at 40% opacity.
        if (isToday(signDataBean.date)) {
            // 今日
            getGoldText(holder).setTextColor(context.getResources().getColor(R.color.fe7033));
            getDayText(holder).setTextColor(context.getResources().getColor(R.color.fe7033));
            holder.icon.setAlpha(1f);
            if (signDataBean.status == 1) {
                // 已签到
                getDayText(holder).setText("今日已签");
            }
        }else {
            getGoldText(holder).setTextColor(context.getResources().getColor(R.color.c9da5ab));
            getDayText(holder).setTextColor(context.getResources().getColor(R.color.c9da5ab));
            holder.icon.setAlpha(0.4f);
        }
        // Status 2 is checked after the today styling and overrides it, giving an orange pill
        // label and full opacity.
        if (signDataBean.status == 2) {
            // 可补签
            getDayText(holder).setPadding(BaseUiUtils.dpToPx(context,6),BaseUiUtils.dpToPx(context,2),BaseUiUtils.dpToPx(context,6),BaseUiUtils.dpToPx(context,2));
            getDayText(holder).setText("可补签");
            getDayText(holder).setBackgroundColor(context.getResources().getColor(R.color.fe7033));
            getGoldText(holder).setTextColor(context.getResources().getColor(R.color.fe7033));
            getDayText(holder).setTextColor(context.getResources().getColor(R.color.ffffff));
            ObjectAnimator animator = CardShakeHelper.getShakeAnimator(getCard(holder));
            // A repeat count of 5 plays the shake 6 times in all, then it stops.
            animator.setRepeatCount(5);
            animator.start();
            // Stored so the next bind of this holder can end it.
            holder.shakeAnimator = animator;
            holder.icon.setAlpha(1f);
        }else {
            // Without a login, a status 0 card keeps the plain today or past-day look and is not
            // tappable to sign in.
            if (signDataBean.status == 0 && UserInfoHelper.getInstance().isLogin(context)) {
                // 未签到
                getDayText(holder).setPadding(BaseUiUtils.dpToPx(context,6),BaseUiUtils.dpToPx(context,2),BaseUiUtils.dpToPx(context,6),BaseUiUtils.dpToPx(context,2));
                getDayText(holder).setText("签到");
                getDayText(holder).setBackgroundColor(context.getResources().getColor(R.color.fe7033));
                getGoldText(holder).setTextColor(context.getResources().getColor(R.color.fe7033));
                getDayText(holder).setTextColor(context.getResources().getColor(R.color.ffffff));
                holder.icon.setAlpha(1f);
            }
        }
        // The listener captures this bind's item, so a recycled holder always acts on its current
        // data.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signDataBean.status == 2) {
                    RepairSignDialog sign = new RepairSignDialog(context, signDataBean);
                    sign.show();
                } else if (signDataBean.status == 0 && UserInfoHelper.getInstance().isLogin(context)) {
                    // The progress dialog is dismissed in both outcomes, success and error.
                    DialogHelper.getInstance().show(context, "正在签到...");
                    SignInHelper.getInstance().signIn(context, new SignInHelper.SignInListener() {
                        @Override
                        public void onComplete() {
                            DialogHelper.getInstance().dismiss();
                            ToastUtils.getInstance().show(context, "签到成功");
                        }

                        @Override
                        public void onError(String msg) {
                            DialogHelper.getInstance().dismiss();
                            ToastUtils.getInstance().show(context, msg);
                        }
                    });
                }
            }
        });
    }
    /**
     * 毫秒数转化成日期
     *
     * @param longTime 毫秒数
     * @return 日期
     */
    public String formatDate(long longTime) {
        // A new formatter per call keeps no shared state. It uses the default time zone, so the
        // result is an eight-digit year-month-day string in local time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date(longTime);
        return sdf.format(date);
    }

    @Override
    public SignInViewHolder createVH(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the item its layout params while leaving
        // RecyclerView to attach it.
        View view = inflater.inflate(R.layout.qqj_dialog_sign_in_ietm_layout,parent,false);
        return new SignInViewHolder(view);
    }

    public final boolean isToday(String date) {
        // A plain string match, so an item date is today only if it uses the same yyyyMMdd form.
        return formatDate(System.currentTimeMillis()).equals(date);
    }

    public class SignInViewHolder extends RecyclerView.ViewHolder{
        public ImageView icon;
        public TextView goldText;
        public TextView dayText;
        public CardView card;
        /**
         * Package-private; null whenever no shake is running for this holder.
         */
        ObjectAnimator shakeAnimator;

        public SignInViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_sign_in_item);
            goldText = itemView.findViewById(R.id.tv_gold_sign_in_item);
            dayText = itemView.findViewById(R.id.tv_day_sign_in_item);
            card = itemView.findViewById(R.id.card_day_sign_in_item);
        }

    }


    public static TextView getDayText(SignInViewHolder holder){
        return holder.dayText;
    }

    public static TextView getGoldText(SignInViewHolder holder){
        return holder.goldText;
    }

    public static CardView getCard(SignInViewHolder holder){
        return holder.card;
    }
}
