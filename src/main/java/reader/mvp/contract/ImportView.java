/*
 * View contract that receives an ImportTipBean to show and a plain string import message.
 */
package reader.mvp.contract;

import com.renlemex.base.mvp.BaseContract;
import com.pelsavo.novel.bean.importbook.ImportTipBean;

public interface ImportView extends BaseContract.BaseView {

    void showImportTip(ImportTipBean tipBean);

    void showImportMessage(String msg);
}
