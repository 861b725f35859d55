/*
 * Holds the banner container, the included header binding and the watchlist RecyclerView; it only
 * stores what it is given, has no inflate or bind method, and does not keep the RelativeLayout
 * passed first.
 */
package app.screener.ui;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class StateListBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CompanyHeaderBinding included;

  @NonNull
  public final RecyclerView rvWatchlist;

  public StateListBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull CompanyHeaderBinding included, @NonNull RecyclerView rvWatchlist) {
    this.container = container;
    this.included = included;
    this.rvWatchlist = rvWatchlist;
  }
}
