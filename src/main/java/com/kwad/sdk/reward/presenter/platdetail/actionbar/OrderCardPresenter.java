/*
 * Shows an order card in the reward play bar, following the same pattern as FollowCardPresenter.
 * onBind registers as the action bar's order-card show listener. It saves the logo's visibility
 * and original params while repositioning the logo through FollowCardPresenter.layoutLogo with the
 * order-card bottom margin. It then builds an OrderCardController over the container and sizes its
 * card view. onShow reveals the container, and onUnbind unregisters and restores the logo.
 */
package com.kwad.sdk.reward.presenter.platdetail.actionbar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwad.sdk.R;
import com.kwad.sdk.core.config.AdConfigHelper;
import com.kwad.sdk.core.response.helper.AdInfoParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.reward.RewardPresenter;
import com.kwad.sdk.reward.card.OrderCardController;
import com.kwad.sdk.reward.card.RewardCardListener;
import com.kwad.sdk.utils.ViewUtils;
import com.kwad.sdk.widget.AdTemplateBinder;
import com.kwad.sdk.widget.KsLogoView;

public class OrderCardPresenter extends RewardPresenter implements RewardActionBarControl.ShowOrderCardListener {

    /**
     * A new controller is created on each onBind.
     */
    public OrderCardController orderCardPresenter;
    public int logoVisibility;
    public FrameLayout.LayoutParams logoLayoutParams;
    public KsLogoView logoView;
    public ViewGroup container;

    public OrderCardPresenter(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void onBind() {
        super.onBind();

        callerContext.actionBarControl.setShowListener(this);
        AdInfo adInfo = AdInfoParser.getAdInfo(callerContext.adTemplate);
        // Read before layoutLogo, which forces the logo visible.
        logoVisibility = logoView.getVisibility();

        // layoutLogo returns null when the logo's params are not FrameLayout params; onUnbind then
        // skips restoring them.
        logoLayoutParams = FollowCardPresenter
                .layoutLogo(getContext(), adInfo, logoView,
                        R.dimen.ksad_reward_order_logo_margin_bottom);

        orderCardPresenter = new OrderCardController(
                container,
                new RewardCardListener(getContext(), callerContext) {
                    @Override
                    public void onCardClick() {
                        OrderCardPresenter.this.callerContext
                                .handleAdClick(OrderCardPresenter.this.getContext(), 10, 1);
                    }

                    @Override
                    public void onButtonClick() {
                        OrderCardPresenter.this.callerContext
                                .handleAdClick(OrderCardPresenter.this.getContext(), 10, 1);
                    }
                });

        orderCardPresenter.bindAdTemplate(callerContext.adTemplate);

        // Sizing is applied after binding data here, whereas FollowCardPresenter applies it
        // before.
        int cardSize = AdConfigHelper.getOrderCardSize();
        AdTemplateBinder adTemplateBinder = new AdTemplateBinder(cardSize);

        ViewUtils.applyBinder(adTemplateBinder, orderCardPresenter.getCardView());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logoView = (KsLogoView) findViewById(R.id.ksad_ad_label_play_bar);
    }

    @Override
    public void onUnbind() {
        // The cast picks the order-card overload of setShowListener, clearing only that listener.
        callerContext.actionBarControl.setShowListener((RewardActionBarControl.ShowOrderCardListener) null);
        super.onUnbind();

        logoView.setVisibility(logoVisibility);
        if (logoLayoutParams != null) {
            logoView.setLayoutParams(logoLayoutParams);
        }
    }

    @Override
    public void onShow() {
        // Called through the show listener; the card was bound in onBind.
        container.setVisibility(View.VISIBLE);
    }
}
