/*
 * Describes one selectable chart period read from JSON, with an ID, a display label and a period
 * code; only the ID and label have getters.
 */
package app.corporate;

import com.google.gson.annotations.SerializedName;

public final class ChartPeriod {

    @SerializedName("ChartPeriodCode")
    private String chartPeriodCode;
    @SerializedName("Label")
    private String label;
    @SerializedName("ID")
    private String id;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
