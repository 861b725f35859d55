/*
 * Wraps a search reply that Gson fills: signal name, status, message and name strings, plus search
 * items under the same getDetails key that DetailResponse reads as stock rows.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class SearchResponse {

    public final List<StockSearchItem> getDetailsList() {
        return this.detailsList;
    }

    public final String getSignalName() {
        return this.signalName;
    }

    public final String getStatus() {
        return this.status;
    }


    @Expose
    @SerializedName("signalName")
    private String signalName;

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * Starts empty, so a reply lacking getDetails yields an empty list, not null.
     */
    @Expose
    @SerializedName("getDetails")
    private List<StockSearchItem> detailsList = new ArrayList<>();

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("name")
    private String name;
}
