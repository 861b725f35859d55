/*
 * Finds and holds the views of the stock news list: the server-error and no-data includes, two
 * text views and the list. bind looks up each view under the root through required, in the order
 * written, and the first missing id throws with its resource name.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import app.screener.ui.ContainerBinding;
import com.dalrotra.fundamentalscreener.R;
import com.google.android.gms.internal.ads.LayoutServerErrorBinding;

/**
 * Binding of the stock news feed (layout fragment_stock_news_data), StockNewsFragment.
 */
public final class StockNewsDataBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LayoutServerErrorBinding serverErrorView;

  @NonNull
  public final ContainerBinding idNoDataExist;

  @NonNull
  public final TextView idTvRelevance;

  @NonNull
  public final TextView idTvDate;

  @NonNull
  public final RecyclerView idRvNewsData;

  public StockNewsDataBinding(@NonNull LinearLayout rootView, @NonNull LayoutServerErrorBinding serverErrorView, @NonNull ContainerBinding idNoDataExist, @NonNull TextView idTvRelevance, @NonNull TextView idTvDate, @NonNull RecyclerView idRvNewsData) {
    this.root = rootView;
    this.serverErrorView = serverErrorView;
    this.idNoDataExist = idNoDataExist;
    this.idTvRelevance = idTvRelevance;
    this.idTvDate = idTvDate;
    this.idRvNewsData = idRvNewsData;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StockNewsDataBinding bind(@NonNull View rootView) {
    // Lookups run in this order, so a layout missing both serverErrorView and idRvNewsData reports
    // serverErrorView. The included view must also be a LinearLayout for
    // LayoutServerErrorBinding.bind.
    LayoutServerErrorBinding serverErrorView = LayoutServerErrorBinding.bind(required(rootView, R.id.serverErrorView));
    ContainerBinding idNoDataExist = ContainerBinding.bind(required(rootView, R.id.idNoDataExist));
    // The view's class is checked where the result is assigned: a view with this id that is not a
    // TextView throws ClassCastException here, not inside required.
    TextView idTvRelevance = required(rootView, R.id.idTvRelevance);
    TextView idTvDate = required(rootView, R.id.idTvDate);
    RecyclerView idRvNewsData = required(rootView, R.id.idRvNewsData);
    // The root must be a LinearLayout, or the cast throws.
    return new StockNewsDataBinding((LinearLayout) rootView, serverErrorView, idNoDataExist, idTvRelevance, idTvDate, idRvNewsData);
  }

  /** The view of that id under rootView; a missing one fails with its resource name. */
  private static <T extends View> T required(View rootView, int id) {
    // T is inferred from the caller's variable, so no class check happens inside this method.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
