/*
 * Gson model for an app configuration reply: a "success" flag, "msg" text and a "data" array of
 * config entries. Each entry carries ad toggles, per-format ad counts, version and forced-update
 * fields, and an update message. Every value, counts and flags included, is kept as the raw JSON
 * string, so callers must parse it themselves.
 */
package app.corporate;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class AppConfigResponse {

    @SerializedName("data")
    private List<AppConfigItem> data = new ArrayList();

    @SerializedName("msg")
    private String msg;

    @SerializedName("success")
    private String success;

    /**
     * One config entry. Counts, toggles and the forced-update flag all stay as text, and nothing
     * in this class converts, defaults or validates them. Any key missing from the JSON leaves its
     * field null.
     */
    public final class AppConfigItem {

        @SerializedName("app_id")
        private String app_id;

        @SerializedName("appopen_ad_count")
        private String appopen_ad_count;

        @SerializedName("banner_ad")
        private String banner_ad;

        /**
         * Holds the version text exactly as sent. No parsing or ordering is applied here, so any
         * comparison with the installed version is up to the caller.
         */
        @SerializedName("current_version")
        private String current_version;

        @SerializedName("full_screen_ad")
        private String full_screen_ad;

        @SerializedName("fullscreen_ad_count")
        private String fullscreen_ad_count;

        @SerializedName("id")
        private String id;

        @SerializedName("is_force_update")
        private String is_force_update;

        @SerializedName("native_ad")
        private String native_ad;

        @SerializedName("native_ad_count")
        private String native_ad_count;

        @SerializedName("source")
        private String source;

        @SerializedName("update_text")
        private String update_text;

        public AppConfigItem() {
        }

        public final String getAppopenAdCount() {
            return this.appopen_ad_count;
        }

        public final String getBannerAd() {
            return this.banner_ad;
        }

        public final String getCurrentVersion() {
            return this.current_version;
        }

        public final String getFullScreenAd() {
            return this.full_screen_ad;
        }

        public final String getFullscreenAdCount() {
            return this.fullscreen_ad_count;
        }

        public final String getNativeAd() {
            return this.native_ad;
        }

        public final String getNativeAdCount() {
            return this.native_ad_count;
        }

        public final String getSource() {
            return this.source;
        }

        public final String getUpdateText() {
            return this.update_text;
        }

        public final String getIsForceUpdate() {
            return this.is_force_update;
        }
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes are seen by every holder
     * of this response.
     */
    public final List<AppConfigItem> getData() {
        return this.data;
    }

    public final String getSuccess() {
        return this.success;
    }
}
