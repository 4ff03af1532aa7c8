/*
 * Holder for one reading-background item: initView looks up the swatch and the check mark once,
 * and bind paints the swatch with the given drawable. Because bind always hides the mark, the
 * adapter must call setChecked after bind for the chosen position.
 */
package app.novel.ui.adapter.read;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.read.ViewHolderImpl;

/**
 * One reading background in the settings: the background's swatch, with a mark on the chosen one.
 */
public class PageStyleViewHolder extends ViewHolderImpl<Drawable> {
    private View bgView;
    private View checkedView;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_read_bg;
    }

    @Override
    public void initView() {
        bgView = findById(R.id.read_bg_view);
        checkedView = findById(R.id.read_bg_iv_checked);
    }

    @Override
    public void bind(Drawable data, int pos) {
        bgView.setBackground(data);
        // Clears any mark left over from a recycled item.
        checkedView.setVisibility(View.GONE);
    }

    public void setChecked() {
        checkedView.setVisibility(View.VISIBLE);
    }
}
