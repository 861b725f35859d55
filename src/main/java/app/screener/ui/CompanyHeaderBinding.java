/*
 * Binds a back button, an icon and a company-name title found under an already inflated root;
 * TabsBinding and WebPanelBinding reuse it for their included header. bind looks the three views
 * up in that order and throws a NullPointerException naming the first one it cannot find.
 */
package app.screener.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalrotra.fundamentalscreener.R;

import app.util.ViewUtils;

public final class CompanyHeaderBinding {
    public final LinearLayout backButton;

    public final ImageView icon;

    public final TextView companyName;

    /** backButton and icon again, under their layout ids. */
    public final LinearLayout ivBack;

    public final ImageView ivIcon;

    /**
     * The parameter order (icon first, then back button) differs from the field order, and bind
     * passes the arguments to match it.
     */
    public CompanyHeaderBinding(ImageView icon, LinearLayout  backButton, TextView companyName) {
        this.backButton = backButton;
        this.icon = icon;
        this.companyName = companyName;
        this.ivBack = backButton;
        this.ivIcon = icon;
        this.search = companyName;
    }

    /** The title again, as the hot stocks screen names it. */
    public final TextView search;

    @NonNull
    public static CompanyHeaderBinding bind(@NonNull View rootView) {

        int id = R.id.ivBack;
        LinearLayout backButton = ViewUtils.findChildViewById(rootView, R.id.ivBack);
        if (backButton != null) {
            id = R.id.ivIcon;
            ImageView icon = ViewUtils.findChildViewById(rootView, R.id.ivIcon);
            if (icon != null) {
                id = R.id.tvCName;
                TextView companyName = ViewUtils.findChildViewById(rootView, R.id.tvCName);
                // Once all three views are found, the cast below throws ClassCastException if
                // rootView is not a RelativeLayout, so a header rooted in another layout type
                // fails here.
                if (companyName != null) {
                    // the root view must be a RelativeLayout
                    RelativeLayout rootLayout = (RelativeLayout) rootView;
                    return new CompanyHeaderBinding(icon, backButton, companyName);
                }
            }
        }

        // id still holds the last id that was tried, so the message names the missing view.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
