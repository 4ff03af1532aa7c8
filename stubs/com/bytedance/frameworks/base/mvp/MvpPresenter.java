// Stand-in for the frameworks library's MVP presenter type, which no registry serves: the type
// that presenters implement; no member of it is called here.
package com.bytedance.frameworks.base.mvp;

public interface MvpPresenter {
}
