/*
 * Inflates one corporate-action row from rv_stock_corp_action and keeps the card plus the
 * security-name, ex-date and record-date texts. The three-argument inflate delegates to the
 * RecyclerView form and then adds the row to the parent only when asked. The two-argument form
 * walks nine required child ids in order and throws a NullPointerException naming the first one
 * that is missing.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotra.fundamentalscreener.R;

import app.util.ViewUtils;

public final class CorporateActionBinding {
    public final CardView cardView;

    public final TextView exDateText;

    public final TextView recordDateText;

    public final TextView securityNameText;

    public final LinearLayout root;

    /**
     * Arguments are matched by position; inflate passes textView2, textView4 and textView5, which
     * were found under idTvExDate, idTvRecordDate and idTvSecurityName.
     */
    public CorporateActionBinding(LinearLayout rootView,
                                   CardView cvBusinessNews,
                                   TextView idTvExDate,
                                   TextView idTvRecordDate,
                                   TextView idTvSecurityName) {
        this.root = rootView;
        this.cardView = cvBusinessNews;
        this.exDateText = idTvExDate;
        this.recordDateText = idTvRecordDate;
        this.securityNameText = idTvSecurityName;
    }

    /** The three-argument inflate of generated bindings; the row is added to the parent only if asked. */
    public static CorporateActionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // The cast requires parent to be a RecyclerView; any other ViewGroup throws
        // ClassCastException before anything is inflated.
        CorporateActionBinding binding = inflate(inflater, (RecyclerView) parent);
        // The row is always inflated detached, so it gains a parent only here. If it is later
        // added again elsewhere, for example by the RecyclerView itself, ViewGroup.addView throws
        // IllegalStateException because the row already has a parent.
        if (attachToParent) {
            parent.addView(binding.root);
        }
        return binding;
    }

    public static CorporateActionBinding inflate(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
        // parent only supplies layout params here, because attachToRoot is false.
        View view = inflater.inflate(R.layout.rv_stock_corp_action, parent, false);
        // id is updated before every lookup so that the exception at the end reports the exact
        // view that was absent.
        int id = R.id.cvBusinessNews;

        final CardView cardView = ViewUtils.findChildViewById(view, R.id.cvBusinessNews);
        if (cardView != null) {

            // The source icon, time layout, date text, news text and time icon must exist for
            // inflation to succeed, but no field holds them.
            id=R.id.idIvSource;
            final ImageView imageView = ViewUtils.findChildViewById(view, R.id.idIvSource);
            if (imageView != null) {

                id=R.id.idLLTime;
                final LinearLayout linearLayout = ViewUtils.findChildViewById(view, R.id.idLLTime);
                if (linearLayout != null) {

                    id=R.id.idTvDate;
                    final TextView textView = ViewUtils.findChildViewById(view, R.id.idTvDate);
                    if (textView != null) {

                        id=R.id.idTvExDate;
                        final TextView textView2 = ViewUtils.findChildViewById(view, R.id.idTvExDate);
                        if (textView2 != null) {

                            id=R.id.idTvNews;
                            final TextView textView3 = ViewUtils.findChildViewById(view, R.id.idTvNews);
                            if (textView3 != null) {

                                id=R.id.idTvRecordDate;
                                final TextView textView4 = ViewUtils.findChildViewById(view, R.id.idTvRecordDate);
                                if (textView4 != null) {

                                    id=R.id.idTvSecurityName;
                                    final TextView textView5 = ViewUtils.findChildViewById(view, R.id.idTvSecurityName);
                                    if (textView5 != null) {

                                        id=R.id.ivTime;
                                        final ImageView imageView2 = ViewUtils.findChildViewById(view, R.id.ivTime);
                                        if (imageView2 != null) {


                                            // Reached only after all nine lookups have returned
                                            // non-null.
                                            return new CorporateActionBinding((LinearLayout) view, cardView, textView2, textView4, textView5);

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if idTvNews were absent, the chain would stop at that check with id still
        // equal to R.id.idTvNews, and the message would name that view.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
