/*
 * Inflates one rv_hot_screen row and binds its views. inflate looks up fifteen ids in a fixed
 * order and fails on the first one missing; it keeps the card, the type icon and five text views,
 * plus the root, and the constructor exposes each under two names.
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

public final class HotScreenItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cvStocks;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvChangePer;

  @NonNull
  public final TextView tvDelPer;

  @NonNull
  public final TextView tvLtp;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final TextView tvVolume;

  public HotScreenItemBinding(@NonNull LinearLayout rootView, @NonNull CardView cvStocks,
      @NonNull ImageView ivType, @NonNull TextView tvChangePer, @NonNull TextView tvDelPer,
      @NonNull TextView tvLtp, @NonNull TextView tvStockName, @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.cvStocks = cvStocks;
    this.ivType = ivType;
    this.tvChangePer = tvChangePer;
    this.tvDelPer = tvDelPer;
    this.tvLtp = tvLtp;
    this.tvStockName = tvStockName;
    this.tvVolume = tvVolume;
    // Final fields declared after the constructor still have to be assigned here, in every
    // constructor.
    this.cardView = cvStocks;
    this.typeIcon = ivType;
    this.changePercentView = tvChangePer;
    this.deliveryPercentView = tvDelPer;
    this.priceView = tvLtp;
    this.nameView = tvStockName;
    this.volumeView = tvVolume;
  }

  /** The same views under the names the hot stocks list uses. */
  public final CardView cardView;
  public final ImageView typeIcon;
  public final TextView changePercentView;
  public final TextView deliveryPercentView;
  public final TextView priceView;
  public final TextView nameView;
  public final TextView volumeView;

  @NonNull
  public static HotScreenItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent only supplies layout parameters; with attachToParent false the row is returned
    // unattached.
    View root = inflater.inflate(R.layout.rv_hot_screen, parent, false);
    int id;
    // id is updated before each lookup, so a break leaves the missing view's id in it; for
    // example, a layout without tvLtp stops at that lookup and the message names tvLtp.
    missingId: {
      id = R.id.cvStocks;
      CardView cvStocks = ViewUtils.findChildViewById(root, id);
      if (cvStocks == null) {
        break missingId;
      }

      // ivNext, ivTime, the four LinearLayouts, tvPostedDate and tvType are required here but not
      // stored in the binding.
      id = R.id.ivNext;
      ImageView ivNext = ViewUtils.findChildViewById(root, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivTime;
      ImageView ivTime = ViewUtils.findChildViewById(root, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewUtils.findChildViewById(root, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.llChangePer;
      LinearLayout llChangePer = ViewUtils.findChildViewById(root, id);
      if (llChangePer == null) {
        break missingId;
      }

      id = R.id.llDelPer;
      LinearLayout llDelPer = ViewUtils.findChildViewById(root, id);
      if (llDelPer == null) {
        break missingId;
      }

      id = R.id.llLtp;
      LinearLayout llLtp = ViewUtils.findChildViewById(root, id);
      if (llLtp == null) {
        break missingId;
      }

      id = R.id.llVolume;
      LinearLayout llVolume = ViewUtils.findChildViewById(root, id);
      if (llVolume == null) {
        break missingId;
      }

      id = R.id.tvChangePer;
      TextView tvChangePer = ViewUtils.findChildViewById(root, id);
      if (tvChangePer == null) {
        break missingId;
      }

      id = R.id.tvDelPer;
      TextView tvDelPer = ViewUtils.findChildViewById(root, id);
      if (tvDelPer == null) {
        break missingId;
      }

      id = R.id.tvLtp;
      TextView tvLtp = ViewUtils.findChildViewById(root, id);
      if (tvLtp == null) {
        break missingId;
      }

      id = R.id.tvPostedDate;
      TextView tvPostedDate = ViewUtils.findChildViewById(root, id);
      if (tvPostedDate == null) {
        break missingId;
      }

      id = R.id.tvStockName;
      TextView tvStockName = ViewUtils.findChildViewById(root, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewUtils.findChildViewById(root, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      TextView tvVolume = ViewUtils.findChildViewById(root, id);
      if (tvVolume == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the root must be a LinearLayout or the cast
      // throws.
      return new HotScreenItemBinding((LinearLayout) root, cvStocks, ivType, tvChangePer,
          tvDelPer, tvLtp, tvStockName, tvVolume);
    }
    // getResourceName returns the full package:type/entry name of the missing id, which the
    // message appends.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
