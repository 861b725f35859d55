/*
 * Represents one financial statement row that Gson fills from JSON: sales, EBITDA and profit, each
 * with an ARZG and a QRZG companion, plus market cap, statement name and type, end date and the
 * security's id, name and slug. Every field has a getter except ID and StatementType. All values
 * stay Strings, so every figure must be parsed by the caller.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class FinancialStatement implements Serializable {

    /**
     * Returns the value of the JSON key DateEnd, not a key named Date.
     */
    public final String getDate() {
        return this.date;
    }

    public final String getEbitda() {
        return this.ebitda;
    }

    public final String getEbitdaARZG() {
        return this.ebitdaARZG;

    }

    public final String getEbitdaQRZG() {
        return this.ebitdaQRZG;

    }

    public final String getMarketCap() {
        return this.marketCap;
    }

    public final String getProfit() {
        return this.profit;
    }

    public final String getProfitARZG() {
        return this.profitARZG;

    }

    public final String getProfitQRZG() {
        return this.profitQRZG;
    }

    public final String getSales() {
        return this.sales;
    }

    public final String getSalesARZG() {
        return this.salesARZG;
    }

    public final String getSalesQRZG() {
        return this.salesQRZG;
    }

    public final String getSecurityID() {
        return this.securityID;
    }

    public final String getSecurityName() {
        return this.securityName;
    }

    public final String getSecuritySlug() {
        return this.securitySlug;

    }

    public final String getStatementName() {
        return this.statementName;
    }


    @Expose
    @SerializedName("ID")
    private String id;

    @Expose
    @SerializedName("StatementType")
    private String statementType;

    /**
     * Gson matches keys case-sensitively, so only the exact key SALESARZG fills this field, while
     * profit's companion key is ProfitARZG.
     */
    @Expose
    @SerializedName("SALESARZG")
    private String salesARZG;

    @Expose
    @SerializedName("SecurityID")
    private String securityID;

    @Expose
    @SerializedName("ProfitQRZG")
    private String profitQRZG;

    @Expose
    @SerializedName("Profit")
    private String profit;

    @Expose
    @SerializedName("SecurityName")
    private String securityName;

    @Expose
    @SerializedName("ProfitARZG")
    private String profitARZG;

    /**
     * Filled from the all-capitals key EBITDA; a key spelled Ebitda would leave it null.
     */
    @Expose
    @SerializedName("EBITDA")
    private String ebitda;

    @Expose
    @SerializedName("EBITDAARZG")
    private String ebitdaARZG;

    /**
     * Filled from the key MCap, which getMarketCap returns as text.
     */
    @Expose
    @SerializedName("MCap")
    private String marketCap;

    @Expose
    @SerializedName("SecuritySlug")
    private String securitySlug;

    @Expose
    @SerializedName("DateEnd")
    private String date;

    @Expose
    @SerializedName("SALES")
    private String sales;

    @Expose
    @SerializedName("SALESQRZG")
    private String salesQRZG;

    @Expose
    @SerializedName("EBITDAQRZG")
    private String ebitdaQRZG;

    @Expose
    @SerializedName("StatementName")
    private String statementName;
}
