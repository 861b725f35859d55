/*
 * Inflates one rv_released row and binds its card and ten text views. inflate checks seventeen ids
 * in a fixed order and throws a NullPointerException naming the first missing one. Six of them are
 * required but not kept: idLLTime, idTvRate, idTvRateArrow, idllDateState, idllRate and ivTime.
 * The constructor also exposes nine fields under second names.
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

public final class ReleasedItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cvSME;

  @NonNull
  public final TextView idTvDate;

  @NonNull
  public final TextView idTvEbidta;

  @NonNull
  public final TextView idTvEbidtaValue;

  @NonNull
  public final TextView idTvMarketCap;

  @NonNull
  public final TextView idTvName;

  @NonNull
  public final TextView idTvNetProfit;

  @NonNull
  public final TextView idTvNetProfitValue;

  @NonNull
  public final TextView idTvSaleValue;

  @NonNull
  public final TextView idTvSales;

  @NonNull
  public final TextView idTvStatement;

  public ReleasedItemBinding(@NonNull LinearLayout rootView, @NonNull CardView cvSME,
      @NonNull TextView idTvDate, @NonNull TextView idTvEbidta, @NonNull TextView idTvEbidtaValue,
      @NonNull TextView idTvMarketCap, @NonNull TextView idTvName, @NonNull TextView idTvNetProfit,
      @NonNull TextView idTvNetProfitValue, @NonNull TextView idTvSaleValue,
      @NonNull TextView idTvSales, @NonNull TextView idTvStatement) {
    this.rootView = rootView;
    this.cvSME = cvSME;
    this.idTvDate = idTvDate;
    this.idTvEbidta = idTvEbidta;
    this.idTvEbidtaValue = idTvEbidtaValue;
    this.idTvMarketCap = idTvMarketCap;
    this.idTvName = idTvName;
    this.idTvNetProfit = idTvNetProfit;
    this.idTvNetProfitValue = idTvNetProfitValue;
    this.idTvSaleValue = idTvSaleValue;
    this.idTvSales = idTvSales;
    this.idTvStatement = idTvStatement;
    // Only labels and headline fields get second names: ebitdaView is idTvEbidta, not
    // idTvEbidtaValue, and salesView and netProfitView likewise point to the label views. The
    // three value views are reachable only through their id-named fields.
    this.root = rootView;
    this.cardView = cvSME;
    this.nameView = idTvName;
    this.marketCapView = idTvMarketCap;
    this.statementView = idTvStatement;
    this.dateView = idTvDate;
    this.salesView = idTvSales;
    this.ebitdaView = idTvEbidta;
    this.netProfitView = idTvNetProfit;
  }

  /** The same views under the names the released results list uses. */
  public final LinearLayout root;
  public final CardView cardView;
  public final TextView nameView;
  public final TextView marketCapView;
  public final TextView statementView;
  public final TextView dateView;
  public final TextView salesView;
  public final TextView ebitdaView;
  public final TextView netProfitView;

  @NonNull
  public static ReleasedItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The row comes back unattached; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.rv_released, parent, false);
    int id;
    // id is set before each lookup, so after a break it names the first view that was not found.
    missingId: {
      id = R.id.cvSME;
      CardView cvSME = ViewUtils.findChildViewById(root, id);
      if (cvSME == null) {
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

      id = R.id.idTvEbidta;
      TextView idTvEbidta = ViewUtils.findChildViewById(root, id);
      if (idTvEbidta == null) {
        break missingId;
      }

      id = R.id.idTvEbidtaValue;
      TextView idTvEbidtaValue = ViewUtils.findChildViewById(root, id);
      if (idTvEbidtaValue == null) {
        break missingId;
      }

      id = R.id.idTvMarketCap;
      TextView idTvMarketCap = ViewUtils.findChildViewById(root, id);
      if (idTvMarketCap == null) {
        break missingId;
      }

      id = R.id.idTvName;
      TextView idTvName = ViewUtils.findChildViewById(root, id);
      if (idTvName == null) {
        break missingId;
      }

      id = R.id.idTvNetProfit;
      TextView idTvNetProfit = ViewUtils.findChildViewById(root, id);
      if (idTvNetProfit == null) {
        break missingId;
      }

      id = R.id.idTvNetProfitValue;
      TextView idTvNetProfitValue = ViewUtils.findChildViewById(root, id);
      if (idTvNetProfitValue == null) {
        break missingId;
      }

      // idTvRate and idTvRateArrow are both looked up as TextViews and must exist, although the
      // binding keeps neither.
      id = R.id.idTvRate;
      TextView idTvRate = ViewUtils.findChildViewById(root, id);
      if (idTvRate == null) {
        break missingId;
      }

      id = R.id.idTvRateArrow;
      TextView idTvRateArrow = ViewUtils.findChildViewById(root, id);
      if (idTvRateArrow == null) {
        break missingId;
      }

      id = R.id.idTvSaleValue;
      TextView idTvSaleValue = ViewUtils.findChildViewById(root, id);
      if (idTvSaleValue == null) {
        break missingId;
      }

      id = R.id.idTvSales;
      TextView idTvSales = ViewUtils.findChildViewById(root, id);
      if (idTvSales == null) {
        break missingId;
      }

      id = R.id.idTvStatement;
      TextView idTvStatement = ViewUtils.findChildViewById(root, id);
      if (idTvStatement == null) {
        break missingId;
      }

      id = R.id.idllDateState;
      LinearLayout idllDateState = ViewUtils.findChildViewById(root, id);
      if (idllDateState == null) {
        break missingId;
      }

      id = R.id.idllRate;
      LinearLayout idllRate = ViewUtils.findChildViewById(root, id);
      if (idllRate == null) {
        break missingId;
      }

      id = R.id.ivTime;
      ImageView ivTime = ViewUtils.findChildViewById(root, id);
      if (ivTime == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root must be a LinearLayout or the
      // cast throws.
      return new ReleasedItemBinding((LinearLayout) root, cvSME, idTvDate, idTvEbidta,
          idTvEbidtaValue, idTvMarketCap, idTvName, idTvNetProfit, idTvNetProfitValue,
          idTvSaleValue, idTvSales, idTvStatement);
    }
    // The missing id is turned into its resource name for the exception text.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
