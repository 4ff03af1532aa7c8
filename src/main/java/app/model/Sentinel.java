package app.model;

/**
 * Posted when a home "hot" page refreshes.
 */
public class Sentinel {
    private final int value;

    public Sentinel(int value) {
        this.value = value;
    }
}
