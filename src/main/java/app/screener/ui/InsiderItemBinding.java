/*
 * Inflates one rv_insider row and binds its text views. inflate checks nine ids in order,
 * including a card, a time container and a time icon that must exist but are not stored, and keeps
 * six text views plus the root. The first missing view aborts with a NullPointerException naming
 * it; the row is never attached to the parent.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotra.fundamentalscreener.R;

import app.util.ViewUtils;

public final class InsiderItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView idTvDate;

  @NonNull
  public final TextView idTvHolding;

  @NonNull
  public final TextView idTvOnDate;

  @NonNull
  public final TextView idTvSecurityName;

  @NonNull
  public final TextView idTvSoldBoughtValue;

  @NonNull
  public final TextView idTvTransactionType;

  public InsiderItemBinding(@NonNull LinearLayout rootView, @NonNull TextView idTvDate,
      @NonNull TextView idTvHolding, @NonNull TextView idTvOnDate,
      @NonNull TextView idTvSecurityName, @NonNull TextView idTvSoldBoughtValue,
      @NonNull TextView idTvTransactionType) {
    this.rootView = rootView;
    this.idTvDate = idTvDate;
    this.idTvHolding = idTvHolding;
    this.idTvOnDate = idTvOnDate;
    this.idTvSecurityName = idTvSecurityName;
    this.idTvSoldBoughtValue = idTvSoldBoughtValue;
    this.idTvTransactionType = idTvTransactionType;
    // Only the root and the date get second names; the other text views are reached through their
    // id-named fields.
    this.root = rootView;
    this.dateView = idTvDate;
  }

  /** The root, and the date under the name the insider list uses. */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView dateView;

  @NonNull
  public static InsiderItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent lends layout parameters only; attachToParent false leaves adding the row to the
    // caller.
    View root = inflater.inflate(R.layout.rv_insider, parent, false);
    int id;
    // id holds the lookup in progress, so a missing idTvOnDate, for example, breaks out with that
    // id and the message names it.
    missingId: {
      // cvBusinessNews, idLLTime and ivTime have to be present, yet the binding drops them after
      // the check.
      id = R.id.cvBusinessNews;
      CardView cvBusinessNews = ViewUtils.findChildViewById(root, id);
      if (cvBusinessNews == null) {
        break missingId;
      }

      id = R.id.idLLTime;
      LinearLayout idLLTime = ViewUtils.findChildViewById(root, id);
      if (idLLTime == null) {
        break missingId;
      }

      id = R.id.idTvDate;
      TextView idTvDate = ViewUtils.findChildViewById(root, id);
      if (idTvDate == null) {
        break missingId;
      }

      id = R.id.idTvHolding;
      TextView idTvHolding = ViewUtils.findChildViewById(root, id);
      if (idTvHolding == null) {
        break missingId;
      }

      id = R.id.idTvOnDate;
      TextView idTvOnDate = ViewUtils.findChildViewById(root, id);
      if (idTvOnDate == null) {
        break missingId;
      }

      id = R.id.idTvSecurityName;
      TextView idTvSecurityName = ViewUtils.findChildViewById(root, id);
      if (idTvSecurityName == null) {
        break missingId;
      }

      id = R.id.idTvSoldBoughtValue;
      TextView idTvSoldBoughtValue = ViewUtils.findChildViewById(root, id);
      if (idTvSoldBoughtValue == null) {
        break missingId;
      }

      id = R.id.idTvTransactionType;
      TextView idTvTransactionType = ViewUtils.findChildViewById(root, id);
      if (idTvTransactionType == null) {
        break missingId;
      }

      id = R.id.ivTime;
      ImageView ivTime = ViewUtils.findChildViewById(root, id);
      if (ivTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws; text views go in the constructor's
      // parameter order.
      return new InsiderItemBinding((LinearLayout) root, idTvDate, idTvHolding, idTvOnDate,
          idTvSecurityName, idTvSoldBoughtValue, idTvTransactionType);
    }
    String missingId = root.getResources().getResourceName(id);
    // getResourceName turns the remembered id into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
