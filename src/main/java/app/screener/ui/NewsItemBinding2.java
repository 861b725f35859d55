/*
 * Inflates one rv_new_news row and binds its card and three text views. inflate checks seven ids
 * in order, among them an arrow icon, a time container and a time icon that must exist but are not
 * kept, and throws a NullPointerException naming the first missing view. Each kept view is also
 * reachable under a second, shorter name.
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

public final class NewsItemBinding2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cvBusinessNews;

  @NonNull
  public final TextView idTvDate;

  @NonNull
  public final TextView idTvNews;

  @NonNull
  public final TextView idTvSecurityName;

  public NewsItemBinding2(@NonNull LinearLayout rootView, @NonNull CardView cvBusinessNews,
      @NonNull TextView idTvDate, @NonNull TextView idTvNews, @NonNull TextView idTvSecurityName) {
    this.rootView = rootView;
    this.cvBusinessNews = cvBusinessNews;
    this.idTvDate = idTvDate;
    this.idTvNews = idTvNews;
    this.idTvSecurityName = idTvSecurityName;
    // Each alias field refers to the same view as its id-named field.
    this.root = rootView;
    this.cardView = cvBusinessNews;
    this.dateView = idTvDate;
    this.newsView = idTvNews;
    this.securityNameView = idTvSecurityName;
  }

  /** The same views under the names the news list uses. */
  public final LinearLayout root;
  public final CardView cardView;
  public final TextView dateView;
  public final TextView newsView;
  public final TextView securityNameView;

  @NonNull
  public static NewsItemBinding2 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // The parent is cast to RecyclerView, so any other ViewGroup throws ClassCastException.
    return inflate(inflater, (RecyclerView) parent);
  }

  @NonNull
  public static NewsItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull RecyclerView parent) {
    // The row is inflated unattached, with the RecyclerView only supplying layout parameters.
    View root = inflater.inflate(R.layout.rv_new_news, parent, false);
    int id;
    // id always names the lookup in progress, so the message reports the first view that is
    // absent.
    missingId: {
      id = R.id.cvBusinessNews;
      CardView cvBusinessNews = ViewUtils.findChildViewById(root, id);
      if (cvBusinessNews == null) {
        break missingId;
      }

      // idIvArrow, idLLTime and ivTime are required for the row to bind, even though no field
      // keeps them.
      id = R.id.idIvArrow;
      ImageView idIvArrow = ViewUtils.findChildViewById(root, id);
      if (idIvArrow == null) {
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

      id = R.id.idTvNews;
      TextView idTvNews = ViewUtils.findChildViewById(root, id);
      if (idTvNews == null) {
        break missingId;
      }

      id = R.id.idTvSecurityName;
      TextView idTvSecurityName = ViewUtils.findChildViewById(root, id);
      if (idTvSecurityName == null) {
        break missingId;
      }

      id = R.id.ivTime;
      ImageView ivTime = ViewUtils.findChildViewById(root, id);
      if (ivTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new NewsItemBinding2((LinearLayout) root, cvBusinessNews, idTvDate, idTvNews,
          idTvSecurityName);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
