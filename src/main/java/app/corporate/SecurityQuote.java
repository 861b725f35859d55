/*
 * Holds one security quote that Gson fills from JSON: name, change percent, LTP into ltp, MCap
 * into marketCap, date, id, slug and a C1WJson string. Only name, change percent, ltp and market
 * cap have getters.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SecurityQuote implements Serializable {

    public final String getChangePercent() {
        return this.changePercent;
    }

    public final String getLtp() {
        return this.ltp;
    }

    public final String getMarketCap() {
        return this.marketCap;
    }

    public final String getSecurityName() {
        return this.securityName;
    }


    @Expose
    @SerializedName("SecuritySlug")
    private String securitySlug;

    @Expose
    @SerializedName("SecurityName")
    private String securityName;

    @Expose
    @SerializedName("ChangePercent")
    private String changePercent;

    @Expose
    @SerializedName("LTP")
    private String ltp;

    @Expose
    @SerializedName("Date")
    private String date;

    @Expose
    @SerializedName("MCap")
    private String marketCap;

    @Expose
    @SerializedName("SecurityID")
    private String securityID;

    /**
     * Stored as the raw text of the C1WJson key; nothing here parses it.
     */
    @Expose
    @SerializedName("C1WJson")
    private String C1WJson;
}
