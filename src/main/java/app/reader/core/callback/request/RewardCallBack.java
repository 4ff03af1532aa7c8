package app.reader.core.callback.request;

/**
 * Told when a reward was granted.
 */
public interface RewardCallBack {
    void success();
}
