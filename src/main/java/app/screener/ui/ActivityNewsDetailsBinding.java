/*
 * Gives typed access to the article screen's views. inflate builds the layout and hands its root
 * to bind, which resolves every view in one pass and binds the header through
 * CompanyHeaderBinding. bind fails with the resource name of the first absent view, so no holder
 * is ever built with a view missing.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.fundamentalscreener.R;

/**
 * The views of one business-news article (layout activity_news_details, BusinessNewsDetailsActivity).
 */
public final class ActivityNewsDetailsBinding {
    /**
     * Private; getRoot is the only accessor.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout adContainerView;

    @NonNull
    public final CompanyHeaderBinding header;

    @NonNull
    public final TextView idBtnReadMore;

    @NonNull
    public final LinearLayout idLLPhotos;

    @NonNull
    public final TextView idTvAuthor;

    @NonNull
    public final TextView idTvDesc;

    @NonNull
    public final TextView idTvTitle;

    @NonNull
    public final ImageView ivNews;

    /**
     * Callable only from bind, after every view has been found.
     */
    private ActivityNewsDetailsBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adContainerView, @NonNull CompanyHeaderBinding header, @NonNull TextView idBtnReadMore, @NonNull LinearLayout idLLPhotos, @NonNull TextView idTvAuthor, @NonNull TextView idTvDesc, @NonNull TextView idTvTitle, @NonNull ImageView ivNews) {
        this.rootView = rootView;
        this.adContainerView = adContainerView;
        this.header = header;
        this.idBtnReadMore = idBtnReadMore;
        this.idLLPhotos = idLLPhotos;
        this.idTvAuthor = idTvAuthor;
        this.idTvDesc = idTvDesc;
        this.idTvTitle = idTvTitle;
        this.ivNews = ivNews;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the root's layout_ attributes become layout params for that parent.
        // attachToRoot stays false, so the returned view is this layout's root, which bind needs.
        View root = inflater.inflate(R.layout.activity_news_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view by its id; the message names the first one that is missing. */
    @NonNull
    public static ActivityNewsDetailsBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block turns each missing view into a single break; id carries the failing id
        // out of it.
        missingId: {
            id = R.id.adContainerView;
            FrameLayout adContainerView = ViewBindings.findChildViewById(rootView, id);
            if (adContainerView == null) {
                break missingId;
            }
            id = R.id.header;
            // The header is looked up as a plain View; its typed form comes from
            // CompanyHeaderBinding.bind.
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            CompanyHeaderBinding header = CompanyHeaderBinding.bind(headerView);
            id = R.id.idBtnReadMore;
            TextView idBtnReadMore = ViewBindings.findChildViewById(rootView, id);
            if (idBtnReadMore == null) {
                break missingId;
            }
            id = R.id.idLLPhotos;
            LinearLayout idLLPhotos = ViewBindings.findChildViewById(rootView, id);
            if (idLLPhotos == null) {
                break missingId;
            }
            id = R.id.idTvAuthor;
            TextView idTvAuthor = ViewBindings.findChildViewById(rootView, id);
            if (idTvAuthor == null) {
                break missingId;
            }
            id = R.id.idTvDesc;
            TextView idTvDesc = ViewBindings.findChildViewById(rootView, id);
            if (idTvDesc == null) {
                break missingId;
            }
            id = R.id.idTvTitle;
            TextView idTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (idTvTitle == null) {
                break missingId;
            }
            id = R.id.ivNews;
            ImageView ivNews = ViewBindings.findChildViewById(rootView, id);
            if (ivNews == null) {
                break missingId;
            }
            // All eight lookups passed here; a root other than a RelativeLayout fails the cast.
            return new ActivityNewsDetailsBinding((RelativeLayout) rootView, adContainerView, header, idBtnReadMore, idLLPhotos, idTvAuthor, idTvDesc, idTvTitle, ivNews);
        }
        // Example: with idTvDesc absent, the lookups through idTvAuthor pass, the sixth breaks,
        // and getResourceName turns the idTvDesc id into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
