// Stand-in for the ad SDK's OPPO-channel core (com.bykv.vk.openvk), which no registry serves: the
// ad loader; TTVfManager's loader answers every load with "no ad".
package com.bykv.vk.openvk;

import java.util.List;

public interface TTVfNative {
    void loadNtExpressVn(VfSlot slot, NtExpressVfListener listener);

    void loadBnExpressVb(VfSlot slot, NtExpressVfListener listener);

    void loadRdVideoVr(VfSlot slot, RdVideoVfListener listener);

    void loadFullVideoVs(VfSlot slot, FullScreenVideoAdListener listener);

    interface NtExpressVfListener {
        void onError(int code, String message);

        void onNtExpressVnLoad(List<TTNtExpressObject> ads);
    }

    interface RdVideoVfListener {
        void onError(int code, String message);

        void onRdVideoVrLoad(TTRdVideoObject ad);

        void onRdVideoCached();

        void onRdVideoCached(TTRdVideoObject ad);
    }

    interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullVideoVsLoad(TTFullVideoObject ad);

        void onFullVideoCached();

        void onFullVideoCached(TTFullVideoObject ad);
    }
}
