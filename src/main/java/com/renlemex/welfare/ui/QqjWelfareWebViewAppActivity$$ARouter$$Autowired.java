/*
 * Fills pageType and url from the intent extras "type" and "url". Each field keeps its current
 * value when the extra, or the whole extras bundle, is absent.
 */
package com.renlemex.welfare.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QqjWelfareWebViewAppActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is fetched for every injection, but neither assignment below uses
    // it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QqjWelfareWebViewAppActivity substitute = (QqjWelfareWebViewAppActivity)target;
    substitute.pageType = substitute.getIntent().getIntExtra("type", substitute.pageType);
    substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);
  }
}
