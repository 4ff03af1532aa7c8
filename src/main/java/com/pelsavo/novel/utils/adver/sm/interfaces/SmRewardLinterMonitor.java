/*
 * Holds one shared reward-video callback in a lazily created singleton. Code that sets the
 * callback and code that later reads it meet through getInstance.
 */
package com.pelsavo.novel.utils.adver.sm.interfaces;

public class SmRewardLinterMonitor {

    public static SmRewardLinterMonitor smRewardLinterMonitor;

    public static SmRewardLinterMonitor getInstance() {
        if (smRewardLinterMonitor == null) {
            smRewardLinterMonitor = new SmRewardLinterMonitor();
        }
        return smRewardLinterMonitor;
    }

    /**
     * This is null until setSmRewardVideoCallBack is called, and a later set replaces the earlier
     * callback.
     */
    public SmRewardVideoCallBack smRewardVideoCallBack;

    public SmRewardVideoCallBack getSmRewardVideoCallBack() {
        return smRewardVideoCallBack;
    }

    public void setSmRewardVideoCallBack(SmRewardVideoCallBack smRewardVideoCallBack) {
        this.smRewardVideoCallBack = smRewardVideoCallBack;
    }
}
