/*
 * Handles the result of a screener data request by branching on the ordinal of its status. Ordinal
 * 0 saves the returned details list to preferences, then either passes it to the fragment's
 * adapter or shows a toast when it is empty, and finally launches the fragment's follow-up.
 * Ordinal 1 launches PleaseWaitCoroutine, and ordinals 2 and 3 log the message and launch
 * ScreenerErrorCoroutine2. Each launch first checks that the fragment is added, is not being
 * removed and has not saved its state, and any other ordinal does nothing.
 */
package app.screen

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.corporate.CorporateActionResponse
import app.corporate.MarketTile
import app.util.AppUtils
import app.util.Prefs
import com.google.gson.Gson
import app.util.hide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.result.AnyApiResult as ApiResult

/**
 * The class is typed as a one-argument function, so it can be passed wherever a callback taking
 * this result type is expected.
 */
internal class ScreenerResultHandler(private val fragment: HomeFragment) : Function1<ApiResult, Unit> {
        override fun invoke(result: ApiResult) {
            // Matching on the ordinal ties each branch to the declaration order of the status
            // constants, so reordering them changes which branch runs.
            when (result.status.ordinal) {
                0 -> {
                    // The server-error view is hidden on every ordinal-0 result, even when the
                    // data turns out to be null.
                    fragment.binding.serverErrorView.root.hide()
                    val screenerData = result.data as CorporateActionResponse?
                    val screenerTypeTemp = "Fundamental"
                    // Because && binds tighter than || and screenerTypeTemp is fixed to
                    // "Fundamental", this first branch runs exactly when the data is non-null;
                    // with null data no branch runs and only the follow-up below executes.
                    when {
                        screenerData != null && screenerTypeTemp == "Fundamental" || screenerTypeTemp == "Indicator" || screenerTypeTemp == "Stock" -> {
                            // The list is saved to preferences before its size is checked, so an
                            // empty list is saved too.
                            screenerData!!.detailsList
                                .let { detailsList ->
                                    Prefs
                                        .getInstance(fragment.requireActivity())
                                        .saveDetailsList(detailsList)
                                    // A new mutable list receives copies of the item references,
                                    // so the adapter is given a list object separate from the one
                                    // just saved.
                                    val detailsList1: MutableList<MarketTile> = ArrayList<MarketTile>()
                                    if (detailsList.size > 0) {
                                        detailsList1.addAll(detailsList)
                                    }
                                    AppUtils.instance
                                        .logMessage(
                                            "ApiRepo getScreenerData : " +
                                                Gson().toJson(screenerData)
                                        )
                                    // For example, a response with zero details shows the toast
                                    // and leaves the adapter untouched, while one with 20 passes
                                    // all 20 to appendItems.
                                    if (detailsList1.size <= 0) {
                                        Toast.makeText(
                                            fragment.requireActivity(),
                                            "Data not found",
                                            Toast.LENGTH_SHORT
                                        )
                                            .show()
                                    } else {
                                        fragment.screenerDataAdapter
                                            .appendItems(detailsList1)
                                        AppUtils.instance
                                            .logMessage(
                                                "detailsList After : " +
                                                        detailsList1.size
                                            )
                                    }
                                }
                        }

                        screenerTypeTemp == "Stock" -> {
                            if (screenerData != null && screenerData.status.equals("1", false)) {
                                screenerData.detailsList
                                    .let { detailsList2 ->
                                        Prefs
                                            .getInstance(fragment.requireActivity())
                                            .saveDetailsList(detailsList2)
                                        AppUtils.instance
                                            .logMessage(
                                                "ApiRepo getScreenerData : " +
                                                        Gson().toJson(screenerData)
                                            )
                                        if (detailsList2.size <= 0) {
                                            Toast
                                                .makeText(
                                                    fragment.requireActivity(),
                                                    "No data found",
                                                    Toast.LENGTH_SHORT
                                                )
                                                .show()
                                        } else {
                                            fragment.screenerDataAdapter
                                                .appendItems(detailsList2)
                                            AppUtils.instance
                                                .logMessage(
                                                    "detailsList After : " +
                                                            detailsList2.size
                                                )
                                        }
                                    }
                            }
                        }
                    }

                    // The follow-up runs only while the fragment is attached, not removing and has
                    // not saved its state. A plain Main-dispatcher scope is used, so it is not cancelled
                    // along with the fragment.
                    if (!(fragment.isStateSaved || fragment.isRemoving || !fragment.isAdded)) {
                        CoroutineScope(Dispatchers.Main).launch(
                            block = { fragment.invoke() }
                        )
                    }
                }

                1 -> {
                    if (!(fragment.isStateSaved || fragment.isRemoving || !fragment.isAdded)) {
                        // Unlike the other branches, this launch uses the fragment's
                        // lifecycleScope, so it is cancelled when the fragment's lifecycle is
                        // destroyed; the cast throws ClassCastException if PleaseWaitCoroutine is
                        // not that function type.
                        fragment.lifecycleScope.launch(
                            block = PleaseWaitCoroutine(fragment, null) as suspend CoroutineScope.() -> Unit
                        )
                    }
                }

                // Both error statuses log the message before the same attached-state check.
                2, 3 -> {
                    // A null message is appended as the text "null".
                    AppUtils.instance.logMessage("ScreenerApi ERROR: " + result.message)
                    if (!(fragment.isStateSaved || fragment.isRemoving || !fragment.isAdded)) {
                        // This scope is not tied to the fragment's lifecycle, so the error
                        // coroutine is not cancelled when the fragment is destroyed.
                        CoroutineScope(Dispatchers.Main).launch(
                            block = ScreenerErrorCoroutine2(fragment)
                        )
                    }
                }
            }
        }
    }
