/*
 * Inflates one upcoming-results row from rv_result_upcoming and keeps its ltp, market-cap, name
 * and rate texts. inflate looks up ten required child ids in order and builds the binding only
 * when all of them are present. Otherwise it throws a NullPointerException naming the first
 * missing id. The class has no attaching form of inflate, so it never adds the row to a parent.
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

public final class ResultUpcomingBinding {
    @NonNull
    public final TextView ltpText;

    @NonNull
    public final TextView marketCapText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView rateText;

    @NonNull
    public final LinearLayout root;

    /**
     * The four texts are ordered ltp, market cap, name, rate, and inflate passes them the same
     * way; swapping two still compiles but binds the wrong view to a field.
     */
    public ResultUpcomingBinding(@NonNull LinearLayout rootView,
                                  @NonNull TextView idTvLtp,
                                  @NonNull TextView idTvMarketCap,
                                  @NonNull TextView idTvName,
                                  @NonNull TextView idTvRate) {
        this.root = rootView;
        this.ltpText = idTvLtp;
        this.marketCapText = idTvMarketCap;
        this.nameText = idTvName;
        this.rateText = idTvRate;
    }

    /**
     * Accepts any ViewGroup as parent, which only supplies layout params because attachToRoot is
     * false.
     */
    @NonNull
    public static ResultUpcomingBinding inflate(@NonNull LayoutInflater inflater,
                                                @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.rv_result_upcoming, parent, false);

        // id is set before each lookup so the failure message names the exact missing view. For
        // example, if idllDateState is absent, seven checks pass, id becomes R.id.idllDateState,
        // and that name is reported.
        int id = R.id.cvBusinessNews;
        // The card, time layout, rate arrow, date-state layout, rate layout and time icon are
        // required for success, but no field keeps them.
        CardView cvBusinessNews = ViewUtils.findChildViewById(view, R.id.cvBusinessNews);
        if (cvBusinessNews != null) {
            id = R.id.idLLTime;
            LinearLayout idLLTime = ViewUtils.findChildViewById(view, R.id.idLLTime);
            if (idLLTime != null) {
                id = R.id.idTvLtp;
                TextView idTvLtp = ViewUtils.findChildViewById(view, R.id.idTvLtp);
                if (idTvLtp != null) {
                    id = R.id.idTvMarketCap;
                    TextView idTvMarketCap = ViewUtils.findChildViewById(view, R.id.idTvMarketCap);
                    if (idTvMarketCap != null) {
                        id = R.id.idTvName;
                        TextView idTvName = ViewUtils.findChildViewById(view, R.id.idTvName);
                        if (idTvName != null) {
                            id = R.id.idTvRate;
                            TextView idTvRate = ViewUtils.findChildViewById(view, R.id.idTvRate);
                            if (idTvRate != null) {
                                id = R.id.idTvRateArrow;
                                TextView idTvRateArrow = ViewUtils.findChildViewById(view, R.id.idTvRateArrow);
                                if (idTvRateArrow != null) {
                                    id = R.id.idllDateState;
                                    LinearLayout idllDateState = ViewUtils.findChildViewById(view, R.id.idllDateState);
                                    if (idllDateState != null) {
                                        id = R.id.idllRate;
                                        LinearLayout idllRate = ViewUtils.findChildViewById(view, R.id.idllRate);
                                        if (idllRate != null) {
                                            id = R.id.ivTime;
                                            ImageView ivTime = ViewUtils.findChildViewById(view, R.id.ivTime);
                                            if (ivTime != null) {
                                                // The root cast to LinearLayout throws
                                                // ClassCastException for any other root type.
                                                return new ResultUpcomingBinding((LinearLayout) view, idTvLtp,
                                                        idTvMarketCap, idTvName, idTvRate);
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

        // Reached from any failed check; the resource-name lookup runs only on this path.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }
}
