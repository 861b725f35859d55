/*
 * Shows a feedback form that inflates activity_feedback, checks that every required child exists,
 * and wraps the chosen ones in SearchBarBinding. The header gets the feedback title, and the back
 * and submit buttons are wired to listener objects that receive this activity and
 * DEFAULT_FEEDBACK_INDEX. A banner ad appears only when the "bannerAd" preference is "1"; an
 * interstitial is requested on every resume. Back press shows that interstitial when
 * "interstitialAd" is "1" and otherwise finishes normally.
 */
package com.dalrotra.stockscreener.view.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdView
import com.google.android.material.button.MaterialButton
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.StockScreener
import ads.InterstitialAds
import app.api.jobs.AboutUsViewModel
import app.screener.ui.CompanyHeaderBinding
import app.screener.ui.SearchBarBinding
import app.ui.FeedbackAdListener
import app.ui.FeedbackClickListener
import app.ui.FeedbackInterstitialCallback
import app.ui.NavigationClickListener
import app.ui.ThemedActivity
import app.util.AppUtils
import app.util.Prefs
import app.util.ViewUtils

class FeedbackActivity : ThemedActivity() {
    private val tag = "FeedbackActivity"

    /**
     * A Lazy wrapper: the activity-scoped AboutUsViewModel is only created on the first access to
     * .value.
     */
    val viewModel = lazy {
        ViewModelProvider(this).get(
            AboutUsViewModel::class.java
        )
    }

    lateinit var binding: SearchBarBinding
    private var adView: AdView? = null
    /**
     * Assigned in onCreate before any read; reading it earlier would throw.
     */
    private lateinit var isBannerAds: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(
            R.layout.activity_feedback, null, false
        )

        // Every required child must be present; a missing one fails with its resource name
        fun requireChild(id: Int): View =
            ViewUtils.findChild(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val adContainer = requireChild(R.id.adContainerView) as FrameLayout
        val submitButton = requireChild(R.id.btn_submit) as MaterialButton
        // The email and user name fields are checked for presence only and are not kept in the
        // binding.
        requireChild(R.id.etEmail) as EditText
        val feedbackText = requireChild(R.id.et_feedback) as EditText
        requireChild(R.id.etUSerName) as EditText
        val header = CompanyHeaderBinding.bind(requireChild(R.id.header))
        val rootView = view as RelativeLayout
        binding = SearchBarBinding(
            rootView,
            adContainer,
            submitButton,
            feedbackText,
            header
        )
        setContentView(binding.getRoot())
        supportActionBar?.show()

        binding.stateBinding.companyName.text = resources.getString(R.string.feedback_title)
        binding.stateBinding.backButton.visibility = View.VISIBLE
        binding.stateBinding.backButton.setOnClickListener(
            NavigationClickListener(DEFAULT_FEEDBACK_INDEX, this)
        )

        // The submit handler is given the same index and activity as the back button handler.
        binding.button.setOnClickListener (
            FeedbackClickListener(DEFAULT_FEEDBACK_INDEX, this)
        )

        isBannerAds = Prefs.factory.getInstance(this).getStringPref("bannerAd")
         Prefs.factory.getInstance(this).getStringPref("interstitialAd")
        if (isBannerAds == "1") {
            binding.container.visibility = View.VISIBLE
            val adView = AppUtils.loadBannerAd(
                binding.container,
                this
            )
            // The listener is attached right after the load call returns the AdView, and the view
            // is kept so pause, resume and destroy can reach it.
            adView.adListener = FeedbackAdListener(this)
            this.adView = adView
        } else {
            ViewUtils.hideView(binding.container)
        }
    }

    public override fun onResume() {
        super.onResume()
        adView?.resume()
        InterstitialAds.loadAd(
            this,
            FeedbackInterstitialCallback(this)
        )
    }

    override fun onBackPressed() {
        StockScreener.handleBackPress(this)
        // When interstitials are enabled, super.onBackPressed is skipped, so closing the screen
        // depends on the interstitial flow.
        if (Prefs.factory.getInstance(this).getStringPref("interstitialAd") == "1") {
            InterstitialAds.showAd(this)
        } else {
            super.onBackPressed()
            AppUtils.logMessage("onBackPressed")
        }
    }

    public override fun onDestroy() {
        adView?.destroy()
        super.onDestroy()
    }

    public override fun onPause() {
        // Here the banner is paused before the superclass call, the reverse order of onResume.
        adView?.pause()
        super.onPause()
    }

    companion object {
        const val DEFAULT_FEEDBACK_INDEX = 0
    }

}
