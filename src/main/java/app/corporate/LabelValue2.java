/*
 * Pairs a label with a value, both Strings that Gson fills from the lowercase JSON keys label and
 * value; a key spelled with a capital leaves its field null.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class LabelValue2 implements Serializable {

    public final String getLabel() {
        return this.label;
    }

    public final String getValue() {
        return this.value;
    }


    @Expose
    @SerializedName("label")
    private String label;

    @Expose
    @SerializedName("value")
    private String value;

}
