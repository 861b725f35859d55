/*
 * Groups a security's listings as Gson reads them: type, name and id, plus a list of Listing
 * entries under the key Listings, each with an exchange name, listing id, symbol, date and id.
 * Three getter pairs return the same fields: getListingsIds with getItems, getExchangeName with
 * getExchange, and getListingID with getSecurityId.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class SecurityGroup implements Serializable {

    public final static class Listing implements Serializable {

        public final String getExchangeName() {
            return this.exchangeName;
        }

        public final String getListingID() {
            return this.listingID;
        }

        /** The exchange name and listing id again, as the overview's SecurityInfoCallback reads them. */
        public final String getExchange() {
            return this.exchangeName;
        }

        public final String getSecurityId() {
            return this.listingID;
        }

        @Expose
        @SerializedName("Date")
        private String date;

        @Expose
        @SerializedName("ListingID")
        private String listingID;

        @Expose
        @SerializedName("ExchangeName")
        private String exchangeName;

        @Expose
        @SerializedName("ListingSymbol")
        private String listingSymbol;

        @Expose
        @SerializedName("ID")
        private String ID;
    }

    /**
     * Returns the stored list itself, the same object getItems returns, so a change through either
     * shows in both.
     */
    public final List<Listing> getListingsIds() {
        return this.listingsIds;
    }

    /** The listings again, as the overview's SecurityInfoCallback reads them. */
    public final List<Listing> getItems() {
        return this.listingsIds;
    }


    @Expose
    @SerializedName("Type")
    private String type;

    /**
     * Starts empty, so a group without a Listings key yields an empty list.
     */
    @Expose
    @SerializedName("Listings")
    private List<Listing> listingsIds = new ArrayList<>();

    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("ID")
    private String ID;
}
