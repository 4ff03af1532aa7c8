// Stand-in for the GroMore (msdk) mediation ad SDK, which no registry serves: it initialises and
// answers every ad load with the SDK's "no ad" error (20001), so the app's own fallbacks run.
package com.bytedance.msdk.api.reward;

/** A reward the SDK grants; no ad plays here, so none is ever handed out. */
public interface RewardItem {
}
