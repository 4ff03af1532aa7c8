/*
 * A voice picker shown in a bottom dialog. The host supplies the entries and the current index
 * through addData, and a pick is reported through the callback with type 3. An entry flagged as
 * VIP-only is passed through only when UserInfoHelper reports the user as VIP. Otherwise
 * DownBookHelper shows a VIP notice and the adapter's selection reverts to the stored index.
 * setButtomDialogView must be called before an accepted pick, since those paths dismiss the dialog
 * directly.
 */
package com.pelsavo.novel.customview.book.listen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlemex.common.UserInfoHelper;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.listen.TimbreItemBean;
import com.pelsavo.novel.customview.dialog.ButtomDialogView;
import com.pelsavo.novel.utils.book.download.DownBookHelper;

import com.pelsavo.novel.adapter.book.listen.ListenTimbreItemAdapter;
import com.pelsavo.novel.listener.book.ComSelectCallBack;

import java.util.ArrayList;

public class TimBreView extends RelativeLayout implements View.OnClickListener {
    public ButtomDialogView buttomDialogView;
    public Context context;
    public ComSelectCallBack callBack;
    public ListenTimbreItemAdapter adapter;
    public ArrayList<TimbreItemBean> selectItemBeans = new ArrayList<>();
    /**
     * Index of the last accepted voice, used to restore the highlight after a refused VIP pick.
     * Only addData sets it, and an accepted pick does not update it.
     */
    public int selectposition = 0;


    public TimBreView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TimBreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public TimBreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }


    private void init() {
        LayoutInflater.from(context).inflate(R.layout.listen_timbre_mun_layout, this);
        findViewById(R.id.listen_timbre_close_iv).setOnClickListener(this);
        findViewById(R.id.listen_timbre_close_tv).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.listen_timbre_close_lv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new ListenTimbreItemAdapter(context, selectItemBeans);
        recyclerView.setAdapter(adapter);
        // Nothing happens unless a callback is set, so without one picks are ignored apart from
        // the adapter's own highlight change.
        adapter.setCallBack(new ComSelectCallBack() {
            @Override
            public void call(int i, int i1, String s) {
                if (callBack != null) {
                    // getIs_vip equal to 1 marks a VIP-only entry that needs a VIP user.
                    if (selectItemBeans.get(i1).getIs_vip() == 1) {
                        if (UserInfoHelper.getInstance().isVip(context)) {
                            buttomDialogView.dismiss();
                            callBack.call(3, i1, s);
                        } else {
                            // Shows the VIP notice naming the chosen voice. The pick is not
                            // reported and the dialog stays open.
                            DownBookHelper.getInstance().downTimber(context, selectItemBeans.get(i1).getName(), "VIP专属音效", "「" + selectItemBeans.get(i1).getName() + "」属VIP音效， 登录并开通即可");
                            // restore the previous selection
                            adapter.setSelectedPosition(selectposition);
                        }
                    } else {
                        // Non-VIP entries are always accepted: the dialog closes and the host gets
                        // type 3 with the row index and label.
                        buttomDialogView.dismiss();
                        callBack.call(3, i1, s);
                    }

                }
            }
        });
    }

    /**
     * Copies the given entries into the list the adapter already holds, then records and
     * highlights the selected index. select must be a valid index into the entries for the restore
     * path to work.
     */
    public void addData(ArrayList<TimbreItemBean> timbreItemBeans, int select) {
        selectItemBeans.clear();
        selectItemBeans.addAll(timbreItemBeans);
        this.selectposition = select;
        adapter.setSelectedPosition(select);
    }


    public void setButtomDialogView(ButtomDialogView buttomDialogView) {
        this.buttomDialogView = buttomDialogView;
    }

    public void setCallBack(ComSelectCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.listen_timbre_close_iv || view.getId() == R.id.listen_timbre_close_tv) {
            if (buttomDialogView != null) {
                buttomDialogView.dismiss();
            }
        }
    }
}
