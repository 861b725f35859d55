/*
 * Holds one balance-sheet payload as Gson reads it: the outer object keeps the "DisplayData"
 * array, and each element becomes a BalanceSheetItem whose fields are filled from the JSON keys
 * named in @SerializedName. All figures stay as the raw strings received, so any numeric parsing
 * or formatting is left to the caller. A key missing from the JSON leaves its field null. Both
 * classes are Serializable, so a parsed response can be passed on whole.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class BalanceSheetResponse implements Serializable {

    /**
     * Starts as an empty list, so when the key is absent callers can iterate without a null check.
     * An explicit JSON null still replaces it with null.
     */
    @SerializedName("DisplayData")
    @Expose
    private List<BalanceSheetItem> displayData = new ArrayList<BalanceSheetItem>();

    /**
     * Returns the live list rather than a copy, so a caller's changes alter this response.
     */
    public List<BalanceSheetItem> getDisplayData() {
        return displayData;
    }

    /**
     * One element of the DisplayData array. A JSON number is read into a String field as text, so
     * 1250.5 sent as a number arrives here as "1250.5".
     */
    public static final class BalanceSheetItem implements Serializable {
        @SerializedName("Share_Capital")
        @Expose
        private String shareCapital;
        /**
         * Gson matches the key character for character, "Sharehoders" included, so changing this
         * string would stop the field from being filled.
         */
        @SerializedName("Sharehoders_funds")
        @Expose
        private String shareHoldersFunds;
        @SerializedName("Reserve")
        @Expose
        private String reserve;
        @SerializedName("Minority_Interest")
        @Expose
        private String minorityInterest;
        @SerializedName("Share_Warr_Outstanding")
        @Expose
        private String shareWarrOutStanding;
        @SerializedName("Investments_Nf")
        @Expose
        private String investmentNf;
        @SerializedName("Net_Def_Tax_Nf")
        @Expose
        private String netDefTaxNf;
        @SerializedName("Trade_Payables")
        @Expose
        private String tradePayables;
        @SerializedName("St_Borrowings")
        @Expose
        private String stBorrowings;
        @SerializedName("Other_Noc_Assets")
        @Expose
        private String otherNocAssets;
        @SerializedName("Total_Nonassets")
        @Expose
        private String totalNonAssets;
        @SerializedName("Misc_Exps_Not_Wo")
        @Expose
        private String miscExpsNotWo;
        @SerializedName("Total_Nonliab")
        @Expose
        private String totalNonLiab;
        @SerializedName("Inventory")
        @Expose
        private String inventory;
        @SerializedName("Oth_Lt_Liab")
        @Expose
        private String othLtLiab;
        @SerializedName("Lt_Loanadv")
        @Expose
        private String ltLoanadv;
        @SerializedName("Ltrm_Borrowing")
        @Expose
        private String ltrmBorrowing;
        @SerializedName("Lt_Trade_Payables")
        @Expose
        private String ltTradePayables;
        @SerializedName("Current_Liabilities_Nf")
        @Expose
        private String currentLiablitiesNf;
        /**
         * Bound by the key "Currant_Assets_Nf" as spelled; the field name plays no part in
         * binding.
         */
        @SerializedName("Currant_Assets_Nf")
        @Expose
        private String currentAssetsNf;
        @SerializedName("Lt_Provisions")
        @Expose
        private String ltProvisions;
        @SerializedName("Cash_Bank")
        @Expose
        private String cashBank;
        @SerializedName("Current_Others_Nf")
        @Expose
        private String currentOtherNf;
        /**
         * Filled from the provisions key "Current_Laib_Prov_Nf", not from
         * "Current_Liabilities_Nf", which goes to currentLiablitiesNf above.
         */
        @SerializedName("Current_Laib_Prov_Nf")
        @Expose
        private String currentLiabilities;
        @SerializedName("Total_Applications_Nf")
        @Expose
        private String totalAppNf;
        @SerializedName("Current_Investments")
        @Expose
        private String currentInvestments;
        @SerializedName("Debtors")
        @Expose
        private String debtors;
        /**
         * Bound to the key exactly as written, "Sounces" included.
         */
        @SerializedName("Total_Sounces_Funds_Nf")
        @Expose
        private String totalSourceFundsNf;
        @SerializedName("Fixed_Assets")
        @Expose
        private String fixedAssets;
        @SerializedName("Provisions")
        @Expose
        private String provisions;
        /**
         * Holds the "YearEndName" text, so despite its name this is the year-end label the server
         * sends, not a parsed date or time.
         */
        @SerializedName("YearEndName")
        @Expose
        private String dateTime;


        public String getShareCapital() {
            return shareCapital;
        }


        public String getShareHoldersFunds() {
            return shareHoldersFunds;
        }


        public String getReserve() {
            return reserve;
        }

        public String getMinorityInterest() {
            return minorityInterest;
        }


        public String getShareWarrOutStanding() {
            return shareWarrOutStanding;
        }


        public String getInvestmentNf() {
            return investmentNf;
        }

        public String getNetDefTaxNf() {
            return netDefTaxNf;
        }


        public String getOtherNocAssets() {
            return otherNocAssets;
        }


        public String getTotalNonAssets() {
            return totalNonAssets;
        }


        public String getMiscExpsNotWo() {
            return miscExpsNotWo;
        }


        public String getTotalNonLiab() {
            return totalNonLiab;
        }


        public String getInventory() {
            return inventory;
        }


        public String getOthLtLiab() {
            return othLtLiab;
        }


        public String getLtLoanadv() {
            return ltLoanadv;
        }

        public String getLtrmBorrowing() {
            return ltrmBorrowing;
        }


        public String getLtTradePayables() {
            return ltTradePayables;
        }


        public String getCurrentAssetsNf() {
            return currentAssetsNf;
        }


        public String getLtProvisions() {
            return ltProvisions;
        }


        public String getCashBank() {
            return cashBank;
        }


        public String getCurrentOtherNf() {
            return currentOtherNf;
        }


        public String getTotalAppNf() {
            return totalAppNf;
        }


        public String getCurrentInvestments() {
            return currentInvestments;
        }


        public String getDebtors() {
            return debtors;
        }


        public String getTotalSourceFundsNf() {
            return totalSourceFundsNf;
        }


        public String getFixedAssets() {
            return fixedAssets;
        }

        public String getDateTime() {
            return dateTime;
        }

    }

}
