/*
 * Holds one growth-metric option from JSON, with a code, a display label and three growth field
 * values as strings; only the label has a getter.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class GrowthMetrics implements Serializable {

	@SerializedName("SalesGrowthField")
	@Expose
	private String salesGrowthField;

	@SerializedName("NetProfitGrowthField")
	@Expose
	private String netProfitGrowthField;

	@SerializedName("EBITDAGrowthField")
	@Expose
	private String ebitdaGrowthField;

	public String getLabel() {
		return label;
	}

	@SerializedName("Code")
	@Expose
	private String code;

	@SerializedName("Label")
	@Expose
	private String label;

}
