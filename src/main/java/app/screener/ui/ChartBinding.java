package app.screener.ui;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Holds the chart view with its container and the included search item; the root is not kept.
 */
public final class ChartBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SearchItemBinding included;

  @NonNull
  public final LineChart lineChart;

  /**
   * rootView is required by the signature but is not stored.
   */
  public ChartBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull SearchItemBinding included, @NonNull LineChart lineChart) {
    this.container = container;
    this.included = included;
    this.lineChart = lineChart;
  }
}
