/*
 * View contract with three no-argument callbacks for task loading, empty and complete states.
 */
package reader.mvp.contract;

import com.renlemex.base.mvp.BaseContract;

public interface TaskView extends BaseContract.BaseView {

    void showTaskLoading();

    void showTaskEmpty();

    void showTaskComplete();

}
