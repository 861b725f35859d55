/*
 * Inflates the search screen from activity_search and binds its cancel bar, result list, search
 * field, server-error view and no-data container. inflate checks five child ids in order and
 * builds the binding from the first four. It then sets idNoDataExist afterwards, which is why that
 * field is not final. The search field is exposed as both idSearch and etSearch, which point at
 * the same object.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrotra.fundamentalscreener.R;
import com.google.android.gms.internal.ads.LayoutServerErrorBinding;
import com.dalrotra.stockscreener.utils.SearchEditText;

import app.util.ViewUtils;

public final class SearchListBinding {
    public final LinearLayout searchContainer;

    public final RecyclerView recyclerView;

    public final SearchEditText searchEditText;

    public final LayoutServerErrorBinding stateView;

    public SearchListBinding(LinearLayout root, LinearLayout searchContainer, RecyclerView recyclerView, SearchEditText searchEditText, LayoutServerErrorBinding stateView) {
        this.searchContainer = searchContainer;
        this.recyclerView = recyclerView;
        this.searchEditText = searchEditText;
        this.stateView = stateView;
        this.root = root;
        this.idLLCancel = searchContainer;
        this.idRvSearch = recyclerView;
        this.idSearch = searchEditText;
        this.etSearch = searchEditText;
        this.serverErrorView = stateView;
    }

    /** The same views under the names the search screens use, and the no-data view. */
    public final LinearLayout root;

    public final LinearLayout idLLCancel;

    public final RecyclerView idRvSearch;

    public final SearchEditText idSearch;

    public final SearchEditText etSearch;

    public final LayoutServerErrorBinding serverErrorView;

    /**
     * Set by inflate just after construction; it stays null for a binding built directly with the
     * constructor.
     */
    public ContainerBinding idNoDataExist;

    /**
     * Returns the same object as the root field.
     */
    public LinearLayout getRoot() {
        return root;
    }

    public static SearchListBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so layout_ attributes on the layout's root element are not
        // turned into layout params at this point.
        View view = inflater.inflate(R.layout.activity_search, null, false);
        // id tracks the current lookup. For example, when only idNoDataExist is missing, four
        // checks pass and the message names idNoDataExist.
        int id = R.id.idLLCancel;
        LinearLayout idLLCancel = ViewUtils.findChildViewById(view, id);
        if (idLLCancel != null) {
            id = R.id.idRvSearch;
            RecyclerView idRvSearch = ViewUtils.findChildViewById(view, id);
            if (idRvSearch != null) {
                id = R.id.idSearch;
                SearchEditText idSearch = ViewUtils.findChildViewById(view, id);
                if (idSearch != null) {
                    id = R.id.serverErrorView;
                    View serverErrorView = ViewUtils.findChildViewById(view, id);
                    if (serverErrorView != null) {
                        id = R.id.idNoDataExist;
                        View idNoDataExist = ViewUtils.findChildViewById(view, id);
                        if (idNoDataExist != null) {
                            // The constructor takes no no-data view, so the binding is built first
                            // and that field is filled on the next line; ContainerBinding.bind
                            // throws ClassCastException if that view is not a LinearLayout.
                            SearchListBinding binding = new SearchListBinding((LinearLayout) view, idLLCancel, idRvSearch,
                                    idSearch, LayoutServerErrorBinding.bind(serverErrorView));
                            binding.idNoDataExist = ContainerBinding.bind(idNoDataExist);
                            return binding;
                        }
                    }
                }
            }
        }
        // Reached from the first failed lookup of the five.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
