/*
 * Fills a MineFragment's mineData field from the Parcelable stored under key "bean" in the
 * fragment's arguments, as an ARouter ISyringe.
 */
package com.renlemex.mine.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import mine.fragment.MineFragment;

public class MineFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MineFragment substitute = (MineFragment)target;
    // The fragment must already have its arguments bundle set before inject runs.
    substitute.mineData = substitute.getArguments().getParcelable("bean");
  }
}
