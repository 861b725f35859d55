/*
 * Carries one deal record that Gson fills from JSON, where each @SerializedName ties a capitalised
 * key such as ClientName or BuySellName to its field. Five getters expose client name, buy/sell
 * name, date, price and quantity. Every value stays a String.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class BlockDeal implements Serializable {

    public final String getBuySellName() {
        return this.buySellName;
    }

    public final String getClientName() {
        return this.clientName;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getQuantity() {
        return this.quantity;
    }


    @Expose
    @SerializedName("ClientName")
    private String clientName;

    @Expose
    @SerializedName("Quantity")
    private String quantity;

    @Expose
    @SerializedName("ClientID")
    private String clientID;

    /**
     * Gson reads a JSON number into a String field as its text, so a price of 1520.5 arrives as
     * "1520.5" and the caller must parse it.
     */
    @Expose
    @SerializedName("Price")
    private String price;

    @Expose
    @SerializedName("ExchangeName")
    private String exchangeName;

    @Expose
    @SerializedName("DealTypeName")
    private String dealTypeName;

    @Expose
    @SerializedName("BuySellName")
    private String buySellName;

    @Expose
    @SerializedName("Important")
    private String important;

    /**
     * Kept as the raw Date text; no date parsing happens in this class.
     */
    @Expose
    @SerializedName("Date")
    private String date;

    @Expose
    @SerializedName("ParentClientID")
    private String parentClientID;

    @Expose
    @SerializedName("ID")
    private String ID;
}
