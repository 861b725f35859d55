/*
 * Holds one deal row that Gson fills from JSON, using the same eleven keys as BlockDeal, all kept
 * as Strings. Getters cover five of them: client name, buy/sell name, date, price and quantity.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class BulkDeal2 implements Serializable {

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

    /**
     * Arrives as text, so a JSON 2500 is stored as "2500"; callers convert it themselves.
     */
    @Expose
    @SerializedName("Quantity")
    private String quantity;

    @Expose
    @SerializedName("ClientID")
    private String clientID;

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

    /**
     * A String even when the JSON sends a boolean, since Gson turns true into the text "true" for
     * a String field.
     */
    @Expose
    @SerializedName("Important")
    private String important;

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
