/*
 * Binds an already inflated ratios page and keeps nested bindings for the server-error and no-data
 * views. It also keeps three card/spinner pairs (ratio category, ratio, and year duration), the
 * info row and the list. bind finds every child through required, in a fixed order, and throws at
 * the first absent id. There is no inflate method, so the caller inflates the layout and must pass
 * a LinearLayout root.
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
 * Binding of the ratios tab (layout fragment_funda_ratio), FundaRatioFragment, which names it
 * RatioTypeBinding.
 */
public final class FragmentFundaRatioBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LayoutServerErrorBinding serverErrorView;

  @NonNull
  public final ContainerBinding idNoDataExist;

  @NonNull
  public final CardView idCvRatioCat;

  @NonNull
  public final Spinner spnRatioCat;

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
  public final RecyclerView idRvFundaRatio;

  /**
   * The constructor checks nothing. The three CardView/Spinner pairs are adjacent parameters of
   * matching types, so swapping, for example, spnRatioCat with spnRatio compiles but wires the
   * wrong view.
   */
  public FragmentFundaRatioBinding(@NonNull LinearLayout rootView, @NonNull LayoutServerErrorBinding serverErrorView, @NonNull ContainerBinding idNoDataExist, @NonNull CardView idCvRatioCat, @NonNull Spinner spnRatioCat, @NonNull CardView idCvRatio, @NonNull Spinner spnRatio, @NonNull CardView idCvYearDuration, @NonNull Spinner spnYearDuration, @NonNull LinearLayout idllInfo, @NonNull RecyclerView idRvFundaRatio) {
    this.root = rootView;
    this.serverErrorView = serverErrorView;
    this.idNoDataExist = idNoDataExist;
    this.idCvRatioCat = idCvRatioCat;
    this.spnRatioCat = spnRatioCat;
    this.idCvRatio = idCvRatio;
    this.spnRatio = spnRatio;
    this.idCvYearDuration = idCvYearDuration;
    this.spnYearDuration = spnYearDuration;
    this.idllInfo = idllInfo;
    this.idRvFundaRatio = idRvFundaRatio;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFundaRatioBinding bind(@NonNull View rootView) {
    // The lookups run in the order written. When several children are absent, the first one here,
    // starting with serverErrorView, is the one named.
    LayoutServerErrorBinding serverErrorView = LayoutServerErrorBinding.bind(required(rootView, R.id.serverErrorView));
    ContainerBinding idNoDataExist = ContainerBinding.bind(required(rootView, R.id.idNoDataExist));
    // The category pair is looked up before the ratio and year-duration pairs. Each card and
    // spinner is found independently of the others.
    CardView idCvRatioCat = required(rootView, R.id.idCvRatioCat);
    Spinner spnRatioCat = required(rootView, R.id.spnRatioCat);
    CardView idCvRatio = required(rootView, R.id.idCvRatio);
    Spinner spnRatio = required(rootView, R.id.spnRatio);
    CardView idCvYearDuration = required(rootView, R.id.idCvYearDuration);
    Spinner spnYearDuration = required(rootView, R.id.spnYearDuration);
    LinearLayout idllInfo = required(rootView, R.id.idllInfo);
    RecyclerView idRvFundaRatio = required(rootView, R.id.idRvFundaRatio);
    // The root is cast only after all ten lookups succeed, so a missing child is reported before a
    // wrong root type.
    return new FragmentFundaRatioBinding((LinearLayout) rootView, serverErrorView, idNoDataExist, idCvRatioCat, spnRatioCat, idCvRatio, spnRatio, idCvYearDuration, spnYearDuration, idllInfo, idRvFundaRatio);
  }

  /** The view of that id under rootView; a missing one fails with its resource name. */
  private static <T extends View> T required(View rootView, int id) {
    // T is inferred from the assigned variable. A child of another class fails with a
    // ClassCastException at that assignment rather than with this message.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
