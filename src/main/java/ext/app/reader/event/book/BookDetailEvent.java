package ext.app.reader.event.book;

import com.pelsavo.novel.bean.book.CollBookBean;

/**
 * A book whose reading place changed elsewhere (the player moved to another chapter): the reader
 * showing it skips to that place.
 */
public class BookDetailEvent {
    private final CollBookBean collBook;

    public BookDetailEvent(CollBookBean collBook) {
        this.collBook = collBook;
    }

    public CollBookBean getCollBook() {
        return collBook;
    }
}
