/*
 * Gson model for one news item holding a title, description, image, source, posting time and
 * read-more link, each kept as the string from its JSON key.
 */
package app.corporate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class NewsArticle implements Serializable {

    /**
     * Every field starts as "", so getters return an empty string rather than null when a key is
     * missing. An explicit JSON null still overwrites the default.
     */
    @SerializedName("mediaimage")
    @Expose
    private String image = "";

    @SerializedName("ad_link")
    @Expose
    private String readMoreLink = "";

    /**
     * The "time" value is stored but has no getter in this class.
     */
    @SerializedName("time")
    @Expose
    private String postedAgo = "";

    @SerializedName("ad_author")
    @Expose
    private String source = "";

    @SerializedName("ad_description")
    @Expose
    private String details = "";

    @SerializedName("ad_title")
    @Expose
    private String title = "";

    public final String getDetails() {
        return this.details;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getReadMoreLink() {
        return this.readMoreLink;
    }

    public final String getSource() {
        return this.source;
    }

    public final String getTitle() {
        return this.title;
    }
}
