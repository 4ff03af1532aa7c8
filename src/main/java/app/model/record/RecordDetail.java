package app.model.record;

/**
 * An event the reader posts on the EventBus: a code saying what happened (10 a reward dialog
 * closed, 20 a book download's progress, 21 a cached book...), with a note and a name.
 */
public class RecordDetail {
    public int code;
    public String note;
    public String name;

    public RecordDetail(int code) {
        this.code = code;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setName(String name) {
        this.name = name;
    }
}
