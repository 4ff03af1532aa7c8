/*
 * Shows one author's page. invoke starts the screen with an author id, and initData reads that id
 * back, sets up a book list that does not scroll by itself, shows a loading mask and asks the
 * presenter for that author. The answer arrives in showAuthor, which fills the header texts and
 * avatar, starts a background blur for the banner, and refills the books list in place before
 * refreshing the adapter. complete hides the mask. The books list and adapter are created in
 * initData and reused by showAuthor, so initData has to run first.
 */
package com.pelsavo.novel.ui.book;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renlemex.base.factory.CreatePresenter;
import com.renlemex.base.image.FastBlurUtil;
import com.renlemex.common.app.BaseAppActivity;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.AuthorOutBean;
import com.pelsavo.novel.bean.book.AuthorBean;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.precenter.book.AuthorPrecenter;
import com.pelsavo.novel.utils.ui.ComImageLoadUtils;
import com.pelsavo.novel.utils.ui.DividerItemDecoration;

import com.pelsavo.novel.adapter.home.HomeRecommendItemAdapter;
import reader.mvp.contract.AuthorView;

import ui.statusbar.StatusBarHelper;

import java.util.ArrayList;

@CreatePresenter(AuthorPrecenter.class)
public class AuthorActivity extends BaseAppActivity<AuthorView, AuthorPrecenter> implements AuthorView {
    @BindView(R.id.author_recycleview)
    public RecyclerView recyclerView;
    public HomeRecommendItemAdapter adapter;
    /**
     * Backing list handed to the adapter in initData; showAuthor clears and refills this same
     * object rather than replacing it, then calls notifyDataSetChanged.
     */
    public ArrayList<BookItemBean> books = new ArrayList<>();
    /**
     * Stores the id under the key "id", the same key initData reads back; a null id is passed
     * along as is.
     */
    public static void invoke(Context context, String id) {
        Intent intent = new Intent(context, AuthorActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }
    @BindView(R.id.author_return_iv)
    public ImageView fhIv;
    @BindView(R.id.author_iv)
    public ImageView iv;
    @BindView(R.id.author_name_tv)
    public TextView nameTv;
    @BindView(R.id.author_des_tv)
    public TextView desTv;
    @BindView(R.id.author_bg_iv)
    public ImageView bgIv;
    @BindView(R.id.author_num_tv)
    public TextView numTv;
    /**
     * Author id taken from the launching intent; it is null when the activity is started without
     * the "id" extra, and getList receives that null.
     */
    public String authorId;
    @Override
    public Class getActivityClass() {
        return AuthorActivity.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_author;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        authorId = getIntent().getStringExtra("id");
        StatusBarHelper.setTransparent(this);
        //初始化recyclerview 列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                this, 0, 1,
                getResources().getColor(R.color.eeff12));
        recyclerView.addItemDecoration(dividerItemDecoration);

        // The adapter starts with the still-empty books list; rows appear only once showAuthor
        // fills it.
        adapter = new HomeRecommendItemAdapter(this, books, 1, 4);
        recyclerView.setAdapter(adapter);

        //创建loading遮罩
        showLoading();
        // The request goes out after the adapter is attached, so the response has a list to fill;
        // the loading mask shown just before is hidden again in complete.
        getPresenter().getList(authorId);


        //返回按钮
        fhIv.setColorFilter(getResources().getColor(R.color.ffffff));
        // Tapping the back arrow only finishes the activity; no result is set.
        fhIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * super.complete runs first, then the loading mask shown before getList is removed.
     */
    @Override
    public void complete() {
        super.complete();
        hideLoading();
    }
    /**
     * A null bean changes nothing and the list stays empty. Otherwise the header is set from
     * bean.getInfo(); a total of 12, for example, is shown as "作品 12".
     */
    @Override
    public void showAuthor(AuthorOutBean bean) {
        if(bean!=null){
            AuthorBean author = bean.getInfo();
            nameTv.setText(author.getAuthor());
            ComImageLoadUtils.loadCropImage(this,author.getAvatar(),iv);
            desTv.setText(author.getDesc());
            numTv.setText("作品 "+author.getTotal());
            // The blur runs on a background task, so the banner image appears after the texts and
            // list are already filled.
            loadBlurBackground(bgIv,"","20");
            // Clearing before addAll makes a second response replace the rows instead of appending
            // to them.
            books.clear();
            books.addAll(bean.getList());
            adapter.notifyDataSetChanged();
        }

    }

    // The url and radius are ignored; the bundled default background is always blurred.
    public final void loadBlurBackground(ImageView view,
                                    final String url,
                                    final String radius) {

        // doInBackground decodes and blurs off the main thread; onPostExecute then sets the bitmap
        // on the UI thread, where view changes are allowed.
        new AsyncTask<String, String, Bitmap>() {

            @Override
            public Bitmap doInBackground(String... params) {

                // The bundled image is decoded and blurred again on every call; nothing is cached
                // between calls.
                return FastBlurUtil.GetUrlBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.author_defalt_bg), 15);
            }

            @Override
            public void onPostExecute(Bitmap result) {
                super.onPostExecute(result);
                // CENTER_CROP makes the blurred image fill the banner, cropping its edges rather
                // than leaving empty bands.
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setImageBitmap(result);
            }
        }.execute();

    }
}
