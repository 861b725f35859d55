/*
 * Inflates fragment_insider and binds its list, its no-data view and its server-error view. Each
 * required id is looked up in turn; the no-data and error roots are wrapped in their own binding
 * objects before the whole is returned, and the first missing view aborts with a
 * NullPointerException naming it.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.LayoutServerErrorBinding;
import com.dalrotra.fundamentalscreener.R;

import app.util.ViewUtils;

public final class InsiderFragmentBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ContainerBinding noDataExist;

  @NonNull
  public final RecyclerView rvInsider;

  @NonNull
  public final LayoutServerErrorBinding serverErrorView;

  public InsiderFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ContainerBinding noDataExist, @NonNull RecyclerView rvInsider,
      @NonNull LayoutServerErrorBinding serverErrorView) {
    this.rootView = rootView;
    this.noDataExist = noDataExist;
    this.rvInsider = rvInsider;
    this.serverErrorView = serverErrorView;
    // root, idRvInsider and idNoDataExist are the same objects as rootView, rvInsider and
    // noDataExist.
    this.root = rootView;
    this.idRvInsider = rvInsider;
    this.idNoDataExist = noDataExist;
  }

  /** The same views under their layout ids. */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView idRvInsider;

  @NonNull
  public final ContainerBinding idNoDataExist;

  @NonNull
  public static InsiderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent);
  }

  @NonNull
  public static InsiderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent may be null; the inflater then has no parent to supply layout parameters, and the
    // view is never attached here.
    View root = inflater.inflate(R.layout.fragment_insider, parent, false);
    int id;
    // id tracks the lookup in progress, so the exception names the first view that is missing.
    missingId: {
      id = R.id.idNoDataExist;
      View idNoDataExist = ViewUtils.findChildViewById(root, id);
      if (idNoDataExist == null) {
        break missingId;
      }
      // Built before the later checks, so this wrapper is simply dropped when a later view is
      // missing.
      ContainerBinding binding_noDataExist = new ContainerBinding((LinearLayout) idNoDataExist);

      id = R.id.idRvInsider;
      RecyclerView idRvInsider = ViewUtils.findChildViewById(root, id);
      if (idRvInsider == null) {
        break missingId;
      }

      id = R.id.serverErrorView;
      View serverErrorView = ViewUtils.findChildViewById(root, id);
      if (serverErrorView == null) {
        break missingId;
      }
      // The server-error view must be a LinearLayout, or this cast throws ClassCastException.
      LinearLayout serverErrorLayout = (LinearLayout) serverErrorView;
      LayoutServerErrorBinding binding_serverErrorView = new LayoutServerErrorBinding(serverErrorLayout, serverErrorLayout);

      // The fragment root must also be a LinearLayout for the cast to succeed.
      return new InsiderFragmentBinding((LinearLayout) root, binding_noDataExist, idRvInsider,
          binding_serverErrorView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
