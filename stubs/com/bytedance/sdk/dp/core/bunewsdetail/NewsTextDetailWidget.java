// Stand-in for the content platform SDK's internals (com.bytedance.sdk.dp), which no registry serves: a news detail page; with no content service it is empty.
package com.bytedance.sdk.dp.core.bunewsdetail;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.IDPWidget;

public class NewsTextDetailWidget implements IDPWidget {
    private final NewsDetailParams params;
    private final Fragment fragment = new Fragment();

    public NewsTextDetailWidget(NewsDetailParams params) {
        this.params = params;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void refresh() {
    }

    public boolean canBackPress() {
        return true;
    }
}
