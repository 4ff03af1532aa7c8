package ext.novel.app.utils.book;

import com.pelsavo.novel.customview.book.read.ReadRecommendPageView;
import com.pelsavo.novel.pagereader.utils.ReadSettingManager;
import com.pelsavo.novel.pagereader.view.PageLoader;
import com.pelsavo.novel.pagereader.view.PageStyle;
import com.pelsavo.novel.pagereader.view.PageView;
import com.pelsavo.novel.ui.book.ReadActivity;

/**
 * The recommendation page after the last page: styled and loaded for the next chapter number as the
 * scroll mode's recommendation row does, then placed like the end-of-book view.
 */
public class RecommendPageViewThread extends LastPageViewThread {

    public RecommendPageViewThread(ReadActivity activity, PageLoader pageLoader, PageView pageView, ReadRecommendPageView view) {
        super(activity, pageLoader, pageView, view);
    }

    @Override
    public void place() {
        ReadRecommendPageView recommendView = (ReadRecommendPageView) view;
        recommendView.setPageStyle(PageStyle.getInstance(ReadSettingManager.getInstance().getPageStyleIndex()));
        if (pageLoader != null) {
            recommendView.loadData(activity.bookId, (pageLoader.getChapterPos() + 1) + "");
        }
        super.place();
    }
}
