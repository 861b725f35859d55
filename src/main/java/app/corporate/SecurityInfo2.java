/*
 * Summarises one security as Gson fills it from JSON, with short keys such as C into price and CZG
 * into rate alongside longer ones like SectorName and MCAP. Setters let code replace the market
 * cap, name, sector name, security id and slug after parsing, so those five may differ from what
 * the JSON sent. Name and Nm are separate keys and fields, read by getName and getNm.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SecurityInfo2 implements Serializable {

    public final String getExchange() {
        return this.exchange;
    }

    public final String getMarketCap() {
        return this.marketCap;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNm() {
        return this.nm;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getRate() {
        return this.rate;
    }

    public final String getSectorName() {
        return this.sectorName;
    }

    public final String getSecurityID() {
        return this.securityID;
    }

    public final void setMarketCap(String marketCap) {
        this.marketCap = marketCap;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSectorName(String sectorName) {
        this.sectorName = sectorName;
    }

    public final void setSecurityID(String securityID) {
        this.securityID = securityID;
    }

    public final void setSlug(String slug) {
        this.slug = slug;
    }

    public final String getSlug() {
        return this.slug;
    }


    @Expose
    @SerializedName("C")
    private String price;

    /**
     * Kept as a String; any structure inside the ClosePriceJson value is not parsed here.
     */
    @Expose
    @SerializedName("ClosePriceJson")
    private String closePriceJson;

    /**
     * Filled from the key MCAP in capitals, while other classes here use MCap; Gson's key match is
     * case-sensitive.
     */
    @Expose
    @SerializedName("MCAP")
    private String marketCap;

    @Expose
    @SerializedName("SectorName")
    private String sectorName;

    @Expose
    @SerializedName("SecurityID")
    private String securityID;

    @Expose
    @SerializedName("Exchange")
    private String exchange;

    @Expose
    @SerializedName("Nm")
    private String nm;

    @Expose
    @SerializedName("CZG")
    private String rate;

    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("Slug")
    private String slug;
}
