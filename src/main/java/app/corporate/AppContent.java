/*
 * Gson model for one content block: a title, the description text (returned by getContentData) and
 * a content type, plus a nested list of app entries under "apps". Each AppInfo holds a listed
 * app's name, description, icon, package name and store link. It also offers mutators that, after
 * parsing, overwrite the name and replace the id and link with fixed values.
 */
package app.corporate;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class AppContent {

    @SerializedName("apps")
    private List<AppInfo> appsInfoList = new ArrayList();

    @SerializedName("app_id")
    private String appId;

    @SerializedName("content_type")
    private String contentType;

    @SerializedName("created_at")
    private String createdAt;

    /**
     * The JSON "description" key lands in contentData, so look for the description under that
     * name.
     */
    @SerializedName("description")
    private String contentData;

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * Static nested class, so Gson can build it without an enclosing AppContent. Fields whose keys
     * are missing stay null.
     */
    public static final class AppInfo {

        @SerializedName("about_us_id")
        private String aboutUsId;

        @SerializedName("app_desc")
        private String appDesc;

        @SerializedName("app_id")
        private String appId;

        @SerializedName("app_name")
        private String appName;

        @SerializedName("created_at")
        private String createdAt;

        @SerializedName("icon")
        private String icon;

        @SerializedName("id")
        private String id;

        @SerializedName("package_name")
        private String packageName;

        @SerializedName("play_store_link")
        private String playStoreLink;

        @SerializedName("updated_at")
        private String updatedAt;

        public AppInfo() {
        }

        public final String getAppDesc() {
            return this.appDesc;
        }

        public final String getAppId() {
            return this.appId;
        }

        public final String getAppName() {
            return this.appName;
        }

        public final String getIcon() {
            return this.icon;
        }

        public final String getPackageName() {
            return this.packageName;
        }

        public final String getPlayStoreLink() {
            return this.playStoreLink;
        }

        /**
         * Discards the parsed id for good. The object keeps no copy of the JSON value, so the
         * original cannot be restored afterwards.
         */
        public final void resetAppId() {
            this.appId = "-100";
        }

        /**
         * No null or empty check, so passing null replaces the parsed name with null.
         */
        public final void setAppName(String appName) {
            this.appName = appName;
        }

        /**
         * Like resetAppId, replaces the parsed link with a constant, so every entry reset this way
         * ends up with the same link.
         */
        public final void resetPlayStoreLink() {
            this.playStoreLink = "https://play.google.com/store/apps/dev?id=1234567890123456789";
        }
    }

    public final List<AppInfo> getAppsInfoList() {
        return this.appsInfoList;
    }

    public final String getContentData() {
        return this.contentData;
    }

    public final String getTitle() {
        return this.title;
    }
}
