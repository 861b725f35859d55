package app.screener.ui;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of the search bar and its included header, and the root.
 */
public final class SearchBarBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialButton idIvFilter;

  @NonNull
  public final EditText idSearch;

  @NonNull
  public final CompanyHeaderBinding included;

  /** The same views under the names the feedback screen (activity_feedback) uses, and its root. */
  @NonNull
  public final FrameLayout adContainerView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final CompanyHeaderBinding stateBinding;

  @NonNull
  private final RelativeLayout root;

  /**
   * rootView is kept for getRoot().
   */
  public SearchBarBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull MaterialButton idIvFilter, @NonNull EditText idSearch,
      @NonNull CompanyHeaderBinding included) {
    this.container = container;
    this.idIvFilter = idIvFilter;
    this.idSearch = idSearch;
    this.included = included;
    this.adContainerView = container;
    this.button = idIvFilter;
    this.searchField = idSearch;
    this.stateBinding = included;
    this.root = rootView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
