/*
 * Holds a profit-and-loss reply whose DisplayData list carries one ProfitLossEntry per reported
 * period. Each entry holds sales, expenses, profit lines, their growth and margin values, and the
 * period labels. Gson fills the list and each entry from the annotated keys, keeping every figure
 * as a raw String. Callers parse numbers themselves and must allow null for keys the payload
 * omits.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ProfitLossResponse2 implements Serializable {
	@SerializedName("DisplayData")
	@Expose
	private List<ProfitLossEntry> displayData = new ArrayList<ProfitLossEntry>();

	/**
	 * Returns the list itself; sorting or removing rows through it changes this response.
	 */
	public List<ProfitLossEntry> getDisplayData() {
		return displayData;
	}

	/**
	 * Static so Gson can create entries without an outer instance. Its getters sit above the
	 * fields they return.
	 */
	public static final class ProfitLossEntry implements Serializable{

		public String getPpi() {
			return ppi;
		}

		/**
		 * Returns the value read from the short key PAC.
		 */
		public String getProvContingencies() {
			return provContingencies;
		}

		public String getSharesAssociate() {
			return sharesAssociate;
		}

		public String getTax() {
			return tax;
		}

		public String getAdjEps() {
			return adjEps;
		}

		public String getAdjEpsGrowth() {
			return adjEpsGrowth;
		}

		/**
		 * Returns Consolidated_net_profit, a separate key from NET_PROFIT, which getNetProfit
		 * returns.
		 */
		public String getConsoNetProfit() {
			return consoNetProfit;
		}

		/**
		 * Returns NET_PROFIT_Growth, even though the field and getter carry a consolidated name.
		 */
		public String getConsoNetProfitGrowth() {
			return consoNetProfitGrowth;
		}

		/**
		 * Returns NET_PROFIT_Margin_Revised.
		 */
		public String getConsoNetProfitMargin() {
			return consoNetProfitMargin;
		}

		/**
		 * Both the period label and its type arrive as separate raw strings; no date parsing
		 * happens here.
		 */
		public String getDateTime() {
			return dateTime;
		}

		public String getDateType() {
			return dateType;
		}

		public String getDepreciation() {
			return depreciation;
		}

		public String getEbitda() {
			return ebitda;
		}

		public String getEbitdaGrowth() {
			return ebitdaGrowth;
		}

		public String getEbitdaMargin() {
			return ebitdaMargin;
		}

		/**
		 * Returns the value of the key EI, stored apart from Exception_Items.
		 */
		public String getEi() {
			return ei;
		}

		public String getExceptionItems() {
			return exceptionItems;
		}

		public String getExpenditure() {
			return expenditure;
		}

		public String getInterest() {
			return interest;
		}

		public String getMinorityInterest() {
			return minorityInterest;
		}

		public String getMiscExpdWoff() {
			return miscExpdWoff;
		}

		public String getNetProfit() {
			return netProfit;
		}

		public String getNetSales() {
			return netSales;
		}

		public String getNetSalesGrowth() {
			return netSalesGrowth;
		}

		public String getOtherIncome() {
			return otherIncome;
		}

		public String getOtherRelatedItems() {
			return otherRelatedItems;
		}

		/**
		 * PAT and NET_PROFIT are separate keys, so getPat and getNetProfit can differ for the same
		 * entry.
		 */
		public String getPat() {
			return pat;
		}

		public String getPatGrowth() {
			return patGrowth;
		}

		public String getPatMargin() {
			return patMargin;
		}

		public String getPbt() {
			return pbt;
		}

		@SerializedName("Adj_eps_abs")/*Adjusted EPS*/
		@Expose
		private String adjEps;

		/**
		 * Growth comes from its own key, Adj_eps_abs_Growth, and is not computed from adjEps.
		 */
		@SerializedName("Adj_eps_abs_Growth")
		@Expose
		private String adjEpsGrowth;

		@SerializedName("Consolidated_net_profit")
		@Expose
		private String consoNetProfit;

		/**
		 * The key NET_PROFIT_Growth must match the payload exactly; a mismatch leaves the field
		 * null without any error.
		 */
		@SerializedName("NET_PROFIT_Growth")
		@Expose
		private String consoNetProfitGrowth;

		@SerializedName("NET_PROFIT_Margin_Revised")
		@Expose
		private String consoNetProfitMargin;

		@SerializedName("DateEndName") /*Date*/
		@Expose
		private String dateTime;

		@SerializedName("DateEndTypeName") /*Date type*/
		@Expose
		private String dateType;

		@SerializedName("DEPRECIATION")
		@Expose
		private String depreciation;

		@SerializedName("EBITDA")
		@Expose
		private String ebitda;

		@SerializedName("EBITDA_Growth")
		@Expose
		private String ebitdaGrowth;

		@SerializedName("EBITDA_Margin")
		@Expose
		private String ebitdaMargin;

		@SerializedName("EI")
		@Expose
		private String ei;

		@SerializedName("Exception_Items")
		@Expose
		private String exceptionItems;

		@SerializedName("EXPENDITURE")
		@Expose
		private String expenditure;

		@SerializedName("INTEREST")
		@Expose
		private String interest;

		@SerializedName("Minority_interest")
		@Expose
		private String minorityInterest;

		/**
		 * The key Misc_expd_woff is mixed case and must match that case exactly.
		 */
		@SerializedName("Misc_expd_woff")
		@Expose
		private String miscExpdWoff;

		@SerializedName("NET_PROFIT")
		@Expose
		private String netProfit;
		@SerializedName("NET_SALES")
		@Expose
		private String netSales;

		@SerializedName("NET_SALES_Growth")
		@Expose
		private String netSalesGrowth;

		@SerializedName("OTHER_INCOME")
		@Expose
		private String otherIncome;

		@SerializedName("Other_related_items")
		@Expose
		private String otherRelatedItems;

		/**
		 * PAT, PAT_Growth and PAT_Margin are three independent keys; nothing here checks that they
		 * agree.
		 */
		@SerializedName("PAT")
		@Expose
		private String pat;
		@SerializedName("PAT_Growth")
		@Expose
		private String patGrowth;
		@SerializedName("PAT_Margin")
		@Expose
		private String patMargin;
		@SerializedName("PBT")
		@Expose
		private String pbt;

		@SerializedName("PPI")
		@Expose
		private String ppi;

		@SerializedName("PAC")  /* Provision for Contingencies*/
		@Expose
		private String provContingencies;

		@SerializedName("Shares_Associate")
		@Expose
		private String sharesAssociate;

		/**
		 * Uppercase TAX, matched case-sensitively by Gson.
		 */
		@SerializedName("TAX")
		@Expose
		private String tax;

	}
}
