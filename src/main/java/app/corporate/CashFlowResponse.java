/*
 * Gson model for a cash-flow table: a "DisplayData" array where each CashFlowItem is one period,
 * labelled by its year-end name. Each period carries operating, investing and financing cash
 * totals, opening and closing cash, working-capital change and tax lines. Every figure stays the
 * string exactly as sent, so formatting, sign handling and arithmetic belong to the caller. Both
 * classes implement Serializable and every field is @Expose-marked, so parsing gives the same
 * result whether or not Gson is set to skip unexposed fields.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class CashFlowResponse implements Serializable {

    /**
     * Starts empty, so getDisplayData() is not null when the key is missing. Items keep JSON array
     * order, with no sorting by year.
     */
    @SerializedName("DisplayData")
    @Expose
    private List<CashFlowItem> displayData = new ArrayList();

    /**
     * Static nested, so Gson needs no outer instance. It must be Serializable because Java
     * serialization of the response also writes every element of the list, and one
     * non-serializable element would make that fail.
     */
    public static final class CashFlowItem implements Serializable {

        /**
         * Many keys here, such as Adj_Eps, Cash_Bank and YearEndName, use the same names as in
         * ProfitLossItem. A change to one mapping may need the matching change there.
         */
        @SerializedName("Adj_Eps")
        @Expose
        private String adjEps;

        @SerializedName("Adjustment_total")
        @Expose
        private String adjustmentTotal;

        @SerializedName("Cash_Bank")
        @Expose
        private String cashBank;

        @SerializedName("Cashflow_after_WC")
        @Expose
        private String cashFlowAfterWc;

        @SerializedName("Cash_from_Financing")
        @Expose
        private String cashFromFinancing;

        @SerializedName("Cash_from_Investment")
        @Expose
        private String cashFromInvestment;

        @SerializedName("Cash_from_Operation")
        @Expose
        private String cashFromOperation;

        @SerializedName("Change_WC_total")
        @Expose
        private String changeWCTotal;

        @SerializedName("Closing_cash")
        @Expose
        private String closingCash;

        @SerializedName("Consolidated_NetProfit")
        @Expose
        private String consolidatedNetProfit;

        @SerializedName("Current_Investments")
        @Expose
        private String currentInvestments;

        @SerializedName("Current_Others_Nf")
        @Expose
        private String currentOtherNf;

        /**
         * The "YearEndName" key is stored as dateTime. It is plain text naming the period, not a
         * parsed date, and getDateTime() returns it unchanged.
         */
        @SerializedName("YearEndName")
        @Expose
        private String dateTime;

        @SerializedName("Debtors")
        @Expose
        private String debtors;

        @SerializedName("ExceptionalIncome_Expenses")
        @Expose
        private String exceptIncomeExpenses;

        @SerializedName("FExchDiff")
        @Expose
        private String fexchDiff;

        @SerializedName("Inventory")
        @Expose
        private String inventory;

        @SerializedName("Minority_interest")
        @Expose
        private String minorityInterest;

        @SerializedName("Misc_Exps_Not_Wo")
        @Expose
        private String miscExpsNotWo;

        @SerializedName("Net_Cash_inflow_outflow")
        @Expose
        private String netCashInflowOutFlow;

        @SerializedName("Opening_cash")
        @Expose
        private String openingCash;

        @SerializedName("Others_CF")
        @Expose
        private String otherCf;

        @SerializedName("Other_ConsItems")
        @Expose
        private String otherConsItems;

        @SerializedName("Other_Dir_exps")
        @Expose
        private String otherDirExps;

        /**
         * The "Profit_after_tax" key is kept under the short field name pat.
         */
        @SerializedName("Profit_after_tax")
        @Expose
        private String pat;

        @SerializedName("Profit_bef_tax")
        @Expose
        private String profitBefTax;

        @SerializedName("Share_Associate")
        @Expose
        private String shareAssociate;

        @SerializedName("Tax_paid")
        @Expose
        private String taxPaid;

        @SerializedName("Taxation")
        @Expose
        private String taxation;

        @SerializedName("Total_Applications_Nf")
        @Expose
        private String totalAppNf;

        /**
         * Gson calls this no-arg constructor, so fields for keys the JSON omits keep their Java
         * default of null, and any getter below may return null.
         */
        public CashFlowItem() {
        }

        public final String getAdjustmentTotal() {
            return this.adjustmentTotal;
        }

        public final String getCashFlowAfterWc() {
            return this.cashFlowAfterWc;
        }

        public final String getCashFromFinancing() {
            return this.cashFromFinancing;
        }

        public final String getCashFromInvestment() {
            return this.cashFromInvestment;
        }

        public final String getCashFromOperation() {
            return this.cashFromOperation;
        }

        public final String getChangeWCTotal() {
            return this.changeWCTotal;
        }

        public final String getClosingCash() {
            return this.closingCash;
        }

        public final String getDateTime() {
            return this.dateTime;
        }

        public final String getFexchDiff() {
            return this.fexchDiff;
        }

        /**
         * Returned as sent. Nothing checks it against the three activity totals or against the gap
         * between opening and closing cash.
         */
        public final String getNetCashInflowOutFlow() {
            return this.netCashInflowOutFlow;
        }

        public final String getOpeningCash() {
            return this.openingCash;
        }

        public final String getOtherCf() {
            return this.otherCf;
        }

        public final String getOtherDirExps() {
            return this.otherDirExps;
        }

        public final String getProfitBefTax() {
            return this.profitBefTax;
        }

        public final String getTaxPaid() {
            return this.taxPaid;
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public final List<CashFlowItem> getDisplayData() {
        return this.displayData;
    }
}
