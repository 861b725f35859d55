/*
 * Maps one corporate-action JSON object through Gson and keeps every value, dates included, as the
 * raw string received. Getters expose the ex-date, purpose and record date.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class CorporateAction implements Serializable {

    @SerializedName("ExDate")
    @Expose
    private String exDate;
    @SerializedName("CorporateActionType")
    @Expose
    private String corporateActionType;
    @SerializedName("Date")
    @Expose
    private String date;
    @SerializedName("Purpose")
    @Expose
    private String purpose;
    @SerializedName("ID")
    @Expose
    private String ID;
    @SerializedName("RecordDate")
    @Expose
    private String recordDate;

    public String getExDate() {
        return exDate;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getRecordDate() {
        return recordDate;
    }
}
