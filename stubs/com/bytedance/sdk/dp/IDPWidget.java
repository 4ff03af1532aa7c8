// Stand-in for the content platform SDK's widget type (com.bytedance.sdk.dp), which no registry
// serves.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    void refresh();
}
