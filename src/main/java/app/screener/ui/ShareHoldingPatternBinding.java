/*
 * Turns the shareholding pattern tab's inflated layout into typed fields. inflate creates the view
 * tree, attaches it only if asked, and passes it to bind. bind finds each child by id, wraps the
 * included server-error and no-data layouts in their own bindings, and builds the result from the
 * root. Both entry points fail at the first absent id, so a binding is only ever returned with
 * every view present.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.dalrotra.fundamentalscreener.R;
import com.google.android.gms.internal.ads.LayoutServerErrorBinding;

/**
 * Binding of the shareholding pattern tab (layout fragment_share_holding_pattern),
 * ShareHoldingPatternFragment.
 */
public final class ShareHoldingPatternBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LayoutServerErrorBinding serverErrorView;

  @NonNull
  public final ContainerBinding idNoDataExist;

  @NonNull
  public final CardView idCvYearDuration;

  @NonNull
  public final Spinner spnYearDuration;

  @NonNull
  public final LinearLayout idllInfo;

  @NonNull
  public final TextView idTvTime;

  @NonNull
  public final RecyclerView idRvFundaRatio;

  public ShareHoldingPatternBinding(@NonNull LinearLayout rootView, @NonNull LayoutServerErrorBinding serverErrorView, @NonNull ContainerBinding idNoDataExist, @NonNull CardView idCvYearDuration, @NonNull Spinner spnYearDuration, @NonNull LinearLayout idllInfo, @NonNull TextView idTvTime, @NonNull RecyclerView idRvFundaRatio) {
    this.root = rootView;
    this.serverErrorView = serverErrorView;
    this.idNoDataExist = idNoDataExist;
    this.idCvYearDuration = idCvYearDuration;
    this.spnYearDuration = spnYearDuration;
    this.idllInfo = idllInfo;
    this.idTvTime = idTvTime;
    this.idRvFundaRatio = idRvFundaRatio;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShareHoldingPatternBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the tab's own root even when a parent
    // is given, so bind receives the LinearLayout; the parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_share_holding_pattern, parent, false);
    // Attaching is done here by hand, so passing true for attachToParent requires a non-null
    // parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareHoldingPatternBinding bind(@NonNull View rootView) {
    // The view found under this id is not kept itself; it is handed to the nested binding, and
    // that binding becomes the serverErrorView field.
    LayoutServerErrorBinding serverErrorView = LayoutServerErrorBinding.bind(required(rootView, R.id.serverErrorView));
    ContainerBinding idNoDataExist = ContainerBinding.bind(required(rootView, R.id.idNoDataExist));
    CardView idCvYearDuration = required(rootView, R.id.idCvYearDuration);
    Spinner spnYearDuration = required(rootView, R.id.spnYearDuration);
    LinearLayout idllInfo = required(rootView, R.id.idllInfo);
    TextView idTvTime = required(rootView, R.id.idTvTime);
    RecyclerView idRvFundaRatio = required(rootView, R.id.idRvFundaRatio);
    // The root cast runs last, after all seven lookups, so a missing child is reported before a
    // wrong root type.
    return new ShareHoldingPatternBinding((LinearLayout) rootView, serverErrorView, idNoDataExist, idCvYearDuration, spnYearDuration, idllInfo, idTvTime, idRvFundaRatio);
  }

  /** The view of that id under rootView; a missing one fails with its resource name. */
  private static <T extends View> T required(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
