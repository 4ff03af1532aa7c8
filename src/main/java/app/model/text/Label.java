package app.model.text;

/**
 * A scan signal carrying the path being scanned, shown by the import loading view.
 */
public class Label {
    private final String label;

    public Label(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
