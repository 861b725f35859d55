/*
 * Inflates one deal row and keeps its root layout and three text views, publishing each text view
 * under two field names so both sets of callers reach the same objects. inflate looks the children
 * up one at a time, stopping at the first one that is absent, and throws an exception carrying
 * that id's resource name. The constructor only stores references. A caller that builds the holder
 * directly therefore skips every lookup check.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalrotra.fundamentalscreener.R;

import app.util.ViewUtils;

/**
 * Holds the views of one bulk or block deal row (block_deal_item): the client, what was bought or
 * sold at what price, and the date.
 */
public final class BlockDealItemBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView idTvSecurityName;

    @NonNull
    public final TextView idTvSoldBoughtValue;

    @NonNull
    public final TextView idTvDate;

    /** The same views under the names the stock deals list uses. */
    @NonNull
    public final TextView securityName;

    @NonNull
    public final TextView soldBoughtValue;

    @NonNull
    public final TextView tvDate;

    /**
     * No lookup or null check happens here, so the views handed in are stored exactly as given.
     */
    public BlockDealItemBinding(@NonNull LinearLayout root, @NonNull TextView idTvSecurityName,
                                @NonNull TextView idTvSoldBoughtValue, @NonNull TextView idTvDate) {
        this.root = root;
        this.idTvSecurityName = idTvSecurityName;
        this.idTvSoldBoughtValue = idTvSoldBoughtValue;
        this.idTvDate = idTvDate;
        // securityName, soldBoughtValue and tvDate hold the same objects as the id-prefixed
        // fields. Setting text through either name changes the one view on screen.
        this.securityName = idTvSecurityName;
        this.soldBoughtValue = idTvSoldBoughtValue;
        this.tvDate = idTvDate;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BlockDealItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent goes straight to the inflater, and the result is cast to LinearLayout
        // further down. The lookups below all search under this returned view.
        View view = inflater.inflate(R.layout.block_deal_item, parent, attachToParent);
        // id always holds the id being looked up, so the throw after the nested ifs names the
        // first view that was not found. For example, if the sold/bought view is absent, id is
        // R.id.idTvSoldBoughtValue when control falls through.
        int id = R.id.idTvSecurityName;
        TextView idTvSecurityName = ViewUtils.findChildViewById(view, id);
        if (idTvSecurityName != null) {
            id = R.id.idTvSoldBoughtValue;
            TextView idTvSoldBoughtValue = ViewUtils.findChildViewById(view, id);
            if (idTvSoldBoughtValue != null) {
                id = R.id.idTvDate;
                TextView idTvDate = ViewUtils.findChildViewById(view, id);
                if (idTvDate != null) {
                    return new BlockDealItemBinding((LinearLayout) view, idTvSecurityName, idTvSoldBoughtValue, idTvDate);
                }
            }
        }
        // Reached only when one of the three lookups returned null. getResourceName turns the int
        // id into its "package:type/name" text for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
