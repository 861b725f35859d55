/*
 * Binds an already inflated growth-pattern page. bind first finds the server-error and no-data
 * children and wraps each in its own binding. It then finds the ratio card, the spinner, the info
 * row and the list, and builds the holder. Every lookup goes through required, which throws at the
 * first absent id, so a holder made by bind never has a null field. There is no inflate method,
 * and the root passed in must be a LinearLayout.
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
 * Binding of the growth pattern tab (layout fragment_funda_growth_pattern), FundaGrowthFragment.
 */
public final class FinancialRatioBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LayoutServerErrorBinding serverErrorView;

  @NonNull
  public final ContainerBinding idNoDataExist;

  @NonNull
  public final CardView idCvRatio;

  @NonNull
  public final Spinner spnRatio;

  @NonNull
  public final LinearLayout idllInfo;

  @NonNull
  public final RecyclerView idRvGrowthPattern;

  /**
   * A public constructor with no checks. Callers that skip bind must pass real views.
   */
  public FinancialRatioBinding(@NonNull LinearLayout rootView, @NonNull LayoutServerErrorBinding serverErrorView, @NonNull ContainerBinding idNoDataExist, @NonNull CardView idCvRatio, @NonNull Spinner spnRatio, @NonNull LinearLayout idllInfo, @NonNull RecyclerView idRvGrowthPattern) {
    this.root = rootView;
    this.serverErrorView = serverErrorView;
    this.idNoDataExist = idNoDataExist;
    this.idCvRatio = idCvRatio;
    this.spnRatio = spnRatio;
    this.idllInfo = idllInfo;
    this.idRvGrowthPattern = idRvGrowthPattern;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FinancialRatioBinding bind(@NonNull View rootView) {
    // The lookups run in the order written. If both the error and no-data views are absent, the
    // message names serverErrorView. Each nested bind receives a child that required has already
    // confirmed.
    LayoutServerErrorBinding serverErrorView = LayoutServerErrorBinding.bind(required(rootView, R.id.serverErrorView));
    ContainerBinding idNoDataExist = ContainerBinding.bind(required(rootView, R.id.idNoDataExist));
    CardView idCvRatio = required(rootView, R.id.idCvRatio);
    Spinner spnRatio = required(rootView, R.id.spnRatio);
    LinearLayout idllInfo = required(rootView, R.id.idllInfo);
    RecyclerView idRvGrowthPattern = required(rootView, R.id.idRvGrowthPattern);
    // The root is cast only after all six lookups succeed, so an absent child is reported before a
    // wrong root type.
    return new FinancialRatioBinding((LinearLayout) rootView, serverErrorView, idNoDataExist, idCvRatio, spnRatio, idllInfo, idRvGrowthPattern);
  }

  /** The view of that id under rootView; a missing one fails with its resource name. */
  private static <T extends View> T required(View rootView, int id) {
    // T is inferred from the variable being assigned. A view of another class therefore fails with
    // a ClassCastException at that assignment, not with this message.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
