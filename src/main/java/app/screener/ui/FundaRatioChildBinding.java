/*
 * Inflates the rv_funda_ratio_child row under a RecyclerView without attaching it, checks that
 * three views exist, and wraps the root with the title and value text views. Both ViewGroup
 * overloads funnel into the RecyclerView one, so they accept only a RecyclerView parent.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotra.fundamentalscreener.R;

import app.util.ViewUtils;

public final class FundaRatioChildBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView idTvChildTitle;

  @NonNull
  public final TextView idTvChildValue;

  /** The root, title and value again, under the names the adapters use. */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  public FundaRatioChildBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idTvChildTitle, @NonNull TextView idTvChildValue) {
    this.rootView = rootView;
    this.idTvChildTitle = idTvChildTitle;
    this.idTvChildValue = idTvChildValue;
    // The alias fields refer to the very same view objects, so writing through either name changes
    // one view.
    this.root = rootView;
    this.titleView = idTvChildTitle;
    this.valueView = idTvChildValue;
  }

  @NonNull
  public static FundaRatioChildBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The cast throws ClassCastException when the parent is not a RecyclerView.
    return inflate(inflater, (RecyclerView) parent);
  }

  @NonNull
  public static FundaRatioChildBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    FundaRatioChildBinding binding = inflate(inflater, (RecyclerView) parent);
    // The row is inflated unattached first, so it is added to the parent at most once, and only
    // when asked.
    if (attachToParent) {
      parent.addView(binding.root);
    }
    return binding;
  }

  @NonNull
  public static FundaRatioChildBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull RecyclerView parent) {
    View root = inflater.inflate(R.layout.rv_funda_ratio_child, parent, false);
    int id;
    // id always holds the last id looked up, so breaking out of the block reports the first view
    // that is missing.
    missingId: {
      id = R.id.idRlChildView;
      // This view must exist for inflation to succeed, though the binding does not keep it.
      RelativeLayout idRlChildView = ViewUtils.findChildViewById(root, id);
      if (idRlChildView == null) {
        break missingId;
      }

      id = R.id.idTvChildTitle;
      TextView idTvChildTitle = ViewUtils.findChildViewById(root, id);
      if (idTvChildTitle == null) {
        break missingId;
      }

      id = R.id.idTvChildValue;
      TextView idTvChildValue = ViewUtils.findChildViewById(root, id);
      if (idTvChildValue == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new FundaRatioChildBinding((LinearLayout) root, idTvChildTitle, idTvChildValue);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
