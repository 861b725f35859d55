package app.screener.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.u92;

/**
 * Pairs a list with its state view. The root argument is ignored.
 */
public final class RecyclerStateBinding {
  public final RecyclerView recyclerView;

  public final u92 stateView;

  public RecyclerStateBinding(LinearLayout root, RecyclerView recyclerView, u92 stateView) {
    this.recyclerView = recyclerView;
    this.stateView = stateView;
  }

}
