// Stand-in for the ad SDK's OPPO-channel core (com.bykv.vk.openvk), which no registry serves: an
// express ad; the stand-in core never loads one.
package com.bykv.vk.openvk;

import android.view.View;

public interface TTNtExpressObject {
    View getExpressNtView();

    void destroy();
}
