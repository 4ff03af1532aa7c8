/*
 * View contract whose one callback receives an AuthorOutBean to display.
 */
package reader.mvp.contract;

import com.renlemex.base.mvp.BaseContract;
import com.pelsavo.novel.bean.AuthorOutBean;

public interface AuthorView extends BaseContract.BaseView {
    void showAuthor(AuthorOutBean mAuthorOutBean);
}
