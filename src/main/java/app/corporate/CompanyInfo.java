/*
 * Gson model for a single company profile: descriptive text, sector and industry names with their
 * ids and slugs, and valuation figures such as market cap, EV, trailing PE, PEG ratio, book value
 * per share and yield. Every value, numbers included, is kept as the raw JSON string, and only
 * some fields have getters.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class CompanyInfo implements Serializable {

    @SerializedName("AboutCompanyText")
    @Expose
    private String aboutCompany;

    @SerializedName("BookNavPerShare")
    @Expose
    private String bookNavPerShare;

    @SerializedName("EV")
    @Expose
    private String ev;

    @SerializedName("EVDateEnd")
    @Expose
    private String evDateEnd;

    @SerializedName("ID")
    @Expose
    private String id;

    @SerializedName("Industry")
    @Expose
    private String industry;

    @SerializedName("IndustryID")
    @Expose
    private String industryID;

    @SerializedName("IndustrySlug")
    @Expose
    private String industrySlug;

    /**
     * Holds the "MCAPCategory" text, which is separate from the "MCAP" value below. Nothing here
     * derives one from the other or checks that they agree.
     */
    @SerializedName("MCAPCategory")
    @Expose
    private String mCAPCategory;

    @SerializedName("MCAP")
    @Expose
    private String mCap;

    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("PEGRatio")
    @Expose
    private String pegRatio;

    @SerializedName("Sector")
    @Expose
    private String sector;

    @SerializedName("SectorID")
    @Expose
    private String sectorID;

    @SerializedName("SectorSlug")
    @Expose
    private String sectorSlug;

    @SerializedName("SecuritySlug")
    @Expose
    private String securitySlug;

    @SerializedName("Slug")
    @Expose
    private String slug;

    @SerializedName("TTMPE")
    @Expose
    private String ttmpe;

    /**
     * Stores "TTMYearEnd". The field name says ttmpe but the key says year end, so go by the key
     * when mapping.
     */
    @SerializedName("TTMYearEnd")
    @Expose
    private String ttmpeYearEnd;

    @SerializedName("YearEnd")
    @Expose
    private String yearEnd;

    @SerializedName("Yield")
    @Expose
    private String yield;

    /**
     * All getters return the stored strings unchanged. They give null for a missing key and pass
     * empty or non-numeric text straight through.
     */
    public final String getAboutCompany() {
        return this.aboutCompany;
    }

    public final String getBookNavPerShare() {
        return this.bookNavPerShare;
    }

    public final String getEv() {
        return this.ev;
    }

    public final String getIndustry() {
        return this.industry;
    }

    public final String getMCAPCategory() {
        return this.mCAPCategory;
    }

    public final String getMCap() {
        return this.mCap;
    }

    public final String getPegRatio() {
        return this.pegRatio;
    }

    public final String getSector() {
        return this.sector;
    }

    public final String getTtmpe() {
        return this.ttmpe;
    }

    public final String getYield() {
        return this.yield;
    }
}
