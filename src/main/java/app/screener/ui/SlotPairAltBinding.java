package app.screener.ui;

import android.view.ViewGroup;

/**
 * Same shape as SlotPairBinding: a container, a header binding, a body container and a footer
 * binding, with no checks.
 */
public final class SlotPairAltBinding {
    public final ViewGroup container;

    public final Object headerBinding;

    public final ViewGroup bodyContainer;

    public final Object footerBinding;

    public SlotPairAltBinding(ViewGroup container, Object headerBinding, ViewGroup bodyContainer, Object footerBinding) {
        this.container = container;
        this.headerBinding = headerBinding;
        this.bodyContainer = bodyContainer;
        this.footerBinding = footerBinding;
    }

}
