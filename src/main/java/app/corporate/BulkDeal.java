/*
 * Carries one bulk-deal record parsed by Gson, each field filled from the JSON key named in its
 * @SerializedName annotation. Every value, including prices, quantities, percentages and dates,
 * stays the raw String from the payload. Callers must parse numbers and dates themselves and allow
 * for null when a key is absent. Only some fields have getters.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a String, so default Java serialization covers the whole record with no custom
 * handling.
 */
public final class BulkDeal implements Serializable {
    @SerializedName("ParentClientID")
    @Expose
    private String parentClientID;
    @SerializedName("SerialNumber")
    @Expose
    private String serialNumber;
    @SerializedName("Slug")
    @Expose
    private String slug;
    @SerializedName("TransactionFromDate")
    @Expose
    private String transactionFromDate;
    @SerializedName("TransactionToDate")
    @Expose
    private String transactionToDate;
    @SerializedName("TransactionPrice")
    @Expose
    private String transactionPrice;
    @SerializedName("TransactionType")
    @Expose
    private String transactionType;
    @SerializedName("AccordRegulatoryCode")
    @Expose
    private String accordRegulatoryCode;
    @SerializedName("CompanyName")
    @Expose
    private String companyName;
    @SerializedName("ClientID")
    @Expose
    private String clientID;
    /**
     * The field keeps the uppercase name ID, and the key string "ID" must match the payload
     * exactly.
     */
    @SerializedName("ID")
    @Expose
    private String ID;
    @SerializedName("ClientName")
    @Expose
    private String clientName;
    @SerializedName("SecurityID")
    @Expose
    private String securityID;
    @SerializedName("Trader")
    @Expose
    private String trader;
    @SerializedName("HoldingPercent")
    @Expose
    private String holdingPercent;
    @SerializedName("PercentBuySell")
    @Expose
    private String percentBuySell;
    @SerializedName("QuantityBuy")
    @Expose
    private String quantityBuy;
    @SerializedName("QuantitySell")
    @Expose
    private String quantitySell;
    @SerializedName("HoldingBuySell")
    @Expose
    private String holdingBuySell;
    @SerializedName("QuantityType")
    @Expose
    private String quantityType;
    @SerializedName("ProcessDate")
    @Expose
    private String processDate;

    /**
     * Holding maps like the other fields, from the key "Holding", even though it is declared apart
     * from them.
     */
    @SerializedName("Holding")
    @Expose
    private String holding;

    /**
     * Returns the string as received, or null when the payload lacks the key.
     */
    public String getHolding() {
        return holding;
    }

    public String getHoldingBuySell() {
        return holdingBuySell;
    }

    /**
     * The percent is text, so a caller converting it to a number must handle null and non-numeric
     * content.
     */
    public String getHoldingPercent() {
        return holdingPercent;
    }

    public String getProcessDate() {
        return processDate;
    }

    /**
     * Buy and sell quantities arrive as separate strings; nothing here combines them or checks
     * them against QuantityType.
     */
    public String getQuantityBuy() {
        return quantityBuy;
    }

    public String getQuantitySell() {
        return quantitySell;
    }

    public String getQuantityType() {
        return quantityType;
    }

    public String getTrader() {
        return trader;
    }

    /**
     * Only the end of the transaction range has a getter; the start date is filled but read
     * through no method here.
     */
    public String getTransactionToDate() {
        return transactionToDate;
    }

    public String getTransactionType() {
        return transactionType;
    }
}
