/*
 * Pairs a label with a value, filled by Gson from the lowercase keys "label" and "value" or set
 * directly through the two setters. Only the value can be read back.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class LabelValue implements Serializable {
	@SerializedName("value")
	@Expose
	private String value;

	public String getValue() {
		return value;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@SerializedName("label")
	@Expose
	private String label;

}
