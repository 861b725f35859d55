/*
 * Inflates or binds the balance-sheet page and keeps nested bindings for the server-error and
 * no-data views. It also keeps a ratio card and spinner, a year-duration card and spinner, the
 * info row and the list. inflate inflates unattached, optionally adds the view to parent, and then
 * calls bind. bind finds each child through required in a fixed order and throws at the first
 * absent id, so a holder built by bind has every field set.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.dalrotra.fundamentalscreener.R;
import com.google.android.gms.internal.ads.LayoutServerErrorBinding;

/**
 * Binding of the balance sheet tab (layout fragment_financials_bs), BalanceSheetFragment.
 */
public final class FragmentFinancialsBsBinding {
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
  public final CardView idCvYearDuration;

  @NonNull
  public final Spinner spnYearDuration;

  @NonNull
  public final LinearLayout idllInfo;

  @NonNull
  public final RecyclerView idRvFinancialsBS;

  /**
   * A public constructor with no checks. Only bind verifies that the views exist.
   */
  public FragmentFinancialsBsBinding(@NonNull LinearLayout rootView, @NonNull LayoutServerErrorBinding serverErrorView, @NonNull ContainerBinding idNoDataExist, @NonNull CardView idCvRatio, @NonNull Spinner spnRatio, @NonNull CardView idCvYearDuration, @NonNull Spinner spnYearDuration, @NonNull LinearLayout idllInfo, @NonNull RecyclerView idRvFinancialsBS) {
    this.root = rootView;
    this.serverErrorView = serverErrorView;
    this.idNoDataExist = idNoDataExist;
    this.idCvRatio = idCvRatio;
    this.spnRatio = spnRatio;
    this.idCvYearDuration = idCvYearDuration;
    this.spnYearDuration = spnYearDuration;
    this.idllInfo = idllInfo;
    this.idRvFinancialsBS = idRvFinancialsBS;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFinancialsBsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false and calling addView afterwards means root is the layout's own root, which bind
    // searches and casts.
    View root = inflater.inflate(R.layout.fragment_financials_bs, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinancialsBsBinding bind(@NonNull View rootView) {
    // The lookups run in the order written. If several children are absent, the message names the
    // first of them here, starting with serverErrorView.
    LayoutServerErrorBinding serverErrorView = LayoutServerErrorBinding.bind(required(rootView, R.id.serverErrorView));
    ContainerBinding idNoDataExist = ContainerBinding.bind(required(rootView, R.id.idNoDataExist));
    // Each card and its spinner are looked up separately. Nothing here ties a spinner to the card
    // it sits in.
    CardView idCvRatio = required(rootView, R.id.idCvRatio);
    Spinner spnRatio = required(rootView, R.id.spnRatio);
    CardView idCvYearDuration = required(rootView, R.id.idCvYearDuration);
    Spinner spnYearDuration = required(rootView, R.id.spnYearDuration);
    LinearLayout idllInfo = required(rootView, R.id.idllInfo);
    RecyclerView idRvFinancialsBS = required(rootView, R.id.idRvFinancialsBS);
    // The root is cast only after all eight lookups succeed, so an absent child is reported before
    // a wrong root type.
    return new FragmentFinancialsBsBinding((LinearLayout) rootView, serverErrorView, idNoDataExist, idCvRatio, spnRatio, idCvYearDuration, spnYearDuration, idllInfo, idRvFinancialsBS);
  }

  /** The view of that id under rootView; a missing one fails with its resource name. */
  private static <T extends View> T required(View rootView, int id) {
    // T is inferred from the assigned variable. A child of the wrong class fails with a
    // ClassCastException at that assignment, not with the missing-view message.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
