// Stand-in for the content platform SDK's widget factory (com.bytedance.sdk.dp), which no registry
// serves: its grid has no content, so each load answers with an empty list.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class IDPWidgetFactory {
    public IDPWidget createGrid(final DPWidgetGridParams params) {
        final Fragment fragment = new GridFragment(params);
        return new IDPWidget() {
            @Override
            public Fragment getFragment() {
                return fragment;
            }

            @Override
            public void refresh() {
                load(params);
                if (params.mListener != null) {
                    params.mListener.onDPRefreshFinish();
                }
            }
        };
    }

    static void load(DPWidgetGridParams params) {
        if (params.mListener != null) {
            params.mListener.onDPRequestStart(null);
            params.mListener.onDPRequestSuccess(new ArrayList<>());
        }
    }

    public static class GridFragment extends Fragment {
        private final DPWidgetGridParams params;
        private boolean loaded;

        public GridFragment() {
            this(DPWidgetGridParams.obtain());
        }

        GridFragment(DPWidgetGridParams params) {
            this.params = params;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (!loaded) {
                loaded = true;
                if (params.mListener != null) {
                    params.mListener.onDPClientShow(null);
                }
                load(params);
            }
        }
    }
}
