/*
 * Stores one executive's name and designation, read by Gson from the JSON keys Name and
 * Designation; either is null when its key is absent.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Executive implements Serializable {

    public final String getDesignation() {
        return this.designation;
    }

    public final String getName() {
        return this.name;
    }


    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("Designation")
    private String designation;
}
