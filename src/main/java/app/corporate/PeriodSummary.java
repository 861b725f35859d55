/*
 * Carries the same two keys as PeriodOption, DateEnd and DateEndName, as Strings that Gson fills;
 * only the field order differs.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class PeriodSummary implements Serializable {

    public final String getDateEnd() {
        return this.dateEnd;
    }

    public final String getDateEndName() {
        return this.dateEndName;
    }


    @Expose
    @SerializedName("DateEnd")
    private String dateEnd;

    @Expose
    @SerializedName("DateEndName")
    private String dateEndName;
}
