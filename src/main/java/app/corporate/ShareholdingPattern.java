/*
 * Holds a shareholding pattern as a list of PatternEntry rows that Gson fills from the DisplayData
 * key. Each row carries one period's figures as Strings, under keys such as DII, FII_FPI,
 * tpTotalpublic and pshFtotalpromoter, and every row field has a getter. The outer object exposes
 * only the list.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ShareholdingPattern implements Serializable {

    public final static class PatternEntry implements Serializable {

        /**
         * Returns the DateEndName value, since the dateEnd field is mapped to that key and not to
         * DateEnd.
         */
        public final String getDateEnd() {
            return this.dateEnd;
        }

        public final String getDii() {
            return this.dii;
        }

        /**
         * Filled from the key FII_FPI; the underscore must match exactly for Gson to fill it.
         */
        public final String getFiiFpi() {
            return this.fiiFpi;
        }

        /**
         * Filled from pshFtotalpromoter, a separate key from tpFtotalpromoter behind
         * getTpFtotalpromoter.
         */
        public final String getPshFtotalpromoter() {
            return this.pshFtotalpromoter;
        }

        public final String getTpADR() {
            return this.tpADR;
        }

        public final String getTpCustodianDRs() {
            return this.tpCustodianDRs;
        }

        public final String getTpFSubtotal() {
            return this.tpFSubtotal;
        }

        public final String getTpFtotalpromoter() {
            return this.tpFtotalpromoter;
        }

        public final String getTpGDR() {
            return this.tpGDR;
        }

        public final String getTpINDSubtotal() {
            return this.tpINDSubtotal;
        }

        public final String getTpNINSubtotal() {
            return this.tpNINSubtotal;
        }

        public final String getTpTotalpublic() {
            return this.tpTotalpublic;
        }


        /**
         * Key names here keep their JSON spelling, including the lowercase tp and psh starts,
         * because Gson matches them case-sensitively.
         */
        @Expose
        @SerializedName("tpCustodianDRs")
        private String tpCustodianDRs;

        @Expose
        @SerializedName("tpFSubtotal")
        private String tpFSubtotal;

        @Expose
        @SerializedName("tpGDR")
        private String tpGDR;

        @Expose
        @SerializedName("DateEndName")
        private String dateEnd;

        @Expose
        @SerializedName("tpADR")
        private String tpADR;

        @Expose
        @SerializedName("DII")
        private String dii;

        @Expose
        @SerializedName("tpFtotalpromoter")
        private String tpFtotalpromoter;

        @Expose
        @SerializedName("tpTotalpublic")
        private String tpTotalpublic;

        @Expose
        @SerializedName("tpINDSubtotal")
        private String tpINDSubtotal;

        @Expose
        @SerializedName("FII_FPI")
        private String fiiFpi;

        @Expose
        @SerializedName("pshFtotalpromoter")
        private String pshFtotalpromoter;

        @Expose
        @SerializedName("tpNINSubtotal")
        private String tpNINSubtotal;
    }


    /**
     * Returns the stored list itself; it is empty, not null, when the reply has no DisplayData
     * key.
     */
    public final List<PatternEntry> getDisplayData() {
        return this.displayData;
    }


    @Expose
    @SerializedName("DisplayData")
    private List<PatternEntry> displayData = new ArrayList<>();
}
