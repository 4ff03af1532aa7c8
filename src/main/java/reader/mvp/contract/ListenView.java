/*
 * View contract for listening that receives a ListenConfigApi.Data config, a list of
 * TimbreItemBean entries and a ListenAddTimeApi.Data result from adding time.
 */
package reader.mvp.contract;

import com.renlemex.base.mvp.BaseContract;
import com.pelsavo.novel.api.listen.ListenAddTimeApi;
import com.pelsavo.novel.api.listen.ListenConfigApi;
import com.pelsavo.novel.bean.book.listen.TimbreItemBean;

import java.util.ArrayList;

public interface ListenView extends BaseContract.BaseView {
    void showConfig(ListenConfigApi.Data config);

    void showTimbres(ArrayList<TimbreItemBean> timbres);

    void showAddTimeResult(ListenAddTimeApi.Data addTimeData);
}
