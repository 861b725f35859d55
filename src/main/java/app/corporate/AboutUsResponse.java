/*
 * Gson model for a reply that carries "success" and "msg" strings, a "base_url" string and a list
 * of AppContent entries read from the "data" array.
 */
package app.corporate;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class AboutUsResponse {

    @SerializedName("data")
    private List<AppContent> aboutUsList = new ArrayList();

    @SerializedName("msg")
    private String message;

    @SerializedName("success")
    private String status;

    @SerializedName("base_url")
    private String url;

    public final List<AppContent> getAboutUsList() {
        return this.aboutUsList;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getUrl() {
        return this.url;
    }
}
