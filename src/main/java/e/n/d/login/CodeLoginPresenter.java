/*
 * Generic presenter type that adds no methods beyond the base MVP presenter contract.
 */
package e.n.d.login;

import com.renlemex.base.mvp.BaseContract;

public interface CodeLoginPresenter<T> extends BaseContract.BasePresenter<T> {
}
