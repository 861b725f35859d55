/*
 * Gson model for a profit-and-loss table: a "DisplayData" array where each ProfitLossItem is one
 * period, labelled by its year-end name. Each period carries sales, income and expense lines,
 * operating profit, depreciation, interest, tax and profit after tax. Every amount stays the raw
 * JSON string, so any total, margin or formatting is computed by the caller, and nothing checks
 * that the lines add up. Like the cash-flow model, it is Serializable and every field is
 * @Expose-marked.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ProfitLossResponse implements Serializable {

    /**
     * Empty by default, so getDisplayData() is non-null when the key is absent. Items keep JSON
     * array order.
     */
    @SerializedName("DisplayData")
    @Expose
    private List<ProfitLossItem> displayData = new ArrayList();

    /**
     * Static nested and Serializable, so Gson can build it without an outer object, and the list's
     * elements survive Java serialization along with the response.
     */
    public static final class ProfitLossItem implements Serializable {

        @SerializedName("Adj_Eps")
        @Expose
        private String adjEps;

        @SerializedName("Cash_Bank")
        @Expose
        private String cashBank;

        @SerializedName("Consolidated_NetProfit")
        @Expose
        private String consolidatedNetProfit;

        @SerializedName("Cost_SW")
        @Expose
        private String costSw;

        @SerializedName("Current_Investments")
        @Expose
        private String currentInvestments;

        @SerializedName("Current_Others_Nf")
        @Expose
        private String currentOtherNf;

        /**
         * Maps "YearEndName" into dateTime, the text that tells periods apart. It is not a date
         * value and is never parsed.
         */
        @SerializedName("YearEndName")
        @Expose
        private String dateTime;

        @SerializedName("Debtors")
        @Expose
        private String debtors;

        @SerializedName("Depreciation")
        @Expose
        private String depreciation;

        @SerializedName("Employees")
        @Expose
        private String employees;

        @SerializedName("ExceptionalIncome_Expenses")
        @Expose
        private String exceptIncomeExpenses;

        @SerializedName("Excise")
        @Expose
        private String excise;

        /**
         * This key is lower case, unlike its neighbours. Gson matches keys case-sensitively, so
         * the spelling must be kept exactly.
         */
        @SerializedName("inter_div_trf")
        @Expose
        private String interDivTrf;

        @SerializedName("Interest")
        @Expose
        private String interest;

        @SerializedName("Inventory")
        @Expose
        private String inventory;

        @SerializedName("Inventory_SOW")
        @Expose
        private String inventorySow;

        @SerializedName("Minority_interest")
        @Expose
        private String minorityInterest;

        @SerializedName("Misc_Exps_Not_Wo")
        @Expose
        private String miscExpsNotWo;

        @SerializedName("Net_sales")
        @Expose
        private String netSales;

        @SerializedName("Other_ConsItems")
        @Expose
        private String otherConsItems;

        @SerializedName("Other_Expenses")
        @Expose
        private String otherExpenses;

        @SerializedName("Other_income")
        @Expose
        private String otherIncome;

        @SerializedName("Profit_after_tax")
        @Expose
        private String pat;

        @SerializedName("PBIDT")
        @Expose
        private String pbidt;

        @SerializedName("Power_Fuel")
        @Expose
        private String powerFuel;

        @SerializedName("Share_Associate")
        @Expose
        private String shareAssociate;

        @SerializedName("Taxation")
        @Expose
        private String taxation;

        @SerializedName("Total_Applications_Nf")
        @Expose
        private String totalAppNf;

        /**
         * The key must match the JSON spelling "Total_expendiure" exactly. Any other spelling
         * leaves this field null.
         */
        @SerializedName("Total_expendiure")
        @Expose
        private String totalExpendiure;

        @SerializedName("Total_gross_sales")
        @Expose
        private String totalGrossSales;

        @SerializedName("Total_Income_RestCases")
        @Expose
        private String totalIncomeRestCases;

        /**
         * Gson calls this no-arg constructor, so fields for keys not in the JSON remain null, and
         * every getter below may return null.
         */
        public ProfitLossItem() {
        }

        /**
         * Each getter returns the stored string unchanged, including empty text, without trimming
         * or parsing.
         */
        public final String getAdjEps() {
            return this.adjEps;
        }

        public final String getConsolidatedNetProfit() {
            return this.consolidatedNetProfit;
        }

        public final String getCostSw() {
            return this.costSw;
        }

        public final String getDateTime() {
            return this.dateTime;
        }

        public final String getDepreciation() {
            return this.depreciation;
        }

        public final String getExceptIncomeExpenses() {
            return this.exceptIncomeExpenses;
        }

        public final String getExcise() {
            return this.excise;
        }

        public final String getInterDivTrf() {
            return this.interDivTrf;
        }

        public final String getInterest() {
            return this.interest;
        }

        public final String getInventorySow() {
            return this.inventorySow;
        }

        public final String getMinorityInterest() {
            return this.minorityInterest;
        }

        public final String getNetSales() {
            return this.netSales;
        }

        public final String getOtherConsItems() {
            return this.otherConsItems;
        }

        public final String getOtherExpenses() {
            return this.otherExpenses;
        }

        public final String getOtherIncome() {
            return this.otherIncome;
        }

        public final String getPat() {
            return this.pat;
        }

        public final String getPbidt() {
            return this.pbidt;
        }

        public final String getPowerFuel() {
            return this.powerFuel;
        }

        public final String getShareAssociate() {
            return this.shareAssociate;
        }

        public final String getTaxation() {
            return this.taxation;
        }

        public final String getTotalExpendiure() {
            return this.totalExpendiure;
        }

        public final String getTotalGrossSales() {
            return this.totalGrossSales;
        }

        public final String getTotalIncomeRestCases() {
            return this.totalIncomeRestCases;
        }
    }

    /**
     * Returns the live list rather than a copy, so a caller's edits are shared with every holder
     * of this response.
     */
    public final List<ProfitLossItem> getDisplayData() {
        return this.displayData;
    }
}
