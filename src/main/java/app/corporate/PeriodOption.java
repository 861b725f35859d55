/*
 * Offers one end-date choice, filled by Gson from the keys DateEnd and DateEndName, with a getter
 * for each; both stay Strings and are null when absent.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class PeriodOption implements Serializable {

    public final String getDateEnd() {
        return this.dateEnd;
    }

    public final String getDateEndName() {
        return this.dateEndName;
    }


    @Expose
    @SerializedName("DateEndName")
    private String dateEndName;

    @Expose
    @SerializedName("DateEnd")
    private String dateEnd;
}
