/*
 * Holds one price bar that Gson fills from short keys: C into close, Dt into date, and O, H, L and
 * TQ into open, high, low and tradeQuantity. Only close and date have getters.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PriceBar {

    public final String getClose() {
        return this.close;
    }

    public final String getDate() {
        return this.date;
    }


    @Expose
    @SerializedName("C")
    private String close;

    @Expose
    @SerializedName("Dt")
    private String date;

    @Expose
    @SerializedName("TQ")
    private String tradeQuantity;

    @Expose
    @SerializedName("L")
    private String low;

    @Expose
    @SerializedName("O")
    private String open;

    @Expose
    @SerializedName("H")
    private String high;
}
