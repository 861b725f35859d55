/*
 * Binds one row of the growth list: the header layout, its plus-minus icon, the title, and the
 * one, three, five and ten year values. inflate creates the row from its layout and passes the row
 * root to bind. bind resolves each child through required and builds the binding; a missing id
 * throws with its resource name. Nothing here sets values or handles clicks.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.dalrotra.fundamentalscreener.R;

/**
 * Binding of one growth pattern row (layout rv_growth_parent), GrowthAdapter.
 */
public final class GrowthParentBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * The row's inner header layout, separate from root.
   */
  @NonNull
  public final LinearLayout growthParentView;

  @NonNull
  public final ImageView plusMinusView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView oneYearView;

  @NonNull
  public final TextView threeYearView;

  @NonNull
  public final TextView fiveYearView;

  @NonNull
  public final TextView tenYearView;

  public GrowthParentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout growthParentView, @NonNull ImageView plusMinusView, @NonNull TextView titleView, @NonNull TextView oneYearView, @NonNull TextView threeYearView, @NonNull TextView fiveYearView, @NonNull TextView tenYearView) {
    this.root = rootView;
    this.growthParentView = growthParentView;
    this.plusMinusView = plusMinusView;
    this.titleView = titleView;
    this.oneYearView = oneYearView;
    this.threeYearView = threeYearView;
    this.fiveYearView = fiveYearView;
    this.tenYearView = tenYearView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GrowthParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false, because inflate with true would return parent instead of
    // the row, and bind must run on the row root. parent is still passed, so the row gets layout
    // params suited to it. If attachToParent is true while parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.rv_growth_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrowthParentBinding bind(@NonNull View rootView) {
    // Checked in this order; the first absent id ends bind before the rest are looked up.
    LinearLayout growthParentView = required(rootView, R.id.growthParentView);
    ImageView plusMinusView = required(rootView, R.id.plusMinusView);
    TextView titleView = required(rootView, R.id.titleView);
    TextView oneYearView = required(rootView, R.id.oneYearView);
    TextView threeYearView = required(rootView, R.id.threeYearView);
    TextView fiveYearView = required(rootView, R.id.fiveYearView);
    TextView tenYearView = required(rootView, R.id.tenYearView);
    // The cast comes after all seven lookups, so a root of another type fails with
    // ClassCastException rather than with the missing-view message.
    return new GrowthParentBinding((LinearLayout) rootView, growthParentView, plusMinusView, titleView, oneYearView, threeYearView, fiveYearView, tenYearView);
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
