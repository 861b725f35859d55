/*
 * Holds one news article that Gson fills from JSON: title, link, source, source image, publication
 * date and source URL, each a String. Getters cover all but the source URL.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class NewsArticle2 implements Serializable {

    /**
     * Returns the Link key's value, which is kept apart from the SourceUrl field.
     */
    public final String getLink() {
        return this.link;
    }

    public final String getPubdate() {
        return this.pubdate;
    }

    public final String getSource() {
        return this.source;
    }

    public final String getSourceImage() {
        return this.sourceImage;
    }

    public final String getTitle() {
        return this.title;
    }


    @Expose
    @SerializedName("SourceUrl")
    private String sourceUrl;

    @Expose
    @SerializedName("SourceImage")
    private String sourceImage;

    /**
     * Kept as the raw Pubdate text; any date formatting is left to callers.
     */
    @Expose
    @SerializedName("Pubdate")
    private String pubdate;

    @Expose
    @SerializedName("Title")
    private String title;

    @Expose
    @SerializedName("Source")
    private String source;

    @Expose
    @SerializedName("Link")
    private String link;
}
