/*
 * Wraps a LinearLayout no-data view so that screens can hold it as a typed binding; bind only
 * casts the view and looks nothing up inside it.
 */
package app.screener.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class ContainerBinding {
    public final LinearLayout root;

    /** The root again, under its layout id (no_data_exist). */
    public final LinearLayout idllNoDataExist;

    public ContainerBinding(LinearLayout root) {
        this.root = root;
        this.idllNoDataExist = root;
    }

    @NonNull
    public static ContainerBinding bind(@NonNull View rootView) {

        // Throws ClassCastException if rootView is not a LinearLayout.
        return new ContainerBinding((LinearLayout) rootView);
    }
}
