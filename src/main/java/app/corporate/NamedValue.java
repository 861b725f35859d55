/*
 * Holds one name-and-value pair with a short name, read by Gson; TreeNode keeps a list of these as
 * its ChildData.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class NamedValue {

	@SerializedName("ShortName")
    @Expose
    private String shortName;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Value")
    @Expose
    private String value;

    public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}


}
