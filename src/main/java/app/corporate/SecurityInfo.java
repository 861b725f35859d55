/*
 * Holds a security's ID, name and code, parsed by Gson from the keys ID, Name and Code; the code
 * has no getter.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SecurityInfo implements Serializable{
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("ID")
    @Expose
    private String ID;

    public String getId() {
        return ID;
    }

    public String getName() {
        return name;
    }
}
