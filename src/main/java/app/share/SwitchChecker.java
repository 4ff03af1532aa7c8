package app.share;

import android.content.Context;

import com.renlemex.common.QqjInitInfoHelper;

/**
 * Utility for checking switch/preference states.
 */
public class SwitchChecker {

    /** Returns true if the preference is not set to 2. */
    public static boolean isPreferenceNotTwo(Context context) {
        return QqjInitInfoHelper.getInstance().getPreference(context) != 2;
    }

    /** Returns true if the shared mode is on. */
    public static boolean isOn(Context context) {
        return DeviceHelper2.isSharedModeOn(context);
    }

    /** Returns true if either the extra or the shared mode is on. */
    public static boolean hasModeHOrB(Context context) {
        return DeviceHelper2.isExtraModeOn(context) || DeviceHelper2.isSharedModeOn(context);
    }

    /** Returns true if the target mode is on and neither excluding mode is. */
    public static boolean isModeCOnly(Context context) {
        return !DeviceHelper2.isExcludedModeOn(context) && !DeviceHelper2.isBlockedModeOn(context)
                && DeviceHelper2.isTargetModeOn(context);
    }

    /** Returns true if the alternate, target or shared mode is on. */
    public static boolean hasModeGDOrB(Context context) {
        return DeviceHelper2.isAlternateModeOn(context) || DeviceHelper2.isTargetModeOn(context)
                || DeviceHelper2.isSharedModeOn(context);
    }
}
