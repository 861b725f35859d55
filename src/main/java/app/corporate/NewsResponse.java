/*
 * Wraps a news list reply that Gson fills: the success key into status, msg into message, a url, a
 * page count and the items under data.
 */
package app.corporate;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class NewsResponse {

    public final String getMessage() {
        return this.message;
    }

    public final List<NewsItem2> getNewsListModels() {
        return this.newsListModels;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getUrl() {
        return this.url;
    }


    @SerializedName("success")
    private String status;

    /**
     * An int, so a reply without total_page leaves it at 0.
     */
    @SerializedName("total_page")
    private int totalPages;

    @SerializedName("url")
    private String url;

    @SerializedName("data")
    private List<NewsItem2> newsListModels = new ArrayList<>();

    @SerializedName("msg")
    private String message;
}
