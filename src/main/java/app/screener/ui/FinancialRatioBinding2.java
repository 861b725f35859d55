/*
 * Holds the views of the profit and loss page exactly as they are passed in. There is no inflate
 * or bind, so the caller finds every view itself, including wrapping the server-error and no-data
 * children in their own bindings. The constructor stores each reference without checking it. The
 * NonNull annotations state what callers must supply.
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
 * The views of the profit and loss tab (layout fragment_financials_pl) that ProfitLossFragment
 * looks up and hands in.
 */
public final class FinancialRatioBinding2 {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CardView idCvRatio;

  @NonNull
  public final CardView idCvYearDuration;

  @NonNull
  public final ContainerBinding idNoDataExist;

  @NonNull
  public final RecyclerView idRvFinancialsPL;

  @NonNull
  public final LinearLayout idllInfo;

  @NonNull
  public final LayoutServerErrorBinding serverErrorView;

  @NonNull
  public final Spinner spnRatio;

  @NonNull
  public final Spinner spnYearDuration;

  /**
   * The parameters follow alphabetical order of their names, unlike the other bindings. Each
   * CardView pair and Spinner pair is adjacent and of the same type, so swapping idCvRatio with
   * idCvYearDuration, or spnRatio with spnYearDuration, compiles but wires the wrong view.
   */
  public FinancialRatioBinding2(@NonNull LinearLayout rootView, @NonNull CardView idCvRatio, @NonNull CardView idCvYearDuration, @NonNull ContainerBinding idNoDataExist, @NonNull RecyclerView idRvFinancialsPL, @NonNull LinearLayout idllInfo, @NonNull LayoutServerErrorBinding serverErrorView, @NonNull Spinner spnRatio, @NonNull Spinner spnYearDuration) {
    this.root = rootView;
    this.idCvRatio = idCvRatio;
    this.idCvYearDuration = idCvYearDuration;
    this.idNoDataExist = idNoDataExist;
    this.idRvFinancialsPL = idRvFinancialsPL;
    this.idllInfo = idllInfo;
    this.serverErrorView = serverErrorView;
    this.spnRatio = spnRatio;
    this.spnYearDuration = spnYearDuration;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

}
