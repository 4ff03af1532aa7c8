package sdk.support.core.model;

/**
 * One row of a selection dialog: the id handed back when it is picked, its text and an optional
 * icon resource (0 for none).
 */
public class DialogItem {
    public int id;
    public String name;
    public int icon;

    public DialogItem(int id, String name, int icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }
}
