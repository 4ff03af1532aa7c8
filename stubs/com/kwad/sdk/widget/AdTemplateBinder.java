// Stand-in for an internal of the Kuaishou (kwad) ad SDK, which no registry serves: the card size a card is drawn in.

package com.kwad.sdk.widget;

public class AdTemplateBinder {
    public final int cardSize;

    public AdTemplateBinder(int cardSize) {
        this.cardSize = cardSize;
    }
}
