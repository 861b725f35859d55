/*
 * Holds the board of directors tab's views as final fields and neither inflates nor searches, so
 * the caller must find each view under one inflated root before building it; each view has exactly
 * one name here.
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
 * The views of the board of directors tab (layout fragment_share_holding_bod) that
 * ShareHoldingBodFragment looks up and hands in.
 */
public final class ShareHoldingBodBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CardView idCvDate;

  @NonNull
  public final ContainerBinding idNoDataExist;

  @NonNull
  public final RecyclerView idRvShareHoldingBod;

  @NonNull
  public final LayoutServerErrorBinding serverErrorView;

  @NonNull
  public final Spinner spnDate;

  public ShareHoldingBodBinding(@NonNull LinearLayout rootView, @NonNull CardView idCvDate, @NonNull ContainerBinding idNoDataExist, @NonNull RecyclerView idRvShareHoldingBod, @NonNull LayoutServerErrorBinding serverErrorView, @NonNull Spinner spnDate) {
    // getRoot returns this same view, so the first constructor argument decides what callers treat
    // as the tab's top view.
    this.root = rootView;
    this.idCvDate = idCvDate;
    this.idNoDataExist = idNoDataExist;
    this.idRvShareHoldingBod = idRvShareHoldingBod;
    this.serverErrorView = serverErrorView;
    this.spnDate = spnDate;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

}
