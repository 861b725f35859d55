/*
 * Gathers the views of the fundamentals results tab into one object, so the fragment reads them as
 * fields instead of looking each one up. bind walks an already inflated layout and resolves every
 * child by id through required. It wraps the server-error and no-data includes in their own
 * binding types, then hands everything to the constructor in one call. The first missing id stops
 * bind with an exception, so a binding either holds every view or is never made. All fields are
 * final and are set once by the constructor.
 */
package app.screener.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.dalrotra.fundamentalscreener.R;
import com.google.android.gms.internal.ads.LayoutServerErrorBinding;

/**
 * Binding of the results tab (layout fragment_funda_results), YearDurationFragment.
 */
public final class FragmentFundaResultsBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LayoutServerErrorBinding serverErrorView;

  /**
   * The included no-data layout, reached through ContainerBinding, so its inner views are fields
   * of that binding rather than of this one.
   */
  @NonNull
  public final ContainerBinding idNoDataExist;

  @NonNull
  public final Spinner spnTime;

  @NonNull
  public final CardView idCvDuration;

  @NonNull
  public final Spinner spnDuration;

  @NonNull
  public final CardView idCvYearDuration;

  @NonNull
  public final Spinner spnYearDuration;

  @NonNull
  public final LinearLayout idllResultDataView;

  @NonNull
  public final LinearLayout idllInfo;

  @NonNull
  public final TextView idTvResultType;

  @NonNull
  public final TextView idTvTime;

  @NonNull
  public final RecyclerView idRvFundaRatio;

  public FragmentFundaResultsBinding(@NonNull LinearLayout rootView, @NonNull LayoutServerErrorBinding serverErrorView, @NonNull ContainerBinding idNoDataExist, @NonNull Spinner spnTime, @NonNull CardView idCvDuration, @NonNull Spinner spnDuration, @NonNull CardView idCvYearDuration, @NonNull Spinner spnYearDuration, @NonNull LinearLayout idllResultDataView, @NonNull LinearLayout idllInfo, @NonNull TextView idTvResultType, @NonNull TextView idTvTime, @NonNull RecyclerView idRvFundaRatio) {
    this.root = rootView;
    this.serverErrorView = serverErrorView;
    this.idNoDataExist = idNoDataExist;
    this.spnTime = spnTime;
    this.idCvDuration = idCvDuration;
    this.spnDuration = spnDuration;
    this.idCvYearDuration = idCvYearDuration;
    this.spnYearDuration = spnYearDuration;
    this.idllResultDataView = idllResultDataView;
    this.idllInfo = idllInfo;
    this.idTvResultType = idTvResultType;
    this.idTvTime = idTvTime;
    this.idRvFundaRatio = idRvFundaRatio;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFundaResultsBinding bind(@NonNull View rootView) {
    // Lookups run in this order and stop at the first failure, so when several ids are absent only
    // the earliest one here is reported.
    LayoutServerErrorBinding serverErrorView = LayoutServerErrorBinding.bind(required(rootView, R.id.serverErrorView));
    ContainerBinding idNoDataExist = ContainerBinding.bind(required(rootView, R.id.idNoDataExist));
    Spinner spnTime = required(rootView, R.id.spnTime);
    CardView idCvDuration = required(rootView, R.id.idCvDuration);
    Spinner spnDuration = required(rootView, R.id.spnDuration);
    CardView idCvYearDuration = required(rootView, R.id.idCvYearDuration);
    Spinner spnYearDuration = required(rootView, R.id.spnYearDuration);
    LinearLayout idllResultDataView = required(rootView, R.id.idllResultDataView);
    LinearLayout idllInfo = required(rootView, R.id.idllInfo);
    TextView idTvResultType = required(rootView, R.id.idTvResultType);
    TextView idTvTime = required(rootView, R.id.idTvTime);
    RecyclerView idRvFundaRatio = required(rootView, R.id.idRvFundaRatio);
    // The root cast runs only after every child has been found, so a root that is not a
    // LinearLayout fails with ClassCastException rather than with the missing-view message.
    return new FragmentFundaResultsBinding((LinearLayout) rootView, serverErrorView, idNoDataExist, spnTime, idCvDuration, spnDuration, idCvYearDuration, spnYearDuration, idllResultDataView, idllInfo, idTvResultType, idTvTime, idRvFundaRatio);
  }

  /** The view of that id under rootView; a missing one fails with its resource name. */
  private static <T extends View> T required(View rootView, int id) {
    // The generic return is unchecked, so a view of the wrong type does not fail here; it fails
    // with ClassCastException at the assignment in bind.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName gives the full form package:id/entry, so a missing spinner reads as
      // "Missing required view with ID: <package>:id/spnTime".
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
