package app.novel.adapter.book.support;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlemex.base.image.FastBlurUtil;
import com.sm.lib.image.ImageManager;

/**
 * Loads a book cover into a row's image: the blurred picture at blurUrl, fetched and blurred off
 * the UI thread; the plain cover at url where that can't be had.
 */
public class RelatedImageTask extends AsyncTask<String, Void, Bitmap> {
    private final String blurUrl;
    private final String url;
    private final ImageView iv;

    public RelatedImageTask(RecyclerView.Adapter<?> adapter, String blurUrl, String url, ImageView iv) {
        this.blurUrl = blurUrl;
        this.url = url;
        this.iv = iv;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return FastBlurUtil.GetUrlBitmap(ImageManager.getImageUrl(blurUrl), 15);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            iv.setImageBitmap(bitmap);
        } else {
            ImageManager.loadRoundImage(iv.getContext(), url, iv, 2, 0);
        }
    }
}
