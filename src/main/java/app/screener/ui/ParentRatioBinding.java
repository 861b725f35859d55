/*
 * Wraps an already inflated section row: bind finds the four child views by id, casts the row's
 * top view to LinearLayout and passes all five to the constructor, so an adapter can keep them as
 * final fields instead of searching the tree on each bind. bind never returns a partly filled
 * binding; the first absent id ends it with a NullPointerException that names that id.
 */
package app.screener.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import com.dalrotra.fundamentalscreener.R;

/**
 * Binding of one section row (layout rv_funda_ratio_parent), FundaRatioAdapter.
 */
public final class ParentRatioBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout idRlRatioParent;

  @NonNull
  public final ImageView idIvPlusMinus;

  @NonNull
  public final TextView idTvTitle;

  @NonNull
  public final TextView idTvValue;

  public ParentRatioBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout idRlRatioParent, @NonNull ImageView idIvPlusMinus, @NonNull TextView idTvTitle, @NonNull TextView idTvValue) {
    this.root = rootView;
    this.idRlRatioParent = idRlRatioParent;
    this.idIvPlusMinus = idIvPlusMinus;
    this.idTvTitle = idTvTitle;
    this.idTvValue = idTvValue;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ParentRatioBinding bind(@NonNull View rootView) {
    // Lookups run in field order, so when several ids are missing the message names the earliest,
    // idRlRatioParent before idIvPlusMinus.
    LinearLayout idRlRatioParent = required(rootView, R.id.idRlRatioParent);
    ImageView idIvPlusMinus = required(rootView, R.id.idIvPlusMinus);
    TextView idTvTitle = required(rootView, R.id.idTvTitle);
    TextView idTvValue = required(rootView, R.id.idTvValue);
    // The cast comes only after every lookup has succeeded; a row whose top view is not a
    // LinearLayout throws ClassCastException here.
    return new ParentRatioBinding((LinearLayout) rootView, idRlRatioParent, idIvPlusMinus, idTvTitle, idTvValue);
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
