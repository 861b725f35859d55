/*
 * Holds one security quote read by Gson from terse keys. C binds to value, CZ to valueGain and CZG
 * to valuePercent, all kept as strings.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

//securities quote
public final class PriceQuote {

	@SerializedName("Symbol")
    @Expose
    private String symbol;
    @SerializedName("CZG")
    @Expose
    private String valuePercent;
    /**
     * CZ and CZG arrive as given; no gain or percent is computed from value here.
     */
    @SerializedName("CZ")
    @Expose
    private String valueGain;
    @SerializedName("C")
    @Expose
    private String value;

    public String getSymbol() {
        return symbol;
    }

    public String getValue() {
        return value;
    }

    public String getValueGain() {
        return valueGain;
    }

    public String getValuePercent() {
        return valuePercent;
    }

}
