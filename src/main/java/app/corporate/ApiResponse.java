/*
 * Holds a service reply's success flag and message, read by Gson from the keys "success" and
 * "msg", both kept as strings.
 */
package app.corporate;

import com.google.gson.annotations.SerializedName;

public final class ApiResponse {
  @SerializedName("success")
  private String success;
  @SerializedName("msg")
  private String msg;

  public String getMsg() {
    return msg;
  }

  public String getSuccess() {
    return success;
  }
}
