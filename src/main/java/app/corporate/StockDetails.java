/*
 * Collects one stock's row that Gson fills from JSON, mixing short keys such as l, c, cp and vo
 * with long ratio and growth keys such as ReturnonEquity and 5YHistoricalEPSGrowth. Every value is
 * a String, so ratios, prices and percentages reach callers as text to parse. Getters cover most
 * fields, each returning the stored value unchanged.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class StockDetails implements Serializable {

    public final String getBackground() {
        return this.background;
    }

    public final String getChangePer() {
        return this.changePer;
    }

    public final String getDebttoEquity() {
        return this.debttoEquity;
    }

    public final String getDelPer() {
        return this.delPer;
    }

    public final String getEbitdaMargin() {
        return this.ebitdaMargin;
    }

    public final String getFiveYearHistoricalEPSGrowth() {
        return this.fiveYearHistoricalEPSGrowth;
    }

    public final String getFiveYearHistoricalRevenueGrowth() {
        return this.fiveYearHistoricalRevenueGrowth;
    }

    public final String getFundamentalRanking() {
        return this.fundamentalRanking;
    }

    public final String getFundamentalValue() {
        return this.fundamentalValue;
    }

    public final String getLtp() {
        return this.ltp;
    }

    public final String getOneYearForwardRevenueGrowth() {
        return this.oneYearForwardRevenueGrowth;
    }

    public final String getOneYearHistoricalEPSGrowth() {
        return this.oneYearHistoricalEPSGrowth;
    }

    public final String getRoa() {
        return this.roa;
    }

    public final String getRoce() {
        return this.roce;
    }

    public final String getRoe() {
        return this.roe;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public final String getVolume() {
        return this.volume;
    }


    @Expose
    @SerializedName("color")
    private String color;

    /**
     * Filled from the one-letter key l, which getLtp returns; the key c fills closePrice, a
     * different field.
     */
    @Expose
    @SerializedName("l")
    private String ltp;

    @Expose
    @SerializedName("symbol")
    private String symbol;

    @Expose
    @SerializedName("5YHistoricalRevenueGrowth")
    private String fiveYearHistoricalRevenueGrowth;

    @Expose
    @SerializedName("1YForwardRevenueGrowth")
    private String oneYearForwardRevenueGrowth;

    @Expose
    @SerializedName("fundamentalRanking")
    private String fundamentalRanking;

    /**
     * Filled from DebttoEquity with that exact casing.
     */
    @Expose
    @SerializedName("DebttoEquity")
    private String debttoEquity;

    @Expose
    @SerializedName("stock_id")
    private String stock_id;

    /**
     * Filled from vo and returned by getVolume as text, so a JSON 120000 arrives as "120000".
     */
    @Expose
    @SerializedName("vo")
    private String volume;

    /**
     * Filled from ReturnonAssets, which getRoa returns.
     */
    @Expose
    @SerializedName("ReturnonAssets")
    private String roa;

    @Expose
    @SerializedName("5YHistoricalEPSGrowth")
    private String fiveYearHistoricalEPSGrowth;

    /**
     * Filled from cp and returned by getChangePer.
     */
    @Expose
    @SerializedName("cp")
    private String changePer;

    @Expose
    @SerializedName("NetProfitMargin")
    private String netProfitMargin;

    /**
     * Filled from DELIV_PER, returned by getDelPer.
     */
    @Expose
    @SerializedName("DELIV_PER")
    private String delPer;

    /**
     * Filled from the lowercase background key and returned unchanged by getBackground.
     */
    @Expose
    @SerializedName("background")
    private String background;

    @Expose
    @SerializedName("ROCE")
    private String roce;

    @Expose
    @SerializedName("1YHistoricalEPSGrowth")
    private String oneYearHistoricalEPSGrowth;

    /**
     * Filled from ReturnonEquity, returned by getRoe.
     */
    @Expose
    @SerializedName("ReturnonEquity")
    private String roe;

    @Expose
    @SerializedName("c")
    private String closePrice;

    @Expose
    @SerializedName("fundamentalValue")
    private String fundamentalValue;

    @Expose
    @SerializedName("EBITDAMargin")
    private String ebitdaMargin;


}
