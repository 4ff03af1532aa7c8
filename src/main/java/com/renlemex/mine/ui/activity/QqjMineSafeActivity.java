/*
 * Shows the account and security screen as a RecyclerView list built from the locally stored user
 * info. initData sets the title, creates the row list and hands that same list to SetAdapter. Each
 * onResume starts a user-info request whose onStart callback rebuilds the rows in place and
 * refreshes the adapter, so it relies on initData having already set items and adapter.
 */
package com.renlemex.mine.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlemex.common.QqjApiHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.app.BaseAppActivity;
import com.renlemex.common.bean.UserInfoBean;
import com.renlemex.common.widget.CommonTitleView;
import com.renlemex.mine.R;

import d.k.b.callback.ActionCallback;
import app.mine.adapter.SetAdapter;
import app.mine.model.MineItemInfo;

import java.util.ArrayList;

public class QqjMineSafeActivity extends BaseAppActivity {

    public RecyclerView recyclerView;

    public SetAdapter adapter;
    public ArrayList<MineItemInfo> items;

    @Override
    public Class getActivityClass() {
        return QqjMineSafeActivity.class;
    }

    /**
     * Clears the shared list and refills it with two rows, a fixed first row and the bind-phone
     * row. The phone row's value is empty when there is no user info or no phone. An 11-digit
     * number such as 13812345678 becomes 138****5678 from characters 0–2 and 7–10, and any other
     * length is shown unchanged. Needs items to be non-null, which initItems ensures.
     */
    public final void buildItems() {
        items.clear();
        items.add(new MineItemInfo(1, 1, 0));
        final UserInfoBean userInfoBean = UserInfoHelper.getInstance().getInfoBean(this);
        String phoneNumber = userInfoBean != null ? userInfoBean.getPhone() : null;
        if (userInfoBean == null || TextUtils.isEmpty(phoneNumber)) {
            items.add(new MineItemInfo(3, "绑定手机", ""));
        } else {
            // Mask the middle four digits of an 11-digit phone number
            StringBuffer buffer = new StringBuffer();
            if (phoneNumber.length() == 11) {
                buffer.append(phoneNumber.substring(0, 3));
                buffer.append("****");
                buffer.append(phoneNumber.substring(7, 11));
            } else {
                buffer.append(phoneNumber);
            }
            items.add(new MineItemInfo(3, "绑定手机", buffer.toString()));
        }
    }

    public final void initItems() {
        // The list is created only here; the adapter keeps this reference, so later rebuilds must
        // mutate it rather than assign a new list.
        items = new ArrayList<>();
        buildItems();
    }

    @Override
    public void onResume() {
        super.onResume();
        QqjApiHelper.getInstance().getUserInfo(this, new ActionCallback() {

            @Override
            public void onStart() {
                items.clear();
                buildItems();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.qqj_mine_activity_safe;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        QqjMineSafeActivity.this.<CommonTitleView>findViewById(R.id.view_qqj_mine_safe_title)
                .setTitle("账号与安全");
        recyclerView = findViewById(R.id.set_rv);
        initItems();
        adapter = new SetAdapter(QqjMineSafeActivity.this, items);
        adapter.setHasStableIds(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}
