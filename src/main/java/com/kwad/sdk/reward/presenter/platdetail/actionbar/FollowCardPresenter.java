/*
 * Shows a follow or author card in a reward ad's play bar and moves the ad logo out of its way.
 * onCreate looks up the logo and author icon views. onBind saves the logo's visibility and a
 * snapshot of its layout params, repositions the logo through layoutLogo, and may show the author
 * icon. It then registers as the action bar's follow-card show listener and builds one of two card
 * controllers over the container. onShow reveals the container, and onUnbind drops the listener
 * and puts the logo back from the saved state. layoutLogo and copyLayoutParams are static so
 * OrderCardPresenter reuses them.
 */
package com.kwad.sdk.reward.presenter.platdetail.actionbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwad.sdk.R;
import com.kwad.sdk.core.config.AdConfigHelper;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdInfoParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.reward.RewardPresenter;
import com.kwad.sdk.reward.card.AuthorCardController;
import com.kwad.sdk.reward.card.FollowCardController;
import com.kwad.sdk.reward.card.FollowCardLayoutController;
import com.kwad.sdk.reward.card.RewardCardListener;
import com.kwad.sdk.utils.DeviceUtils;
import com.kwad.sdk.utils.ViewUtils;
import com.kwad.sdk.widget.AdTemplateBinder;
import com.kwad.sdk.widget.KsAuthorIconView;
import com.kwad.sdk.widget.KsLogoView;

public class FollowCardPresenter extends RewardPresenter implements View.OnClickListener,
        RewardActionBarControl.ShowFollowCardListener {

    /**
     * Logo visibility captured in onBind before layoutLogo forces the logo visible; onUnbind
     * restores it.
     */
    public int logoVisibility;
    /**
     * Snapshot of the logo's params from before layoutLogo changed them; null when layoutLogo
     * bailed out, in which case onUnbind leaves the params alone.
     */
    public FrameLayout.LayoutParams logoLayoutParams;
    public FollowCardController followPresenter;
    public KsAuthorIconView authorIconView;
    public KsLogoView logoView;
    public ViewGroup container;

    public FollowCardPresenter(ViewGroup container) {
        this.container = container;
    }

    /**
     * Pins the logo to the bottom-right corner and returns a copy of its params from before the
     * change so the caller can restore them. It returns null and changes nothing if the context or
     * view is null or the params are not FrameLayout params. defaultMarginBottom is a dimension
     * resource id, not pixels.
     */
    public static FrameLayout.LayoutParams layoutLogo(Context context, AdInfo adInfo,
                                                      KsLogoView logoView,
                                                      int defaultMarginBottom) {
        if (logoView == null || context == null) {
            return null;
        }

        ViewGroup.LayoutParams lp = logoView.getLayoutParams();
        if (!(lp instanceof FrameLayout.LayoutParams)) {
            return null;
        }

        FrameLayout.LayoutParams logoLayoutParams = (FrameLayout.LayoutParams) lp;
        // The copy must be taken before the edits below, because logoLayoutParams is the very
        // object the view holds and is changed in place.
        FrameLayout.LayoutParams copy = copyLayoutParams(logoLayoutParams);

        // 初始化时重置归位logo
        logoView.setVisibility(View.VISIBLE);

        // Landscape uses the follow-card margin for the follow card or follow bar style; portrait
        // uses it only for the follow card style with the author card. Example: portrait with the
        // follow bar style gives false, so the default margin is used.
        boolean followCardEnabled = (!DeviceUtils.isPortrait(context) &&
                (AdInfoHelper.isFollowCardStyle(adInfo) || AdInfoHelper.isFollowBarStyle(adInfo)))
                || (DeviceUtils.isPortrait(context) && AdInfoHelper.isFollowCardStyle(adInfo)
                && AdInfoHelper.useAuthorCard(adInfo));

        logoLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        int logoMarginBottom = (followCardEnabled) ?
                R.dimen.ksad_reward_follow_card_margin : defaultMarginBottom;

        // Both margins are resolved from resource ids to pixels; the right margin is the
        // follow-card margin in every case.
        logoLayoutParams.bottomMargin = context.getResources()
                .getDimensionPixelOffset(logoMarginBottom);
        logoLayoutParams.rightMargin = context.getResources()
                .getDimensionPixelOffset(R.dimen.ksad_reward_follow_card_margin);

        // Params are set again so the view lays out with the values changed in place.
        logoView.setLayoutParams(logoLayoutParams);

        return copy;
    }

    /**
     * The MarginLayoutParams constructor copies size and margins but not gravity, so gravity is
     * copied by hand.
     */
    public static FrameLayout.LayoutParams copyLayoutParams(FrameLayout.LayoutParams params) {
        FrameLayout.LayoutParams copy = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) params);
        copy.gravity = params.gravity;
        return copy;
    }

    /**
     * The follow button on the icon is switched by a global config flag, and the binder is passed
     * along with it.
     */
    private void bindAuthorIcon(AdTemplate adTemplate, AdTemplateBinder binder) {
        authorIconView.setVisibility(View.VISIBLE);
        authorIconView.bindAdTemplate(adTemplate);

        boolean showFollowButtonOnAuthorIcon = AdConfigHelper.isAuthorIconFollowEnabled();
        authorIconView.setFollowEnabled(showFollowButtonOnAuthorIcon, binder);
    }

    @Override
    public void onBind() {
        super.onBind();

        AdInfo adInfo = AdInfoParser.getAdInfo(callerContext.adTemplate);

        // The configured card size goes into a binder that is later applied to whichever
        // controller's card view is built.
        int cardSize = AdConfigHelper.getFollowCardSize();
        AdTemplateBinder adTemplateBinder = new AdTemplateBinder(cardSize);

        // Only entrance style 2 shows the author icon; the same flag is passed to
        // FollowCardLayoutController.
        boolean iconAsEntrance = AdConfigHelper.getFollowEntranceStyle() == 2;

        // Must be read before layoutLogo, which sets the logo VISIBLE.
        logoVisibility = logoView.getVisibility();
        logoLayoutParams = layoutLogo(getContext(), adInfo, logoView,
                R.dimen.ksad_reward_follow_logo_margin_bottom);

        if (iconAsEntrance) {
            bindAuthorIcon(callerContext.adTemplate, adTemplateBinder);
        }

        // Registration lets the action bar call onShow when the card should appear.
        callerContext.actionBarControl.setShowListener(this);

        boolean useFollowController = AdInfoHelper.useAuthorCard(adInfo);
        RewardCardListener followCardCallback =
                new RewardCardListener(getContext(), callerContext);

        // Author-card ads get AuthorCardController and all others get FollowCardLayoutController;
        // both share the same RewardCardListener.
        followPresenter = (useFollowController) ?
                new AuthorCardController(container, followCardCallback) :
                new FollowCardLayoutController(container, iconAsEntrance,
                        followCardCallback);

        ViewUtils.applyBinder(adTemplateBinder, followPresenter.getCardView());

        // bind data to views
        followPresenter.bindAdTemplate(callerContext.adTemplate);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Same view id as OrderCardPresenter uses, so both presenters change the same logo.
        logoView = (KsLogoView) findViewById(R.id.ksad_ad_label_play_bar);

        // 作者区域
        authorIconView = (KsAuthorIconView) findViewById(R.id.ksad_reward_author_view);
        // onClick reacts only to this view.
        authorIconView.setOnClickListener(this);
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        // The cast picks the follow-card overload of setShowListener; a bare null would match both
        // the follow and order listener overloads.
        callerContext.actionBarControl.setShowListener((RewardActionBarControl.ShowFollowCardListener) null);

        logoView.setVisibility(logoVisibility);
        if (logoLayoutParams != null) {
            logoView.setLayoutParams(logoLayoutParams);
        }

        // Hidden whether or not bindAuthorIcon showed it.
        authorIconView.setVisibility(View.GONE);
    }

    @Override
    public void onShow() {
        // Only reveals the container; the card content was already bound in onBind.
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(authorIconView)) {
            callerContext.handleAdClick(getContext(), 1, 1);
        }
    }
}
