/*
 * Collects the views of the mutual-fund holding tab: the error and no-data includes, the ratio
 * spinner inside its card, and the holdings list. bind resolves each child by id through required,
 * then builds the binding in a single constructor call. A missing id aborts with an exception, so
 * no partly filled binding ever exists.
 */
package app.screener.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.dalrotra.fundamentalscreener.R;
import com.google.android.gms.internal.ads.LayoutServerErrorBinding;

/**
 * Binding of the MF holding tab (layout fragment_mf_holding), MfHoldingFragment.
 */
public final class FragmentMfHoldingBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LayoutServerErrorBinding serverErrorView;

  @NonNull
  public final ContainerBinding idNoDataExist;

  @NonNull
  public final CardView idCvRatio;

  /**
   * The spinner is held apart from idCvRatio, the card that contains it, so code can act on the
   * card and on the selection separately.
   */
  @NonNull
  public final Spinner spnRatio;

  @NonNull
  public final RecyclerView idRvMfHoldings;

  public FragmentMfHoldingBinding(@NonNull LinearLayout rootView, @NonNull LayoutServerErrorBinding serverErrorView, @NonNull ContainerBinding idNoDataExist, @NonNull CardView idCvRatio, @NonNull Spinner spnRatio, @NonNull RecyclerView idRvMfHoldings) {
    this.root = rootView;
    this.serverErrorView = serverErrorView;
    this.idNoDataExist = idNoDataExist;
    this.idCvRatio = idCvRatio;
    this.spnRatio = spnRatio;
    this.idRvMfHoldings = idRvMfHoldings;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMfHoldingBinding bind(@NonNull View rootView) {
    // The includes are wrapped in their own bindings as they are found; a missing one throws here
    // before any later lookup runs.
    LayoutServerErrorBinding serverErrorView = LayoutServerErrorBinding.bind(required(rootView, R.id.serverErrorView));
    ContainerBinding idNoDataExist = ContainerBinding.bind(required(rootView, R.id.idNoDataExist));
    CardView idCvRatio = required(rootView, R.id.idCvRatio);
    Spinner spnRatio = required(rootView, R.id.spnRatio);
    RecyclerView idRvMfHoldings = required(rootView, R.id.idRvMfHoldings);
    // Cast after all lookups have passed; a root that is not a LinearLayout fails with
    // ClassCastException at this point.
    return new FragmentMfHoldingBinding((LinearLayout) rootView, serverErrorView, idNoDataExist, idCvRatio, spnRatio, idRvMfHoldings);
  }

  /** The view of that id under rootView; a missing one fails with its resource name. */
  private static <T extends View> T required(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      // The message carries the full resource name, so the log shows which id in the layout is
      // absent.
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
