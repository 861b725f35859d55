/*
 * Holds one chart period that Gson fills from JSON: label, period code, id and change percent, all
 * as Strings.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ChartPeriod2 implements Serializable {

    public final String getChangePercent() {
        return this.changePercent;
    }

    public final String getLabel() {
        return this.label;
    }

    /** True for a period that came without its change, which the returns card leaves out. */
    public final boolean isNullOrError() {
        return this.changePercent == null;
    }


    /**
     * isNullOrError is true only when this is null, so a missing ChangePercent key counts as an
     * error but an empty string does not.
     */
    @Expose
    @SerializedName("ChangePercent")
    private String changePercent;

    @Expose
    @SerializedName("ChartPeriodCode")
    private String chartPeriodCode;

    @Expose
    @SerializedName("Label")
    private String label;

    @Expose
    @SerializedName("ID")
    private String id;
}
