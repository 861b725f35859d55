/*
 * Gson fills both fields from the matching JSON keys; a key missing from the answer leaves its
 * getter returning null.
 */
package app.corporate;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a device registration; status is "1" when the device is registered.
 */
public final class DeviceInfoResponse {
  @SerializedName("status")
  private String status;
  @SerializedName("message")
  private String message;

  public String getStatus() {
    return status;
  }

  public String getMessage() {
    return message;
  }
}
