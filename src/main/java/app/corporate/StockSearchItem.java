/*
 * Represents one search hit that Gson fills from the keys symbol, name, date and stock_id. Name
 * and symbol have setters, so code can overwrite them after parsing; stock_id is read through
 * getStockId.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class StockSearchItem implements Serializable {
    @Expose
    @SerializedName("symbol")
    private String symbol;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("stock_id")
    private String stockId;

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getStockId() {
        return this.stockId;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public final void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
