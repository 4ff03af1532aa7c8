package app.model.text;

/**
 * An import dialog signal: priority 1 shows the import loading dialog, any other value hides it.
 */
public class Priority {
    private final int priority;

    public Priority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
