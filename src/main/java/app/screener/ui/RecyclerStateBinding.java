/*
 * Binds a list screen made of a RecyclerView and a server-error view under a LinearLayout root.
 * bind checks the list first, then the error view, and wraps the error view in
 * LayoutServerErrorBinding. The first missing id is named in a NullPointerException.
 */
package app.screener.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrotra.fundamentalscreener.R;
import com.google.android.gms.internal.ads.LayoutServerErrorBinding;

import app.util.ViewUtils;

public final class RecyclerStateBinding {
  public final RecyclerView recyclerView;

  public final LayoutServerErrorBinding stateView;

  /**
   * Stores the arguments as given, without null checks.
   */
  public RecyclerStateBinding(LinearLayout root, RecyclerView recyclerView, LayoutServerErrorBinding stateView) {
    this.recyclerView = recyclerView;
    this.stateView = stateView;
    this.root = root;
    this.idRvNewsData = recyclerView;
    this.serverErrorView = stateView;
  }

  /** The root, and the list and its state view under the names the news screen uses. */
  public final LinearLayout root;

  public final RecyclerView idRvNewsData;

  public final LayoutServerErrorBinding serverErrorView;

  public static RecyclerStateBinding bind(View view) {
    int id = R.id.idRvNewsData;
    RecyclerView idRvNewsData = ViewUtils.findChildViewById(view, id);
    if (idRvNewsData != null) {
      id = R.id.serverErrorView;
      View serverErrorView = ViewUtils.findChildViewById(view, id);
      if (serverErrorView != null) {
        return new RecyclerStateBinding((LinearLayout) view, idRvNewsData, LayoutServerErrorBinding.bind(serverErrorView));
      }
    }
    // id is left at the failing lookup: idRvNewsData if the list is absent, or serverErrorView if
    // only the error view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
