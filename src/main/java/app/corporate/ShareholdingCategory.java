/*
 * Describes one shareholder category that Gson fills from JSON, a category id and name plus a list
 * of ShareHolder rows, each with name, number of shares, percentage and ids. Two public fields,
 * position and selected, sit beside the parsed data. ShareHolder is Serializable too, so a
 * category and its rows can go through Java serialization together.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ShareholdingCategory implements Serializable {
    @Expose
    @SerializedName("CategoryID")
    private String categoryID;

    @Expose
    @SerializedName("CategoryName")
    private String categoryName;

    public final String getCategoryName() {
        return this.categoryName;
    }

    @Expose
    @SerializedName("ShareHolders")
    private List<ShareHolder> shareHolderList = new ArrayList<>();

    public int position;

    public boolean selected;

    public final List<ShareHolder> getShareHolderList() {
        return this.shareHolderList;
    }

    /**
     * Takes a raw ArrayList and stores that very object, so later changes by the caller show in
     * this category.
     */
    public final void setShareHolderList(ArrayList shareHolderList) {
        this.shareHolderList = shareHolderList;
    }

    public final static class ShareHolder implements Serializable {

        @Expose
        @SerializedName("Name")
        private String name;

        public final String getName() {
            return this.name;
        }

        @Expose
        @SerializedName("SecurityName")
        private String securityName;

        @Expose
        @SerializedName("ClientID")
        private String clientID;

        @Expose
        @SerializedName("NumberOfShares")
        private String numberOfShares;

        @Expose
        @SerializedName("IsTotal")
        private String isTotal;

        @Expose
        @SerializedName("Percentage")
        private String percentage;

        public final String getNumberOfShares() {
            return this.numberOfShares;
        }

        public final String getPercentage() {
            return this.percentage;
        }

        @Expose
        @SerializedName("ID")
        private String ID;

        @Expose
        @SerializedName("SecuritySlug")
        private String securitySlug;

        @Expose
        @SerializedName("SecurityID")
        private String securityID;
    }
}
