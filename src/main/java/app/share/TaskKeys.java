package app.share;

/**
 * Names of the listening tasks and dialogs that show a reward video or an ad; they travel with
 * the ad request (AdConfig.buildPositionParams) so a view can be told apart from another.
 */
public class TaskKeys {
    public static final String listen = "listen";
    public static final String addTime = "addTime";
    public static final String addSpeed = "addSpeed";
    public static final String activityTask = "activityTask";
    public static final String dialogAddTime = "dialogAddTime";
    public static final String dialogAddSpeed = "dialogAddSpeed";
    public static final String dialogActivityTask = "dialogActivityTask";
    public static final String dialogOrdinaryTask = "dialogOrdinaryTask";
}
