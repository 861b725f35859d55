/*
 * Inflates or wraps one rv_mf_holding row and keeps its root and four text views. inflate() builds
 * the view without attaching it, adds it to the parent only when asked, and hands it to bind().
 * bind() looks up each view by id through required(). A row missing any of the four ids fails at
 * once with that id's resource name, so no field is ever left null.
 */
package tasks;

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
 * Binding of one MF holding row (layout rv_mf_holding), MixedListAdapter.
 */
public final class OngoingBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView idTvSecurityName;

  @NonNull
  public final TextView changeView;

  @NonNull
  public final TextView marketValueView;

  @NonNull
  public final TextView valueChangeView;

  public OngoingBinding(@NonNull LinearLayout rootView, @NonNull TextView idTvSecurityName, @NonNull TextView changeView, @NonNull TextView marketValueView, @NonNull TextView valueChangeView) {
    this.root = rootView;
    this.idTvSecurityName = idTvSecurityName;
    this.changeView = changeView;
    this.marketValueView = marketValueView;
    this.valueChangeView = valueChangeView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static OngoingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static OngoingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the row itself rather than the parent. The row
    // is added separately, so bind always receives the row's own root.
    View root = inflater.inflate(R.layout.rv_mf_holding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OngoingBinding bind(@NonNull View rootView) {
    TextView idTvSecurityName = required(rootView, R.id.idTvSecurityName);
    TextView changeView = required(rootView, R.id.changeView);
    TextView marketValueView = required(rootView, R.id.marketValueView);
    TextView valueChangeView = required(rootView, R.id.valueChangeView);
    // The cast requires the layout's root to be a LinearLayout; any other root type throws
    // ClassCastException.
    return new OngoingBinding((LinearLayout) rootView, idTvSecurityName, changeView, marketValueView, valueChangeView);
  }

  /** The view of that id under rootView; a missing one fails with its resource name. */
  private static <T extends View> T required(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Resource names take the form package:id/name, so the message shows which view is missing.
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
