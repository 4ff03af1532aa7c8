/*
 * Presenter contract adding nothing to BaseContract.BasePresenter; T passes straight through.
 */
package reader.mvp.contract;

import com.renlemex.base.mvp.BaseContract;

public interface BookListPresenter<T> extends BaseContract.BasePresenter<T> {

}
