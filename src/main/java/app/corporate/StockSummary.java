/*
 * Keeps a stock's id, name and slug from the keys ID, Name and Slug, plus IsMyStock, all as
 * Strings that Gson fills.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class StockSummary implements Serializable {

    public final String getID() {
        return this.ID;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSlug() {
        return this.slug;
    }


    @Expose
    @SerializedName("Slug")
    private String slug;


    @Expose
    @SerializedName("ID")
    private String ID;

    @Expose
    @SerializedName("Name")
    private String name;

    /**
     * A String, so a JSON true arrives as "true" rather than a boolean.
     */
    @Expose
    @SerializedName("IsMyStock")
    private String isMyStock;
}
