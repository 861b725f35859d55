/*
 * Gson model for one growth series: a field label, descriptions, and separate 1, 3, 5 and 10 year
 * growth values. The keys DataJson and DateEndJson are stored as plain strings and are not parsed
 * here, and this class gives them no getter. Every value is kept as received text.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class GrowthDataSet implements Serializable {

    @SerializedName("DataDescription1")
    @Expose
    private String dataDescription1;

    @SerializedName("DataDescription2")
    @Expose
    private String dataDescription2;

    @SerializedName("DataJson")
    @Expose
    private String dataJson;

    @SerializedName("DateEndJson")
    @Expose
    private String dateEndJson;

    @SerializedName("Description")
    @Expose
    private String description;

    /**
     * The four period values arrive under separate keys and stay strings. No percent sign,
     * rounding or numeric check is applied, and a missing key leaves null.
     */
    @SerializedName("GrowthData10Y")
    @Expose
    private String growthData10Y;

    @SerializedName("GrowthData1Y")
    @Expose
    private String growthData1Y;

    @SerializedName("GrowthData3Y")
    @Expose
    private String growthData3Y;

    @SerializedName("GrowthData5Y")
    @Expose
    private String growthData5Y;

    /**
     * The "GrowthField" text, returned as-is by getGrowthField().
     */
    @SerializedName("GrowthField")
    @Expose
    private String growthField;

    public final String getDataDescription1() {
        return this.dataDescription1;
    }

    public final String getDataDescription2() {
        return this.dataDescription2;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getGrowthData10Y() {
        return this.growthData10Y;
    }

    public final String getGrowthData1Y() {
        return this.growthData1Y;
    }

    public final String getGrowthData3Y() {
        return this.growthData3Y;
    }

    public final String getGrowthData5Y() {
        return this.growthData5Y;
    }

    public final String getGrowthField() {
        return this.growthField;
    }
}
