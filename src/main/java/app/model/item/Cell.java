package app.model.item;

/**
 * A home "hot" page section reporting back: row 1 the ranking, row 2 the book lists (column is
 * the state they loaded with), row 3 a failed load-more.
 */
public class Cell {
    public int row;
    public int column;

    public Cell(int row, int column) {
        this.row = row;
        this.column = column;
    }
}
