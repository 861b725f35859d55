/*
 * Inflates one search-result row from rv_search and keeps the search card, the name text and a
 * container view. Two constructors fill the same fields from different view types. inflate uses
 * the form that takes a CardView and passes the root itself as the container, so after inflate,
 * container and root are the same object.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotra.fundamentalscreener.R;

import app.util.ViewUtils;

public final class SearchItemBinding {
    public final ViewGroup searchCard;

    public final ViewGroup container;

    public final TextView nameText;

    public final RelativeLayout root;

    /**
     * Stores a Spinner as container, which fits the field because Spinner is a ViewGroup; inflate
     * does not call this form.
     */
    public SearchItemBinding(RelativeLayout rootView,
                              LinearLayout cvSearch,
                              Spinner idSpCountry,
                              TextView idTvName) {
        this.root = rootView;
        this.searchCard = cvSearch;
        this.container = idSpCountry;
        this.nameText = idTvName;
    }

    /**
     * The form that inflate uses; containerLayout becomes container.
     */
    public SearchItemBinding(RelativeLayout rootView,
                              CardView cvSearch,
                              TextView idTvName,
                              RelativeLayout containerLayout) {
        this.root = rootView;
        this.searchCard = cvSearch;
        this.nameText = idTvName;
        this.container = containerLayout;
    }

    @NonNull
    public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent, boolean attachToParent) {
        // Casting parent to RecyclerView throws ClassCastException for any other ViewGroup.
        return inflate(inflater, (RecyclerView) parent);
    }

    @NonNull
    public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
                                            @NonNull RecyclerView parent) {
        // Inflated detached, so parent only supplies layout params.
        View view = inflater.inflate(R.layout.rv_search, parent, false);

        int id = R.id.cvSearch;
        CardView cvSearch = ViewUtils.findChildViewById(view, R.id.cvSearch);
        if (cvSearch != null) {
            id = R.id.idTvName;
            TextView idTvName = ViewUtils.findChildViewById(view, R.id.idTvName);
            if (idTvName != null) {
                // view is passed as both root and container after a RelativeLayout cast, which
                // throws ClassCastException for any other root type.
                return new SearchItemBinding((RelativeLayout) view, cvSearch, idTvName, (RelativeLayout) view);
            }
        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }
}
