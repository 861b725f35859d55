/*
 * Gson fills name and url from the search JSON. Because the class is Serializable, an item can be
 * carried in an Intent or Bundle between screens.
 */
package app.corporate;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One company found by the screener.in search: its name and the path of its page.
 */
public final class ScreenItem implements Serializable {
  @SerializedName("name")
  private String name;
  @SerializedName("url")
  private String url;

  public String getName() {
    return name;
  }

  public String getUrl() {
    return url;
  }
}
