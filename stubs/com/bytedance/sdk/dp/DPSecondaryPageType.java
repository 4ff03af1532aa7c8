// Stand-in for the content platform SDK (com.bytedance.sdk.dp), which no registry serves: the secondary pages a host may fill.
package com.bytedance.sdk.dp;

public enum DPSecondaryPageType {
    NEWS_VIDEO_DETAIL_PAGE, NEWS_TEXT_DETAIL_PAGE
}
