/*
 * Represents a row with a name, short name and value, plus NamedValue children read from the
 * ChildData key. It also holds expanded and level fields for display state.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class TreeNode {

    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("ShortName")
    @Expose
    private String shortName;
    @SerializedName("Value")
    @Expose
    private String value;
    @SerializedName("ChildData")
    @Expose
    private List<NamedValue> childData = new ArrayList<NamedValue>();

	public boolean expanded;
	public int level;

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

    /**
     * Returns the held list itself, so changes by the caller alter this node.
     */
    public List<NamedValue> getChildData() {
        return childData;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * Both overloads store the given list itself, not a copy, replacing the parsed children; later
     * changes to the caller's list show through getChildData.
     */
    public void setChildData(ArrayList childData) {
        this.childData = childData;
    }

    public void setChildData(List<NamedValue> childData) {
        this.childData = childData;
    }
}
