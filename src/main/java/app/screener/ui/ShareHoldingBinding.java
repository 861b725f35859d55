/*
 * Holds the shareholders tab's views as final fields once the caller has found them; nothing here
 * inflates or searches, so every argument has to come from the same inflated tab.
 */
package app.screener.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.internal.ads.LayoutServerErrorBinding;

/**
 * The views of the shareholders tab (layout fragment_share_holding) that ShareHoldingFragment
 * looks up and hands in.
 */
public final class ShareHoldingBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CardView idCvDate;

  @NonNull
  public final CardView cvDate;

  @NonNull
  public final ContainerBinding idNoDataExist;

  @NonNull
  public final ContainerBinding noDataExist;

  @NonNull
  public final RecyclerView idRvShareHolding;

  @NonNull
  public final LayoutServerErrorBinding serverErrorView;

  @NonNull
  public final Spinner spnDate;

  public ShareHoldingBinding(@NonNull LinearLayout rootView, @NonNull CardView idCvDate, @NonNull ContainerBinding idNoDataExist, @NonNull RecyclerView idRvShareHolding, @NonNull LayoutServerErrorBinding serverErrorView, @NonNull Spinner spnDate) {
    this.root = rootView;
    this.idCvDate = idCvDate;
    // cvDate is the very same CardView as idCvDate, so a change made through either name shows on
    // that one view.
    this.cvDate = idCvDate;
    this.idNoDataExist = idNoDataExist;
    // Likewise, noDataExist and idNoDataExist are one binding object under two names.
    this.noDataExist = idNoDataExist;
    this.idRvShareHolding = idRvShareHolding;
    this.serverErrorView = serverErrorView;
    this.spnDate = spnDate;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

}
