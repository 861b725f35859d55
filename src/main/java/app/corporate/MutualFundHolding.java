/*
 * Describes one mutual-fund holding row from JSON. It carries the share count and market value,
 * their previous values, the scheme and sector it belongs to, and companion values with a ZG
 * suffix. Everything stays a raw String, so callers comparing current and previous values must
 * parse them and allow for null.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class MutualFundHolding implements Serializable {
    @SerializedName("NoOfShare")
    @Expose
    private String noOfShare;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("CompanyID")
    @Expose
    private String companyID;
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("HoldingPercentage")
    @Expose
    private String holdingPercentage;
    @SerializedName("MarketValue")
    @Expose
    private String marketValue;
    /**
     * MarketValueZG is read as given; nothing here derives it from the current and previous market
     * values.
     */
    @SerializedName("MarketValueZG")
    @Expose
    private String marketValueZG;
    @SerializedName("SectorName")
    @Expose
    private String sectorName;
    /**
     * Priority is a String, so sorting on it directly is lexical: "10" sorts before "9".
     */
    @SerializedName("Priority")
    @Expose
    private String priority;
    @SerializedName("MfSchemeAssetAllocationID")
    @Expose
    private String mfSchemeAssetAllocationID;
    @SerializedName("MfSchemeID")
    @Expose
    private String mfSchemeID;
    @SerializedName("PrevNoOfShare")
    @Expose
    private String prevNoOfShare;
    @SerializedName("PrevMarketValue")
    @Expose
    private String prevMarketValue;
    /**
     * SharesZG, like MarketValueZG, comes straight from the payload and is not computed from
     * NoOfShare and PrevNoOfShare.
     */
    @SerializedName("SharesZG")
    @Expose
    private String sharesZG;
    @SerializedName("SchemeSlug")
    @Expose
    private String schemeSlug;

    public String getMarketValue() {
        return marketValue;
    }

    public String getMarketValueZG() {
        return marketValueZG;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the share count as sent, or null when the key is absent.
     */
    public String getNoOfShare() {
        return noOfShare;
    }

    public String getSharesZG() {
        return sharesZG;
    }
}
