/*
 * Gson target for a response envelope holding status, message, two date strings and two MarketTile
 * arrays. Getters expose only the "getDetails" array and the status.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class CorporateActionResponse{
    @SerializedName("updatedDate")
    @Expose
    private String updatedDate;
    @SerializedName("curDate")
    @Expose
    private String curDate;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Empty by default, so an absent "getDetails" key gives callers an empty list rather than
     * null.
     */
    @SerializedName("getDetails")
    @Expose
    private List<MarketTile> detailsList = new ArrayList<MarketTile>();
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("getServiceDetails")
    @Expose
    private List<MarketTile> serviceDetailsList = new ArrayList<MarketTile>();


    /**
     * Returns the live list, not a copy.
     */
    public List<MarketTile> getDetailsList() {
        return detailsList;
    }

    public String getStatus() {
        return status;
    }

}
