/*
 * Inflates fragment_home and binds its header, its stock list and its server-error view. The
 * header and error views are wrapped through the bind methods of their own binding classes, and
 * the first missing id ends inflation with a NullPointerException that names it.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotra.fundamentalscreener.R;
import com.google.android.gms.internal.ads.LayoutServerErrorBinding;

import app.util.ViewUtils;

public final class ListWithErrorBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CompanyHeaderBinding included;

  @NonNull
  public final RecyclerView rvStockList;

  @NonNull
  public final LayoutServerErrorBinding serverErrorView;

  public ListWithErrorBinding(@NonNull LinearLayout rootView,
      @NonNull CompanyHeaderBinding included, @NonNull RecyclerView rvStockList,
      @NonNull LayoutServerErrorBinding serverErrorView) {
    this.rootView = rootView;
    this.included = included;
    this.rvStockList = rvStockList;
    this.serverErrorView = serverErrorView;
    // stateBinding and listView are the same objects as included and rvStockList.
    this.stateBinding = included;
    this.listView = rvStockList;
  }

  /** The header and the list again, under the names the screener tiles screen uses. */
  @NonNull
  public final CompanyHeaderBinding stateBinding;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWithErrorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent is handed straight to the inflater.
    View view = inflater.inflate(R.layout.fragment_home, parent, attachToParent);
    // id is advanced before each lookup, so when a nested check fails it still holds the missing
    // view's id for the message.
    int id = R.id.header;
    View header = ViewUtils.findChildViewById(view, id);
    if (header != null) {
      id = R.id.rvStockList;
      RecyclerView rvStockList = ViewUtils.findChildViewById(view, id);
      if (rvStockList != null) {
        id = R.id.serverErrorView;
        View serverErrorView = ViewUtils.findChildViewById(view, id);
        if (serverErrorView != null) {
          // The root must be a LinearLayout; otherwise the cast throws ClassCastException.
          return new ListWithErrorBinding((LinearLayout) view, CompanyHeaderBinding.bind(header), rvStockList, LayoutServerErrorBinding.bind(serverErrorView));
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
