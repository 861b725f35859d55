/*
 * Groups market data for one date parsed from JSON. FIIDIIData rows are read as TreeNode objects
 * and closing prices as PriceQuote entries.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class MarketSnapshot implements Serializable {

	@SerializedName("FIIDIIData")
    @Expose
    private List<TreeNode> fiiDiiDataList;
    @SerializedName("ClosePrice")
    @Expose
    private List<PriceQuote> closePriceList;
    @SerializedName("Date")
    @Expose
    private String date;

    /**
     * Gson uses this no-arg constructor, so both lists are empty rather than null when their keys
     * are missing; an explicit JSON null still replaces them.
     */
    public MarketSnapshot() {
        fiiDiiDataList = new ArrayList<TreeNode>();
        closePriceList = new ArrayList<PriceQuote>();
    }

    /**
     * Returns the held list itself, so changes made by the caller alter this snapshot.
     */
    public List<PriceQuote> getClosePriceList() {
        return closePriceList;
    }

    public String getDate() {
        return date;
    }

    public List<TreeNode> getFiiDiiDataList() {
        return fiiDiiDataList;
    }
}
