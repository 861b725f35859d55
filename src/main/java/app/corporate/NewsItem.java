/*
 * Represents one news item from JSON with its date, description, ID and the securities it
 * mentions. Each security is a nested NewsSecurity.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class NewsItem implements Serializable {
  /**
   * The key is spelled NewsitemSecurities with a lowercase i; only the annotation decides
   * matching, not the field name.
   */
  @SerializedName("NewsitemSecurities") @Expose
  private List<NewsSecurity> newsItemSecurities;
  @SerializedName("Description") @Expose
  private String description;
  @SerializedName("Date") @Expose
  private String date;
  @SerializedName("ID") @Expose
  private String id;

  /**
   * Gson uses this no-arg constructor, so the security list is empty rather than null when
   * NewsitemSecurities is absent.
   */
  public NewsItem() {
    this.newsItemSecurities = new ArrayList<NewsSecurity>();
  }

  public String getDate() {
    return date;
  }

  public String getDescription() {
    return description;
  }

  public String getId() {
    return id;
  }

  /**
   * Returns the held list itself, not a copy.
   */
  public List<NewsSecurity> getNewsItemSecurities() {
    return newsItemSecurities;
  }


  /**
   * Static so Gson can build entries without a NewsItem instance; the slug is filled but has no
   * getter.
   */
  public static final class NewsSecurity  implements Serializable {
    @SerializedName("SecurityID") @Expose
    private String securityID;
    @SerializedName("SecuritySlug") @Expose
    private String securitySlug;
    @SerializedName("SecurityName") @Expose
    private String securityName;

    public String getSecurityId() {
      return securityID;
    }

    public String getSecurityName() {
      return securityName;
    }
  }
}
