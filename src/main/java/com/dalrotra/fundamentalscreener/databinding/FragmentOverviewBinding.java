/*
 * Turns the overview tab's inflated layout into typed fields. inflate creates the tree, attaches
 * it only if asked, and hands it to bind. bind finds thirty-one children by id, wraps the included
 * server-error layout in its own binding, and builds the result from the scrolling root. Every
 * field is required, so a layout lacking any one id makes bind throw before a binding exists, and
 * callers never need to null-check a field.
 */
package com.dalrotra.fundamentalscreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.dalrotra.fundamentalscreener.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.internal.ads.LayoutServerErrorBinding;

/**
 * Binding of the overview tab (layout fragment_overview), StockDetailFragment.
 * idTvExchange is also exchangeText and tvExchange, the names its listeners and handlers use.
 */
public final class FragmentOverviewBinding {
  /**
   * The whole tab scrolls as one NestedScrollView; bind casts the root view to this type, so the
   * layout's top element has to be one.
   */
  @NonNull
  public final NestedScrollView root;

  /**
   * A nested binding rather than a view: the view found under serverErrorView is handed to
   * LayoutServerErrorBinding.bind, and only the result is kept.
   */
  @NonNull
  public final LayoutServerErrorBinding serverErrorView;

  @NonNull
  public final TextView idTvPrice;

  @NonNull
  public final TextView idTvExchange;

  @NonNull
  public final TextView exchangeText;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final LinearLayout idllNseBseView;

  @NonNull
  public final TextView idTvNSE;

  @NonNull
  public final TextView idTvBSE;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView idTvOneDay;

  @NonNull
  public final TextView idTvWeek;

  @NonNull
  public final TextView idTvOneMonth;

  @NonNull
  public final TextView idTvThreeMonth;

  @NonNull
  public final TextView idTvSixMonth;

  @NonNull
  public final TextView idTvOneYear;

  @NonNull
  public final TextView idTvTwoYear;

  @NonNull
  public final TextView idTvFiveYear;

  @NonNull
  public final TextView idTvTenYear;

  @NonNull
  public final CardView idCvOverView;

  @NonNull
  public final TextView sectorText;

  @NonNull
  public final TextView industryText;

  @NonNull
  public final TextView marketCapText;

  @NonNull
  public final TextView mcapCategoryText;

  @NonNull
  public final TextView evText;

  @NonNull
  public final TextView bookNavText;

  @NonNull
  public final TextView pegText;

  @NonNull
  public final TextView yieldText;

  @NonNull
  public final TextView ttmPeText;

  @NonNull
  public final CardView idCvAbout;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final CardView idCvReturns;

  @NonNull
  public final RecyclerView rvReturns;

  /**
   * Takes views that are already found and checks nothing itself; only bind makes sure they exist.
   * A direct caller must pass views from one inflated tab in this exact parameter order, because
   * many neighbouring parameters share the TextView type and a swap still compiles.
   */
  public FragmentOverviewBinding(@NonNull NestedScrollView rootView, @NonNull LayoutServerErrorBinding serverErrorView, @NonNull TextView idTvPrice, @NonNull TextView idTvExchange, @NonNull TextView tvStockName, @NonNull LinearLayout idllNseBseView, @NonNull TextView idTvNSE, @NonNull TextView idTvBSE, @NonNull LineChart lineChart, @NonNull TextView idTvOneDay, @NonNull TextView idTvWeek, @NonNull TextView idTvOneMonth, @NonNull TextView idTvThreeMonth, @NonNull TextView idTvSixMonth, @NonNull TextView idTvOneYear, @NonNull TextView idTvTwoYear, @NonNull TextView idTvFiveYear, @NonNull TextView idTvTenYear, @NonNull CardView idCvOverView, @NonNull TextView sectorText, @NonNull TextView industryText, @NonNull TextView marketCapText, @NonNull TextView mcapCategoryText, @NonNull TextView evText, @NonNull TextView bookNavText, @NonNull TextView pegText, @NonNull TextView yieldText, @NonNull TextView ttmPeText, @NonNull CardView idCvAbout, @NonNull TextView tvAbout, @NonNull CardView idCvReturns, @NonNull RecyclerView rvReturns) {
    this.root = rootView;
    this.serverErrorView = serverErrorView;
    this.idTvPrice = idTvPrice;
    this.idTvExchange = idTvExchange;
    this.exchangeText = idTvExchange;
    this.tvExchange = idTvExchange;
    this.tvStockName = tvStockName;
    this.idllNseBseView = idllNseBseView;
    this.idTvNSE = idTvNSE;
    this.idTvBSE = idTvBSE;
    this.lineChart = lineChart;
    this.idTvOneDay = idTvOneDay;
    this.idTvWeek = idTvWeek;
    this.idTvOneMonth = idTvOneMonth;
    this.idTvThreeMonth = idTvThreeMonth;
    this.idTvSixMonth = idTvSixMonth;
    this.idTvOneYear = idTvOneYear;
    this.idTvTwoYear = idTvTwoYear;
    this.idTvFiveYear = idTvFiveYear;
    this.idTvTenYear = idTvTenYear;
    this.idCvOverView = idCvOverView;
    this.sectorText = sectorText;
    this.industryText = industryText;
    this.marketCapText = marketCapText;
    this.mcapCategoryText = mcapCategoryText;
    this.evText = evText;
    this.bookNavText = bookNavText;
    this.pegText = pegText;
    this.yieldText = yieldText;
    this.ttmPeText = ttmPeText;
    this.idCvAbout = idCvAbout;
    this.tvAbout = tvAbout;
    this.idCvReturns = idCvReturns;
    this.rvReturns = rvReturns;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so that inflate returns the tab's own root, which bind
    // needs for its NestedScrollView cast; a given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_overview, parent, false);
    // Attaching is done here by hand, so passing true for attachToParent requires a non-null
    // parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works the same on any view already inflated from this layout, which is why inflate only
    // creates and attaches.
    return bind(root);
  }

  @NonNull
  public static FragmentOverviewBinding bind(@NonNull View rootView) {
    // Lookups run top to bottom in constructor order and the first absent id throws. With several
    // ids missing, the message names the earliest, for example idTvPrice before lineChart.
    LayoutServerErrorBinding serverErrorView = LayoutServerErrorBinding.bind(required(rootView, R.id.serverErrorView));
    TextView idTvPrice = required(rootView, R.id.idTvPrice);
    TextView idTvExchange = required(rootView, R.id.idTvExchange);
    TextView tvStockName = required(rootView, R.id.tvStockName);
    LinearLayout idllNseBseView = required(rootView, R.id.idllNseBseView);
    TextView idTvNSE = required(rootView, R.id.idTvNSE);
    TextView idTvBSE = required(rootView, R.id.idTvBSE);
    // T is inferred as LineChart here, so if that id sits on a view of another type, the
    // assignment fails with ClassCastException rather than the missing-view message.
    LineChart lineChart = required(rootView, R.id.lineChart);
    TextView idTvOneDay = required(rootView, R.id.idTvOneDay);
    TextView idTvWeek = required(rootView, R.id.idTvWeek);
    TextView idTvOneMonth = required(rootView, R.id.idTvOneMonth);
    TextView idTvThreeMonth = required(rootView, R.id.idTvThreeMonth);
    TextView idTvSixMonth = required(rootView, R.id.idTvSixMonth);
    TextView idTvOneYear = required(rootView, R.id.idTvOneYear);
    TextView idTvTwoYear = required(rootView, R.id.idTvTwoYear);
    TextView idTvFiveYear = required(rootView, R.id.idTvFiveYear);
    TextView idTvTenYear = required(rootView, R.id.idTvTenYear);
    CardView idCvOverView = required(rootView, R.id.idCvOverView);
    TextView sectorText = required(rootView, R.id.sectorText);
    TextView industryText = required(rootView, R.id.industryText);
    TextView marketCapText = required(rootView, R.id.marketCapText);
    TextView mcapCategoryText = required(rootView, R.id.mcapCategoryText);
    TextView evText = required(rootView, R.id.evText);
    TextView bookNavText = required(rootView, R.id.bookNavText);
    TextView pegText = required(rootView, R.id.pegText);
    TextView yieldText = required(rootView, R.id.yieldText);
    TextView ttmPeText = required(rootView, R.id.ttmPeText);
    CardView idCvAbout = required(rootView, R.id.idCvAbout);
    TextView tvAbout = required(rootView, R.id.tvAbout);
    CardView idCvReturns = required(rootView, R.id.idCvReturns);
    RecyclerView rvReturns = required(rootView, R.id.rvReturns);
    // The root cast comes last, after all thirty-one lookups, so a missing child is reported
    // before a wrong root type.
    return new FragmentOverviewBinding((NestedScrollView) rootView, serverErrorView, idTvPrice, idTvExchange, tvStockName, idllNseBseView, idTvNSE, idTvBSE, lineChart, idTvOneDay, idTvWeek, idTvOneMonth, idTvThreeMonth, idTvSixMonth, idTvOneYear, idTvTwoYear, idTvFiveYear, idTvTenYear, idCvOverView, sectorText, industryText, marketCapText, mcapCategoryText, evText, bookNavText, pegText, yieldText, ttmPeText, idCvAbout, tvAbout, idCvReturns, rvReturns);
  }

  /** The view of that id under rootView; a missing one fails with its resource name. */
  private static <T extends View> T required(View rootView, int id) {
    // ViewBindings searches only the children of rootView and returns null when rootView is not a
    // ViewGroup, so the root's own id never counts as found.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName gives the full package:id/name form, so the message shows exactly which id
      // the layout lacks; an id unknown to the resources would itself throw
      // Resources.NotFoundException.
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
