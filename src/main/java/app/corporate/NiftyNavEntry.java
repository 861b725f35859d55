/*
 * Holds one dated entry pairing a net value with the NiftyC and NiftyCZG figures, all raw strings
 * read by Gson. DateText supplies the entry's date as text.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class NiftyNavEntry implements Serializable {
    @SerializedName("NetValue")
    @Expose
    private String netValue;
    @SerializedName("NiftyCZG")
    @Expose
    private String niftyCZG;
    @SerializedName("DateText")
    @Expose
    private String dateText;
    @SerializedName("NiftyC")
    @Expose
    private String niftyC;

    public String getDateText() {
        return dateText;
    }

    public String getNetValue() {
        return netValue;
    }

    public String getNiftyC() {
        return niftyC;
    }

    public String getNiftyCZG() {
        return niftyCZG;
    }
}
