package app.model.record;

import app.novel.module.event.EventMessage;

/**
 * An event the reader posts on the EventBus: a code saying what happened (10 a reward dialog
 * closed, 20 a book download's progress, 21 a cached book...), with a note and a name. It is an
 * EventMessage: the reader's subscribers read the code as its type, the note as the progress and
 * the name as the id.
 */
public class RecordDetail extends EventMessage {
    public int code;
    public String note;
    public String name;
    public String extra;

    public RecordDetail(int code) {
        super(code);
        this.code = code;
    }

    /** A red packet's reward video (14): the packet id, its type and the reading time it asks for. */
    public RecordDetail(int code, String name, String extra, String note) {
        this(code);
        this.name = name;
        this.extra = extra;
        this.note = note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getProgress() {
        return note;
    }

    @Override
    public String getId() {
        return name;
    }

    @Override
    public String getExtra() {
        return extra;
    }
}
