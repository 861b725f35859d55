/*
 * Wraps a details reply that Gson fills: status and message strings, stock rows under the JSON key
 * getDetails and label/value pairs under sectorData.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class DetailResponse {

    /**
     * Hands back the list itself, not a copy.
     */
    public final List<StockDetails> getDetailsList() {
        return this.detailsList;
    }

    public final List<LabelValue2> getSectorData() {
        return this.sectorData;
    }

    public final String getStatus() {
        return this.status;
    }


    @Expose
    @SerializedName("userStatus")
    private String userStatus;

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * Starts as an empty list, so a reply without getDetails yields an empty list from
     * getDetailsList rather than null.
     */
    @Expose
    @SerializedName("getDetails")
    private List<StockDetails> detailsList = new ArrayList<>();

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("signalName")
    private String signalName;

    @Expose
    @SerializedName("sectorData")
    private List<LabelValue2> sectorData = new ArrayList<>();
}
