/*
 * Maps each feature check onto a build flavor with a one-line call into FlavorChecker, which
 * compares the init info's flavors tag with one flavor name. The comparison is exact and
 * case-sensitive. Each method is true for exactly one flavor, or, where negated, for every flavor
 * but fish. No state is kept, and each call reads the tag again.
 */
package app.share;

import android.content.Context;

/**
 * The build-flavor checks under the names their importers use. Where the pelsavo code makes the
 * same choice through {@link FlavorChecker}, the same flavor answers here (yellow sign-in theme:
 * mainapp; alternate red-envelope colours and chapter-loading info: ff; book details instead of
 * the reader: hm; no read tasks, 3-column pages: fish).
 */
public class DeviceHelper2 {

    /**
     * True only for mainapp. isWelfareShown and isExcludedModeOn answer the same way.
     */
    public static boolean isYellowTheme(Context context) {
        return FlavorChecker.isMainapp(context);
    }

    public static boolean isWelfareShown(Context context) {
        return FlavorChecker.isMainapp(context);
    }

    /**
     * Unlike its mainapp neighbours, this one and isBlockedModeOn are true only for the jisu
     * flavor.
     */
    public static boolean isWelfareEnabled(Context context) {
        return FlavorChecker.isJisu(context);
    }

    public static boolean isExcludedModeOn(Context context) {
        return FlavorChecker.isMainapp(context);
    }

    public static boolean isBlockedModeOn(Context context) {
        return FlavorChecker.isJisu(context);
    }

    /**
     * This method and the four below it, through isSharedModeOn, are true only for the ff flavor.
     */
    public static boolean pvInProgress(Context context) {
        return FlavorChecker.isFf(context);
    }

    public static boolean isShowLoadInfo(Context context) {
        return FlavorChecker.isFf(context);
    }

    public static boolean isBookCoinStyle(Context context) {
        return FlavorChecker.isFf(context);
    }

    public static boolean useRedTitleBar(Context context) {
        return FlavorChecker.isFf(context);
    }

    public static boolean isSharedModeOn(Context context) {
        return FlavorChecker.isFf(context);
    }

    /**
     * All eight methods from here through isExtraModeOn are true only for the hm flavor.
     */
    public static boolean isReadModeEnabled(Context context) {
        return FlavorChecker.isHm(context);
    }

    public static boolean isSpecialMode(Context context) {
        return FlavorChecker.isHm(context);
    }

    public static boolean isRestricted(Context context) {
        return FlavorChecker.isHm(context);
    }

    public static boolean isDeviceSupported(Context context) {
        return FlavorChecker.isHm(context);
    }

    public static boolean isListenAvailable(Context context) {
        return FlavorChecker.isHm(context);
    }

    public static boolean shouldHidePrice(Context context) {
        return FlavorChecker.isHm(context);
    }

    public static boolean isEnabled(Context context) {
        return FlavorChecker.isHm(context);
    }

    public static boolean isExtraModeOn(Context context) {
        return FlavorChecker.isHm(context);
    }

    /**
     * Negated, so this is true for every flavor except fish. It is also true when no flavors tag
     * is stored, since the equality test then fails.
     */
    public static boolean shouldShowTasks(Context context) {
        return !FlavorChecker.isFish(context);
    }

    /**
     * The plain fish tests (this one, isRestrictedMode and isTargetModeOn) are the opposites of
     * shouldShowTasks and isSmallScreen.
     */
    public static boolean shouldSkipHotBooks(Context context) {
        return FlavorChecker.isFish(context);
    }

    public static boolean isRestrictedMode(Context context) {
        return FlavorChecker.isFish(context);
    }

    public static boolean isSmallScreen(Context context) {
        return !FlavorChecker.isFish(context);
    }

    public static boolean isTargetModeOn(Context context) {
        return FlavorChecker.isFish(context);
    }

    /**
     * Answers from the flavor tag alone: true only for feimao, as is isAlternateModeOn.
     */
    public static boolean isHezhuoInstalled(Context context) {
        return FlavorChecker.isFeimao(context);
    }

    public static boolean isAlternateModeOn(Context context) {
        return FlavorChecker.isFeimao(context);
    }
}
