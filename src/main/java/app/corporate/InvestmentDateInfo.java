/*
 * Carries one investment-date entry from JSON, with the raw date, a display form of it and a
 * completion flag, all kept as strings.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class InvestmentDateInfo implements Serializable {
    @SerializedName("InvestmentDate")
    @Expose
    private String investmentDate;
    @SerializedName("DisplayDate")
    @Expose
    private String displayDate;
    /**
     * IsComplete arrives as a String, not a boolean, so callers compare its text.
     */
    @SerializedName("IsComplete")
    @Expose
    private String isComplete;



    public String getDisplayDate() {
        return displayDate;
    }

    public String getInvestmentDate() {
        return investmentDate;
    }
}
