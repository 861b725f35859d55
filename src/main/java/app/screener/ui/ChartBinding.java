package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.fundamentalscreener.R;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Holds the chart view with its container and the included search item, and the root.
 */
public final class ChartBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SearchItemBinding included;

  @NonNull
  public final LineChart lineChart;

  /**
   * The same views under the names the graph screen (layout activity_graph) uses: the banner
   * container, the chart, and the header with its back button, title and period spinner.
   */
  @NonNull
  public final FrameLayout adContainerView;

  @NonNull
  public final LineChart chartView;

  @NonNull
  public final Header header;

  @NonNull
  private final RelativeLayout root;

  /**
   * rootView is kept for getRoot().
   */
  public ChartBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull SearchItemBinding included, @NonNull LineChart lineChart) {
    this.container = container;
    this.included = included;
    this.lineChart = lineChart;
    this.adContainerView = container;
    this.chartView = lineChart;
    this.header = new Header((LinearLayout) included.searchCard, (Spinner) included.container,
        included.nameText);
    this.root = rootView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /** Inflates activity_graph; the message names the first view that is missing. */
  @NonNull
  public static ChartBinding inflate(@NonNull LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.activity_graph, null, false);
    int[] ids = {R.id.adContainerView, R.id.header, R.id.ivBack, R.id.spnSector, R.id.tvCName,
        R.id.lineChart};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(view, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(view.getResources().getResourceName(ids[i])));
      }
    }
    SearchItemBinding included = new SearchItemBinding((RelativeLayout) views[1],
        (LinearLayout) views[2], (Spinner) views[3], (TextView) views[4]);
    return new ChartBinding((RelativeLayout) view, (FrameLayout) views[0], included,
        (LineChart) views[5]);
  }

  /** The graph screen's header: back button, title and period spinner. */
  public static final class Header {
    @NonNull
    public final LinearLayout ivBack;

    @NonNull
    public final Spinner spnSector;

    @NonNull
    public final TextView tvCName;

    Header(@NonNull LinearLayout ivBack, @NonNull Spinner spnSector, @NonNull TextView tvCName) {
      this.ivBack = ivBack;
      this.spnSector = spnSector;
      this.tvCName = tvCName;
    }
  }
}
