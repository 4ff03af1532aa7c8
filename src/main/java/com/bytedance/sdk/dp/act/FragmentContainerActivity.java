/*
 * Base activity that places the single fragment returned by createFragment into the fragment
 * container of a shared layout during onCreate.
 */
package com.bytedance.sdk.dp.act;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.R;

public abstract class FragmentContainerActivity extends BaseActivity {

    public abstract Fragment createFragment();

    public Fragment fragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createFragment runs after super.onCreate, so subclasses can already read getIntent. The
        // result is kept in the fragment field, and the commit is allowed even after the state has
        // been saved.
        fragment = createFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_act_fragment_container;
    }
}
