package app.screener.ui;

import android.view.ViewGroup;

/**
 * Groups a container, a header binding, a body container and a footer binding. No fields are
 * checked.
 */
public final class SlotPairBinding {
    public final ViewGroup container;

    public final Object headerBinding;

    public final ViewGroup bodyContainer;

    public final Object footerBinding;

   public SlotPairBinding(ViewGroup container, Object headerBinding, ViewGroup bodyContainer, Object footerBinding) {
        this.container = container;
        this.headerBinding = headerBinding;
        this.bodyContainer = bodyContainer;
        this.footerBinding = footerBinding;
    }

}
