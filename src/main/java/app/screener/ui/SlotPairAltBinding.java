/*
 * Holds a container, a no-data header binding, a RecyclerView body and a server-error footer
 * binding, each with its concrete type. It has no bind or inflate method, so callers construct it
 * from views they have already found.
 */
package app.screener.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.LayoutServerErrorBinding;

public final class SlotPairAltBinding {
    public final ViewGroup container;

    public final ContainerBinding headerBinding;

    public final RecyclerView bodyContainer;

    public final LayoutServerErrorBinding footerBinding;

    /**
     * Stores references only, with no checks.
     */
    public SlotPairAltBinding(ViewGroup container, ContainerBinding headerBinding, RecyclerView bodyContainer, LayoutServerErrorBinding footerBinding) {
        this.container = container;
        this.headerBinding = headerBinding;
        this.bodyContainer = bodyContainer;
        this.footerBinding = footerBinding;
    }

}
