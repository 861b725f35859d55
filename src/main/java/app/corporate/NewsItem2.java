/*
 * Models one news item that Gson fills from snake_case JSON keys such as content_type and
 * created_at, with no @Expose on any field. Its images arrive as a list of the inner NewsImage
 * type, each read through getImage.
 */
package app.corporate;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class NewsItem2 {

    public final String getContentData() {
        return this.contentData;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final List<NewsImage> getImageDataList() {
        return this.imageDataList;
    }

    public final String getTitle() {
        return this.title;
    }


    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("app_id")
    private String appId;

    @SerializedName("content_type")
    private String contentType;

    /**
     * Filled from the key content, which getContentData returns.
     */
    @SerializedName("content")
    private String contentData;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("id")
    private String id;

    /**
     * Starts empty, so an item without an images key gives an empty list rather than null.
     */
    @SerializedName("images")
    private List<NewsImage> imageDataList = new ArrayList<>();

    @SerializedName("title")
    private String title;

    /**
     * Declared without static, so in Java each NewsImage belongs to an enclosing NewsItem2
     * instance.
     */
    public final class NewsImage {

        public final String getImage() {
            return this.image;
        }


        @SerializedName("image")
        private String image;

        @SerializedName("updated_at")
        private String updatedAt;

        @SerializedName("title")
        private String title;

        @SerializedName("created_at")
        private String createdAt;

        @SerializedName("latest_news_id")
        private String latestNewsId;

        @SerializedName("id")
        private String id;
    }
}
