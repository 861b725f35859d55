package app.screener.ui;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.u92;

/**
 * Binds a stock list with its header and server-error view; it has no inflate method, so the
 * caller supplies every view.
 */
public final class ListWithErrorBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CompanyHeaderBinding included;

  @NonNull
  public final RecyclerView rvStockList;

  @NonNull
  public final u92 serverErrorView;

  /**
   * The error view is passed in already wrapped; this constructor does not check it.
   */
  public ListWithErrorBinding(@NonNull LinearLayout rootView,
      @NonNull CompanyHeaderBinding included, @NonNull RecyclerView rvStockList,
      @NonNull u92 serverErrorView) {
    this.rootView = rootView;
    this.included = included;
    this.rvStockList = rvStockList;
    this.serverErrorView = serverErrorView;
  }


}
