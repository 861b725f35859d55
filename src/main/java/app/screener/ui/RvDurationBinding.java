/*
 * Inflates the period chip layout and checks that its one text view exists before wrapping both,
 * so holders of a binding can use idTvDuration without null checks.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalrotra.fundamentalscreener.R;

import app.util.ViewUtils;

/**
 * Holds the views of one price-change period chip (rv_duration).
 */
public final class RvDurationBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView idTvDuration;

    public RvDurationBinding(@NonNull LinearLayout root, @NonNull TextView idTvDuration) {
        this.root = root;
        this.idTvDuration = idTvDuration;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RvDurationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater returns the parent rather than the chip, so the
        // lookup and the LinearLayout cast below then act on the parent.
        View view = inflater.inflate(R.layout.rv_duration, parent, attachToParent);
        TextView idTvDuration = ViewUtils.findChildViewById(view, R.id.idTvDuration);
        if (idTvDuration != null) {
            return new RvDurationBinding((LinearLayout) view, idTvDuration);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.idTvDuration)));
    }
}
