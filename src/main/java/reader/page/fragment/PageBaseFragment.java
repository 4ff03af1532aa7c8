/*
 * Abstract base for reader page fragments. It inflates a shared shell layout and places each
 * subclass's own layout inside its padded container, then sizes the square top and bottom
 * decoration images to the screen width. It derives the usable pageHeight from the host
 * ReadActivity's page view and applies the current PageStyle. It also drives a BaseMvpProxy
 * through the fragment lifecycle. The call order is fixed: onCreate caches the activity,
 * onCreateView builds the views, and onViewCreated creates the presenter proxy, binds ButterKnife
 * and only then runs initWidget and initData.
 */
package reader.page.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trello.rxlifecycle4.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renlemex.base.factory.BaseMvpProxy;
import com.renlemex.base.factory.PresenterMvpFactory;
import com.renlemex.base.factory.PresenterMvpFactoryImpl;
import com.renlemex.base.factory.PresenterProxyInterface;
import com.renlemex.base.mvp.BaseContract;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.pagereader.utils.AdPageUtils;
import com.pelsavo.novel.pagereader.utils.PageStyleUtils;
import com.pelsavo.novel.pagereader.utils.ReadSettingManager;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.pagereader.view.BgView;
import com.pelsavo.novel.pagereader.view.PageButtomView;
import com.pelsavo.novel.pagereader.view.PageLoader;
import com.pelsavo.novel.pagereader.view.PageStyle;
import com.pelsavo.novel.pagereader.view.PageTopView;
import com.pelsavo.novel.pagereader.view.TxtChapter;
import com.pelsavo.novel.pagereader.view.TxtPage;
import com.pelsavo.novel.ui.book.ReadActivity;
import com.pelsavo.novel.utils.other.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply getLayoutId, initWidget, initData and refreshStyle. The presenter factory is
 * resolved from the concrete subclass through getClass().
 */
public abstract class PageBaseFragment<V extends BaseContract.BaseView, P extends BaseContract.BasePresenter<V>> extends RxFragment implements PresenterProxyInterface<V, P>, BaseContract.BaseView {

    public View rootView;
    /**
     * Pushed to topView only by refreshGoldText, and it stays empty until a caller assigns it.
     */
    public String goldText = "";
    public BaseMvpProxy<V, P> mvpProxy;
    public ReadSettingManager settingManager;
    /**
     * Usable content height in pixels, set in setupViews. It is 0 before that, and loadPages2 and
     * bgView sizing both depend on it.
     */
    public int pageHeight;

    /**
     * Set in onViewCreated and released in onDestroy.
     */
    public Unbinder unbinder;

    /**
     * Host activity cached in onCreate. getCollBook, getChapterList and loadPages2 all read
     * through it.
     */
    public ReadActivity readActivity;

    public FrameLayout pageContainer;
    public FrameLayout baseLayout;
    public ImageView topImage;
    public ImageView bottomImage;
    public BgView bgView;

    public PageButtomView bottomView;
    public PageTopView topView;

    /**
     * 分页
     */
    public List<TxtPage> loadPages2(int chapter) {
        // Delegates pagination to AdPageUtils with the first argument fixed at 2, the host's
        // chapters and book, and pageHeight, so results are only meaningful after setupViews has
        // run.
        return AdPageUtils.getInstance().loadPages(
                2,
                readActivity,
                getChapterList(),
                getCollBook(),
                chapter, pageHeight
        );
    }

    public PageBaseFragment() {

    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        // A null title is ignored, and the call does nothing before setupViews has located
        // topView.
        if (topView != null && title != null) {
            topView.setTitle(title);
        }
    }

    /**
     * 更新电量
     */
    public void updateBattery(int level) {
        if (bottomView != null) {
            bottomView.updateBattery(level);
        }
    }

    /**
     * Empty no-op satisfying BaseView. Subclasses override it to react.
     */
    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void complete() {
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void refreshStyle();

    public abstract void initWidget();


    /**
     * Requires rootView and pageContainer to be set already (onCreateView does this) and the
     * activity to be a ReadActivity whose pageLoader has a page view.
     */
    public void setupViews() {
        settingManager = ReadSettingManager.getInstance();


        // Inflated against pageContainer with attachToRoot false, so it takes the container's
        // layout params but must be added explicitly on the next line.
        View contentView = LayoutInflater.from(getContext()).inflate(getLayoutId(),
                pageContainer, false);
        pageContainer.addView(contentView);

        baseLayout = rootView.findViewById(R.id.page_base_lay);
        topImage = rootView.findViewById(R.id.page_base_top_iv);
        bottomImage = rootView.findViewById(R.id.page_base_buttom_iv);
        bgView = rootView.findViewById(R.id.scroll_view_bg);
        bottomView = rootView.findViewById(R.id.read_base_pagebuttom_view);
        topView = rootView.findViewById(R.id.read_base_pagetop_view);

        int width = (int) UIUtils.getInstance(getContext()).displayMetricsWidth;

        // Both images get square width-by-width params, but as separate objects, because setting
        // Gravity.BOTTOM on a shared instance would also pin the top image to the bottom.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = width;
        layoutParams.height = width;
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams1.width = width;
        layoutParams1.height = width;

        topImage.setLayoutParams(layoutParams);
        layoutParams1.gravity = Gravity.BOTTOM;
        bottomImage.setLayoutParams(layoutParams1);


        // Reserves 50dp at the top and 40dp (50dp minus 10dp) at the bottom for the top and bottom
        // bars.
        pageContainer.setPadding(0, ScreenUtils.dpToPx(50), 0, ScreenUtils.dpToPx(50) - ScreenUtils.dpToPx(10));

        // 可用页面高度：去掉上下栏
        pageHeight = (((ReadActivity) getActivity()).pageLoader.mPageView.mViewHeight - ScreenUtils.dpToPx(50) * 2) - ScreenUtils.dpToPx(10);

        // Must follow the pageHeight computation because bgView is sized by it. For example, a
        // 1920px view at density 3 gives 1920 - 300 - 30 = 1590.
        applyPageStyle();
    }

    public void applyPageStyle() {

        // The style is chosen by the index stored in ReadSettingManager.
        PageStyle pageStyle = PageStyle.getInstance(settingManager.getPageStyleIndex());

        // When getBgColor2 returns -19999999, the solid getBgColor fills baseLayout and bgView is
        // hidden. Any other value draws bgView, sized pageHeight by screen width, over a white
        // base.
        if (pageStyle.getBgColor2() == -19999999) {
            baseLayout.setBackgroundColor(pageStyle.getBgColor());
            bgView.setVisibility(View.GONE);
        } else {
            baseLayout.setBackgroundColor(getResources().getColor(R.color.ffffff));
            bgView.setVisibility(View.VISIBLE);
            bgView.setBg(pageStyle, pageHeight, (int) UIUtils.getInstance(getContext()).displayMetricsWidth);
        }

        if (topView != null) {
            topView.setPageStyle();
        }

        if (bottomView != null) {
            bottomView.setPageStyle();
        }
        if (pageStyle.getBgtag() == 2 || pageStyle.getBgtag() == 4) {//模板2，4才有设置背景
            if (pageStyle.getBgtag() == 2) {
                topImage.setImageResource(pageStyle.getTopBg());
                bottomImage.setImageResource(pageStyle.getButtomBg());
            } else {
                // For tag 4, drawables are looked up by name plus a suffix, for example a top name
                // "abc" resolves "abc1" and a bottom name "abc" resolves "abc2".
                int topResource = PageStyleUtils.getResource(pageStyle.getTopBgName() + "1");
                topImage.setImageResource(topResource);
                int buttomResource = PageStyleUtils.getResource(pageStyle.getButtomBgName() + "2");
                bottomImage.setImageResource(buttomResource);
            }
            topImage.setScaleType(ImageView.ScaleType.FIT_XY);
            bottomImage.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            // Resource 0 clears both images, so switching to a style without tag 2 or 4 leaves no
            // stale decoration.
            bottomImage.setImageResource(0);
            topImage.setImageResource(0);
        }

        // Called last so the subclass styles itself on top of the finished base styling.
        refreshStyle();
    }

    public void refreshGoldText() {
        if (topView != null) {
            topView.setGoldTxt(goldText);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so readActivity is available to any later hook.
        readActivity = (ReadActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // pageContainer must be found before setupViews, which inflates the subclass layout into
        // it.
        rootView = inflater.inflate(R.layout.fragment_page_base, container, false);
        pageContainer = rootView.findViewById(R.id.page_base_layout);
        setupViews();
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null when the view was never created.
        if (null != unbinder)
            unbinder.unbind();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skipped when the view was destroyed before onViewCreated built the proxy.
        if (null != mvpProxy) {
            mvpProxy.onDestroyView();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != mvpProxy) {
            Bundle bundle = mvpProxy.onSaveInstanceState();
            // Stored under the same key that onViewCreated reads back on restore.
            outState.putBundle("presenter_save_key", bundle);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh proxy is built each time the view is created, using the factory for the concrete
        // subclass.
        mvpProxy = new BaseMvpProxy<>(PresenterMvpFactoryImpl.createFactory(getClass()), this.getActivity(), this);
        // Saved state is restored before onResume attaches this view, so the presenter resumes
        // with that state.
        if (null != savedInstanceState)
            this.mvpProxy.onRestoreInstanceState(savedInstanceState.getBundle("presenter_save_key"));
        this.mvpProxy.onResume(this);


        // Binding happens before initWidget and initData so that subclass fields injected by
        // ButterKnife are ready when those hooks run.
        unbinder = ButterKnife.bind(this, rootView);
        initWidget();
        initData();
    }

    @Override
    public P getPresenter() {
        // Returns null until onViewCreated has created the proxy.
        if (null == mvpProxy)
            return null;
        else
            return mvpProxy.getPresenter();
    }

    @Override
    public void setPresenterFactory(PresenterMvpFactory<V, P> presenterFactory) {
        // Requires onViewCreated to have already created mvpProxy.
        mvpProxy.setPresenterFactory(presenterFactory);
    }

    @Override
    public PresenterMvpFactory<V, P> getPresenterFactory() {
        return mvpProxy.getPresenterFactory();
    }

    /**
     * 设置进度
     */
    public void updatePro(String pro) {
        // A null progress string is ignored.
        if (bottomView != null && pro != null) {
            bottomView.setPro(pro);
        }
    }

    public void updateProgress(int pro) {
        // Takes the gold text from the activity's pageLoader.goldTxt instead of the goldText
        // field. The local variable shadows the readActivity field.
        ReadActivity readActivity = (ReadActivity) getActivity();
        if (topView != null) {
            topView.setGoldTxt(readActivity.pageLoader.goldTxt);
            topView.setProgress(pro);
        }
    }

    public CollBookBean getCollBook() {
        return readActivity.collBook;
    }

    public void switchBottomPosition() {
        if (bottomView != null) {
            bottomView.chanButtomPosi();
        }
    }

    public List<TxtChapter> getChapterList() {
        if (readActivity != null) {
            PageLoader pageLoader = readActivity.pageLoader;
            // Returns the loader's own list, so callers see later changes made to it.
            if (pageLoader != null && pageLoader.mChapterList != null) {
                return pageLoader.mChapterList;
            }
        }
        // Falls back to a new empty list when the activity, loader or list is missing, so callers
        // never receive null.
        return new ArrayList<>();

    }

}
