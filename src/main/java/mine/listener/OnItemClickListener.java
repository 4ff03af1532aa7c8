package mine.listener;

/**
 * Click on a row of a mine-tab list, by position.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
