/*
 * Models a financial-ratio reply whose DisplayData list holds one FinancialRatio row per reported
 * period. Gson fills the list and each row from the keys named in the annotations, and every
 * figure stays a raw String. Many getter names differ from their JSON keys, so the annotation, not
 * the name, tells which payload value a getter returns. Callers parse numbers themselves and must
 * expect null for any key the payload omits.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class FinancialRatioResponse implements Serializable {
    @SerializedName("DisplayData")
    @Expose
    private List<FinancialRatio> displayData = new ArrayList<FinancialRatio>();

    /**
     * Returns the held list itself, not a copy, so callers that sort or filter it change this
     * response.
     */
    public List<FinancialRatio> getDisplayData() {
        return displayData;
    }
    /**
     * Being static, a row carries no hidden outer-instance reference, so Gson can create rows on
     * their own. Each row holds its period label in dateTime along with the ratio and statement
     * values.
     */
    public static final class FinancialRatio implements Serializable{

        public String getInventoryTor() {
            return inventoryTOR;
        }

        public String getMCapSales() {
            return mCapSales;
        }

        public String getNetSales() {
            return netSales;
        }

        public String getNetSalesGrowth() {
            return netSalesGrowth;
        }

        public String getPatGrowth() {
            return patGrowth;
        }

        public String getPatMargin() {
            return patMargin;
        }

        /**
         * Returns the value read from Operating_profit, not from a key named PBIDT.
         */
        public String getPbidt() {
            return pbidt;
        }

        /**
         * Returns the value read from Core_PBITD_Growth.
         */
        public String getPbidtGrowth() {
            return pbidtGrowth;
        }

        public String getPbidtMargin() {
            return pbidtMargin;
        }

        public String getPbit() {
            return pbit;
        }

        public String getPbitMargin() {
            return pbitMargin;
        }

        public String getPbt() {
            return pbt;
        }

        public String getPriceBookRatio() {
            return priceBookRatio;
        }

        public String getPriceCashFlowRatio() {
            return priceCashFlowRatio;
        }

        public String getPriceToEarningRatio() {
            return priceToEarningRatio;
        }

        public String getQuickRatio() {
            return quickRatio;
        }

        public String getRoa() {
            return roa;
        }

        /**
         * Returns roaTotalAssests, which Gson fills from Total_Applications_Nf rather than from an
         * ROA key; getRoa gives the ROA ratio itself.
         */
        public String getRoaTotalAssets() {
            return roaTotalAssests;
        }

        public String getRoce() {
            return roce;
        }

        /**
         * Returns the raw CapitalEmployed figure, while getRoce returns the ROCE ratio.
         */
        public String getRoceCapitalEmployed() {
            return roceCapitalEmployed;
        }

        public String getRoe() {
            return roe;
        }

        /**
         * Returns the value of Profit_after_tax; getRoe returns the ROE ratio.
         */
        public String getRoeProfit() {
            return roeProfit;
        }

        /**
         * Returns the value of Sharehoders_funds.
         */
        public String getRoeWorth() {
            return roeWorth;
        }

        public String getScfRatio() {
            return scfRatio;
        }

        public String getTax() {
            return tax;
        }

        /**
         * Returns Total_Debt_Inclst_Nf. This is distinct from getTotalDebtAssets, which returns
         * DEBT_TA, and from getTotalDebtEquityRatio, which returns Total_Debt_Equity.
         */
        public String getTotalDebt() {
            return totalDebt;
        }

        /**
         * Returns the value read from Asset_Turnover.
         */
        public String getAssetTor() {
            return assetTOR;
        }

        public String getTotalDebtAssets() {
            return totalDebtAssets;
        }

        /**
         * Returns the value read from Adj_Bv.
         */
        public String getBookValuePerShare() {
            return bookValuePerShare;
        }

        public String getTotalDebtEquityRatio() {
            return totalDebtEquityRatio;
        }

        public String getCfPerShare() {
            return cfPerShare;
        }

        public String getTotalSales() {
            return totalSales;
        }

        /**
         * Returns the value read from Currant_Assets_Nf.
         */
        public String getCurrentAssetsNf() {
            return currentAssetsNf;
        }

        /**
         * Returns the value read from the Debtors key.
         */
        public String getTradeReceivables() {
            return tradeReceivables;
        }

        public String getTradePayables() {
            return tradePayables;
        }

        public String getCurrentLiabilities() {
            return currentLiabilities;
        }

        public String getWCapDays() {
            return wCapDays;
        }

        public String getCurrentRatio() {
            return currentRatio;
        }

        /**
         * Returns the YearEndName text as is; no date parsing happens in this class.
         */
        public String getDateTime() {
            return dateTime;
        }

        public String getDaysOfInventory() {
            return daysOfInventory;
        }

        public String getDaysOfReceivables() {
            return daysOfReceivables;
        }

        /**
         * Returns daysOfpayables, with a lowercase p, filled from Payable_days.
         */
        public String getDaysOfPayables() {
            return daysOfpayables;
        }

        public String getDebtorsTor() {
            return debtorsTOR;
        }

        public String getDividendPor() {
            return dividendPOR;
        }

        public String getDps() {
            return dps;
        }

        /**
         * Returns the adjusted figure from ADJUSTED_EPS; getEps returns the reported figure from
         * Reported_EPS.
         */
        public String getEarningPerShare() {
            return earningPerShare;
        }

        public String getEbit() {
            return ebit;
        }

        public String getEbitda() {
            return ebitda;
        }

        public String getEffectiveTax() {
            return effectiveTax;
        }

        public String getEnterpriseValue() {
            return enterpriseValue;
        }

        public String getEps() {
            return eps;
        }

        public String getEpsGrowth() {
            return epsGrowth;
        }

        /**
         * Returns the value read from the key EV_EBITA.
         */
        public String getEvEbidtaRatio() {
            return evEbidtaRatio;
        }

        public String getEvEbitRatio() {
            return evEbitRatio;
        }

        public String getFcfShare() {
            return fcfShare;
        }

        public String getInterest() {
            return interest;
        }

        public String getInterestCover() {
            return interestCover;
        }

        public String getInventory() {
            return inventory;
        }

        /**
         * Each key string must match the payload exactly, case and spelling included. Gson ignores
         * keys it does not know and leaves the field null, so a mismatched key fails silently
         * instead of raising an error.
         */
        @SerializedName("EV_EBITA")
        @Expose
        private String evEbidtaRatio;
        @SerializedName("EV_EBIT")
        @Expose
        private String evEbitRatio;
        @SerializedName("FCF_Share")
        @Expose
        private String fcfShare;
        @SerializedName("Interest")
        @Expose
        private String interest;
        @SerializedName("Interest_Cover")
        @Expose
        private String interestCover;
        @SerializedName("Inventory")
        @Expose
        private String inventory;
        @SerializedName("INVENTORY_TURNOVER")
        @Expose
        private String inventoryTOR;
        /**
         * The field name starts with a lowercase m; the key MCap_Sales decides the mapping.
         */
        @SerializedName("MCap_Sales")
        @Expose
        private String mCapSales;
        @SerializedName("Net_sales")
        @Expose
        private String netSales;
        @SerializedName("Net_Sales_Growth")
        @Expose
        private String netSalesGrowth;
        @SerializedName("PAT_Growth")
        @Expose
        private String patGrowth;
        @SerializedName("PAT_Margin")
        @Expose
        private String patMargin;
        /**
         * The field name pbidt is bound to Operating_profit, so renaming it keeps the mapping but
         * editing the key string breaks it.
         */
        @SerializedName("Operating_profit")
        @Expose
        private String pbidt;
        @SerializedName("Core_PBITD_Growth")
        @Expose
        private String pbidtGrowth;
        @SerializedName("PBITD_Margin")
        @Expose
        private String pbidtMargin;
        @SerializedName("PBIT")
        @Expose
        private String pbit;
        @SerializedName("PBIT_Margin")
        @Expose
        private String pbitMargin;
        @SerializedName("Profit_before_tax")
        @Expose
        private String pbt;
        @SerializedName("PRICE_BV")
        @Expose
        private String priceBookRatio;
        @SerializedName("PCF_RATIO")
        @Expose
        private String priceCashFlowRatio;
        /**
         * The key is the short PER, bound here to the price-to-earnings field.
         */
        @SerializedName("PER")
        @Expose
        private String priceToEarningRatio;
        @SerializedName("QUICK_RATIO")
        @Expose
        private String quickRatio;
        @SerializedName("ROA")
        @Expose
        private String roa;
        /**
         * The key Total_Applications_Nf feeds the field named roaTotalAssests.
         */
        @SerializedName("Total_Applications_Nf")
        @Expose
        private String roaTotalAssests;
        @SerializedName("ROCE")
        @Expose
        private String roce;
        @SerializedName("CapitalEmployed")
        @Expose
        private String roceCapitalEmployed;
        @SerializedName("ROE")
        @Expose
        private String roe;
        @SerializedName("Profit_after_tax")
        @Expose
        private String roeProfit;
        /**
         * The key Sharehoders_funds must match the payload letter for letter for this field to
         * fill.
         */
        @SerializedName("Sharehoders_funds")
        @Expose
        private String roeWorth;
        @SerializedName("SCF_RATIO")
        @Expose
        private String scfRatio;
        @SerializedName("Taxation")
        @Expose
        private String tax;
        /**
         * Total debt comes from Total_Debt_Inclst_Nf, a different key from DEBT_TA and
         * Total_Debt_Equity below.
         */
        @SerializedName("Total_Debt_Inclst_Nf")
        @Expose
        private String totalDebt;
        @SerializedName("DEBT_TA")
        @Expose
        private String totalDebtAssets;
        @SerializedName("Total_Debt_Equity")
        @Expose
        private String totalDebtEquityRatio;
        @SerializedName("Total_gross_sales")
        @Expose
        private String totalSales;
        @SerializedName("Debtors")
        @Expose
        private String tradeReceivables;
        @SerializedName("Trade_Payables")
        @Expose
        private String tradePayables;
        @SerializedName("WCap_Days")
        @Expose
        private String wCapDays;

        /**
         * The key Currant_Assets_Nf must keep the payload's exact spelling.
         */
        @SerializedName("Currant_Assets_Nf")
        @Expose
        private String currentAssetsNf;
        @SerializedName("Current_Laib_Prov_Nf")
        @Expose
        private String currentLiabilities;
        @SerializedName("Current_Ratio")
        @Expose
        private String currentRatio;
        @SerializedName("Adj_Bv")
        @Expose
        private String bookValuePerShare;
        @SerializedName("CF_PerShare")
        @Expose
        private String cfPerShare;

    /**
     * Asset_Turnover belongs to the nested row like the fields around it, despite its outer
     * indentation.
     */
    @SerializedName("Asset_Turnover")
        @Expose
        private String assetTOR;

    /**
     * The period label is kept as a String; ordering rows by it compares text, not dates.
     */
    @SerializedName("YearEndName") /*Date*/
        @Expose
        private String dateTime;

        @SerializedName("Inventory_Days")
        @Expose
        private String daysOfInventory;

        @SerializedName("Receivable_days")
        @Expose
        private String daysOfReceivables;
        @SerializedName("Payable_days")
        @Expose
        private String daysOfpayables;

        @SerializedName("DEBTORS_TURNOVER")
        @Expose
        private String debtorsTOR;
        @SerializedName("DIVIDEND_PAYOUT_PER")
        @Expose
        private String dividendPOR;
        @SerializedName("DPS")
        @Expose
        private String dps;
        /**
         * ADJUSTED_EPS and Reported_EPS are separate keys, so adjusted and reported EPS can differ
         * within the same row.
         */
        @SerializedName("ADJUSTED_EPS")
        @Expose
        private String earningPerShare;
        @SerializedName("EBIT")
        @Expose
        private String ebit;
        @SerializedName("EBITDA")
        @Expose
        private String ebitda;
        @SerializedName("TAX_RATE")
        @Expose
        private String effectiveTax;
        @SerializedName("EV")
        /*Enterprise Value*/
        @Expose
        private String enterpriseValue;
        @SerializedName("Reported_EPS")
        @Expose
        private String eps;
        /**
         * Growth is read from the adjusted-EPS key ADJ_EPS_GROWTH, not derived from the two EPS
         * fields.
         */
        @SerializedName("ADJ_EPS_GROWTH")
        @Expose
        private String epsGrowth;

    }
}
