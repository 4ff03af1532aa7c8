// Stand-in for the ad SDK's OPPO-channel core (com.bykv.vk.openvk), which no registry serves: the
// dislike dialog's callback.
package com.bykv.vk.openvk;

public interface TTVfDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
