/*
 * Toggles the selection flag of one scanned file and swaps the row's select icon to match. It then
 * reports to the adapter's callback with the row count and the file's path.
 */
package app.novel.adapter.listener.importbook;

import android.view.View;

import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.importbook.ScanBookListItemAdapter;
import com.pelsavo.novel.bean.importbook.LocalFileItemBean;

/**
 * A scanned file row tapped: toggles its selection (files already on the shelf and title rows
 * stay unselected) and tells the adapter's callback.
 */
public class ScanBookItemClickListener implements View.OnClickListener {
    private final ScanBookListItemAdapter adapter;
    private final int position;
    private final ScanBookListItemAdapter.ScanBookViewHolder holder;

    public ScanBookItemClickListener(ScanBookListItemAdapter adapter, int position,
                                     ScanBookListItemAdapter.ScanBookViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        LocalFileItemBean item = adapter.items.get(position);
        // Type 2 rows and files already on the shelf ignore the tap, leaving their flag and icon
        // unchanged and the callback uncalled.
        if (item.type == 2 || item.isIsaddShelf()) {
            return;
        }
        // The flag is flipped first so the icon below shows the new state: an unselected file gets
        // the select icon, a selected one goes back to unchecked.
        item.setIsselect(!item.isselect);
        holder.getSelectIv(holder).setImageResource(item.isselect
                ? R.mipmap.bookshelf_lmport_file_select : R.mipmap.bookshelf_lmport_file_unchecked);
        // The callback gets 0, the total number of rows with title rows included, and the path. It
        // is fetched again for the call, after the null check.
        if (ScanBookListItemAdapter.getCallBack(adapter) != null) {
            ScanBookListItemAdapter.getCallBack(adapter).call(0, adapter.items.size(), item.path);
        }
    }
}
