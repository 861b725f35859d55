/*
 * Inflates the small native ad template from native_small_template_view and keeps the views an ad
 * is shown in: the NativeAdView, icon, primary and secondary texts, rating bar and call-to-action
 * button. The two-argument inflate checks eleven required child ids in a fixed order and throws a
 * NullPointerException naming the first one missing. The three-argument form wraps it and adds the
 * root to the parent only when asked.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.dalrotra.fundamentalscreener.R;

import app.util.ViewUtils;

public final class NativeSmallAdBinding {
    @NonNull
    public final AppCompatButton callToAction;

    @NonNull
    public final ImageView icon;

    /**
     * The Google Mobile Ads NativeAdView, found as a child of the root rather than being the root
     * itself.
     */
    @NonNull
    public final NativeAdView adView;

    @NonNull
    public final AppCompatTextView primaryText;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final AppCompatTextView secondaryText;

    /**
     * The inflated top view; inflate casts it to LinearLayout.
     */
    @NonNull
    public final LinearLayout root;

    /** adView again, under its layout id. */
    @NonNull
    public final NativeAdView nativeAdView;

    public NativeSmallAdBinding(@NonNull LinearLayout rootView,
                                 @NonNull AppCompatButton cta,
                                 @NonNull ImageView icon,
                                 @NonNull NativeAdView nativeAdView,
                                 @NonNull AppCompatTextView primary,
                                 @NonNull RatingBar ratingBar,
                                 @NonNull AppCompatTextView secondary) {
        this.root = rootView;
        this.callToAction = cta;
        this.icon = icon;
        this.adView = nativeAdView;
        this.nativeAdView = nativeAdView;
        this.cta = cta;
        this.primaryText = primary;
        this.ratingBar = ratingBar;
        this.secondaryText = secondary;
    }

    /** callToAction again, under its layout id. */
    @NonNull
    public final AppCompatButton cta;

    /**
     * Returns the same object as the root field, for code that expects a getRoot accessor.
     */
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /** The inflate of generated bindings: inflates, then adds the row to the parent if asked. */
    @NonNull
    public static NativeSmallAdBinding inflate(@NonNull LayoutInflater inflater,
                                               @NonNull ViewGroup parent, boolean attachToParent) {
        // Always inflates detached first, so the root has no parent until the optional addView
        // below.
        NativeSmallAdBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            // addView throws IllegalStateException if the root already has a parent, so callers
            // that attach the view themselves pass false.
            parent.addView(binding.root);
        }
        return binding;
    }

    @NonNull
    public static NativeSmallAdBinding inflate(@NonNull LayoutInflater inflater,
                                               @NonNull ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params; here parent may be any
        // ViewGroup, unlike the RecyclerView-only inflates elsewhere.
        View view = inflater.inflate(R.layout.native_small_template_view, parent, false);

        // id tracks the view being checked so that the final exception names it. For example, with
        // row_two missing, the nine earlier checks pass, id is R.id.row_two, and the message ends
        // with that resource's name.
        int id = R.id.ad_notification_view;
        // The ad label, the background, content, headline and row_two layouts must exist for
        // inflate to succeed, but no field stores them.
        AppCompatTextView adNotificationView = ViewUtils.findChildViewById(view, R.id.ad_notification_view);
        if (adNotificationView != null) {
            id = R.id.background;
            ConstraintLayout background = ViewUtils.findChildViewById(view, R.id.background);
            if (background != null) {
                id = R.id.content;
                ConstraintLayout content = ViewUtils.findChildViewById(view, R.id.content);
                if (content != null) {
                    id = R.id.cta;
                    AppCompatButton cta = ViewUtils.findChildViewById(view, R.id.cta);
                    if (cta != null) {
                        id = R.id.headline;
                        LinearLayoutCompat headline = ViewUtils.findChildViewById(view, R.id.headline);
                        if (headline != null) {
                            id = R.id.icon;
                            ImageView icon = ViewUtils.findChildViewById(view, R.id.icon);
                            if (icon != null) {
                                id = R.id.native_ad_view;
                                NativeAdView nativeAdView = ViewUtils.findChildViewById(view, R.id.native_ad_view);
                                if (nativeAdView != null) {
                                    id = R.id.primary;
                                    AppCompatTextView primary = ViewUtils.findChildViewById(view, R.id.primary);
                                    if (primary != null) {
                                        id = R.id.rating_bar;
                                        RatingBar ratingBar = ViewUtils.findChildViewById(view, R.id.rating_bar);
                                        if (ratingBar != null) {
                                            id = R.id.row_two;
                                            LinearLayoutCompat rowTwo = ViewUtils.findChildViewById(view, R.id.row_two);
                                            if (rowTwo != null) {
                                                id = R.id.secondary;
                                                AppCompatTextView secondary = ViewUtils.findChildViewById(view, R.id.secondary);
                                                if (secondary != null) {
                                                    // The argument order must match the constructor:
                                                    // root, cta, icon, nativeAdView, primary, ratingBar,
                                                    // secondary.
                                                    return new NativeSmallAdBinding((LinearLayout) view, cta, icon, nativeAdView,
                                                            primary, ratingBar, secondary
                                                    );
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the int id into its readable resource name, and it runs only on
        // this failure path.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }
}
