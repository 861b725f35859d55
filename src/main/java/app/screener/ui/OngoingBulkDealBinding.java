/*
 * Binds one bulk-deal row: the security name, the sold or bought value and the date. inflate
 * creates the row detached and adds it to parent only when asked, then bind resolves the three
 * text views through required. A missing view throws with its resource name, so a returned binding
 * always has all three.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.dalrotra.fundamentalscreener.R;

/**
 * Binding of one bulk deal row (layout rv_bulk_deal), BulkDealAdapter.
 */
public final class OngoingBulkDealBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView securityName;

  @NonNull
  public final TextView soldBoughtValue;

  @NonNull
  public final TextView dateText;

  public OngoingBulkDealBinding(@NonNull LinearLayout rootView, @NonNull TextView securityName, @NonNull TextView soldBoughtValue, @NonNull TextView dateText) {
    this.root = rootView;
    this.securityName = securityName;
    this.soldBoughtValue = soldBoughtValue;
    this.dateText = dateText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static OngoingBulkDealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so that inflate returns the row rather than parent, letting bind run on the
    // row root; parent still supplies the layout params. With attachToParent true and a null
    // parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.rv_bulk_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OngoingBulkDealBinding bind(@NonNull View rootView) {
    TextView securityName = required(rootView, R.id.securityName);
    TextView soldBoughtValue = required(rootView, R.id.soldBoughtValue);
    TextView dateText = required(rootView, R.id.dateText);
    // The cast runs after all three lookups; a root of another type fails with ClassCastException
    // instead of the missing-view message.
    return new OngoingBulkDealBinding((LinearLayout) rootView, securityName, soldBoughtValue, dateText);
  }

  /** The view of that id under rootView; a missing one fails with its resource name. */
  private static <T extends View> T required(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // The full resource name in the message shows which of the three ids is missing from
      // rv_bulk_deal.
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
