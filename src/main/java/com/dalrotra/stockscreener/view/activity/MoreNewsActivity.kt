/*
 * Shows a paged news list in a RecyclerView, with an optional banner ad and an optional
 * interstitial ad on back press. onCreate builds the adapter, shows a progress dialog and calls
 * load(false). load then observes the view model's news request for the current page and appends
 * the items to the adapter. load, the scroll listener and the adapter share the public fields
 * page, endReached, loading and the adapter's item list. Ad behaviour is chosen by the "bannerAd"
 * and "interstitialAd" preferences, which only enable ads when they equal "1".
 */
package com.dalrotra.stockscreener.view.activity

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.result.ApiResult.Status
import app.api.jobs.AboutUsViewModel
import app.adapters.NewsAdapter3
import app.corporate.NewsItem2 as NewsItem
import app.corporate.NewsResponse
import databinding.ActivityMoreNewsBinding
import ui.EndlessScrollListener
import ui.InterstitialListener
import app.ui.MoreNewsAdListener
import app.ui.ThemedActivity
import app.util.AppUtils
import logging.ErrorLogHelper
import app.util.Prefs
import app.util.ViewUtils

import ads.InterstitialAds

import com.google.android.gms.ads.AdView
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.StockScreener

class MoreNewsActivity : ThemedActivity() {
    lateinit var binding: ActivityMoreNewsBinding
    lateinit var newsAdapter: NewsAdapter3
    /**
     * Set once a page returns fewer than 10 items.
     */
    var endReached = false
    /**
     * Cleared when a load-more response succeeds.
     */
    var loading = false
    /**
     * Stays null unless the banner is enabled; the lifecycle methods use null-safe calls on it.
     */
    private var adView: AdView? = null

    private val tag = "MoreNewsActivity"
    var page = 1
    private val viewModel: AboutUsViewModel by lazy { ViewModelProvider(this).get(AboutUsViewModel::class.java) }
    /**
     * Assigned in onCreate before any use.
     */
    private lateinit var isBannerAds: String
    /**
     * isLoadMore selects between the first load and appending to an existing list, which ends in a
     * trailing blank row. Every path that reaches the dialog closes it, including the offline
     * return.
     */
    fun load(isLoadMore: Boolean) {
        if (!ViewUtils.isNetworkConnected(this)) {
            Toast.makeText(
                this,
                getString(R.string.check_connection),
                Toast.LENGTH_LONG
            ).show()
            AppUtils.dismissDialog()
            return
        }

        // The request uses the current page field; this method never changes page.
        viewModel.loadNews(AppUtils.APP_VERSION, page).observe(this) { result ->
            when (result.status) {
                Status.LOADING -> {}

                Status.SUCCESS -> {
                    val response = result.data as NewsResponse?
                    val res: String? = response?.status
                    // A null status compares as false here, so a missing response falls into the
                    // failure branch.
                    if (res.equals("1", false)) {
                        newsAdapter.imageBaseUrl = response?.url.toString()
                        val list: List<NewsItem>? = response?.newsListModels
                        if (isLoadMore) {
                            // Removes the trailing blank row added after the previous full page,
                            // before the new items go in.
                            newsAdapter.removeLastItem()
                            loading = false
                            list?.let {
                                newsAdapter.appendNews(it)
                                // On a load-more, the end is reached when fewer than the
                                // server's 10 items a page arrive; a full page appends another
                                // blank trailing row.
                                if (it.size < 10) {
                                    endReached = true
                                } else {
                                    // Example: a full page of 10 items on a list of 10 makes 20
                                    // items, then the blank row becomes index 20 and
                                    // notifyItemInserted(20) is called.
                                    newsAdapter.items.add(NewsItem())
                                    newsAdapter.notifyItemInserted(newsAdapter.items.size - 1)
                                }
                            }
                        } else {
                            list?.let {
                                newsAdapter.appendNews(it)
                                // On the first load, the end is reached only when fewer than
                                // 10 items arrive.
                                if (it.size < 10) {
                                    endReached = true
                                } else {
                                    newsAdapter.items.add(NewsItem())
                                    newsAdapter.notifyItemInserted(newsAdapter.items.size - 1)
                                }
                            }
                        }

                    } else {
                        // On the first load the server message is shown to the user; on a
                        // load-more only the trailing blank row is dropped.
                        if (!isLoadMore) {
                            Toast.makeText(
                                applicationContext,
                                response?.message,
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            newsAdapter.removeLastItem()
                        }
                    }
                    // The no-argument Handler posts to the current thread's looper, so the dialog
                    // closes about 500 ms after the list update.
                    val handler = Handler()
                    handler.postDelayed({ AppUtils.dismissDialog() }, 500)
                }

                else -> {
                    // Covers every status other than LOADING and SUCCESS; it drops the trailing
                    // row and closes the dialog at once.
                    ErrorLogHelper.log(
                        StringBuilder("GetLiveTipsApi ERROR: "),
                        result.message,
                        AppUtils
                    )
                    newsAdapter.removeLastItem()
                    AppUtils.dismissDialog()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater: LayoutInflater = this.layoutInflater
        binding = ActivityMoreNewsBinding.inflate(inflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        binding.header.companyName.text = getString(R.string.news)
        binding.header.backButton.visibility = View.VISIBLE
        binding.header.backButton.setOnClickListener {
            finish()
        }

        isBannerAds = Prefs.getInstance(this).getString("bannerAd")
        val interstitialAdFlag =
            Prefs.getInstance(this).getString("interstitialAd")
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Starts empty; load fills it.
        newsAdapter = NewsAdapter3(this, ArrayList())
        binding.idRvNews.layoutManager = linearLayoutManager
        binding.idRvNews.adapter = newsAdapter

        // The listener gets both the layout manager and this activity.
        binding.idRvNews.addOnScrollListener(
            EndlessScrollListener(
                linearLayoutManager,
                this
            )
        )

        val message: String = getString(R.string.please_wait)
        // Shown before load(false) because each outcome of load dismisses the dialog.
        AppUtils.showProgressDialog(this, message)
        load(false)

        // adView is only assigned here, so pause, resume and destroy act only when the banner was
        // loaded.
        if (isBannerAds == "1") {
            binding.adContainerView.visibility = View.VISIBLE
            adView = AppUtils.loadBannerAd(binding.adContainerView, this@MoreNewsActivity).apply {
                adListener = MoreNewsAdListener(this@MoreNewsActivity)
            }
        } else {
            ViewUtils.hide(binding.adContainerView)
        }
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
        // An interstitial load is requested on every resume, including the first one after
        // onCreate.
        InterstitialAds.loadAd(this, InterstitialListener(this))
    }

    override fun onBackPressed() {
        StockScreener.logBackPressed(this)
        // When interstitials are on, the ad is shown and super.onBackPressed is not called, so
        // this method does not finish the activity.
        if (Prefs.getInstance(this).getString("interstitialAd") == "1") {
            InterstitialAds.showAd(this)
        } else {
            super.onBackPressed()
            AppUtils.logMessage("onBackPressed")
        }
    }

    override fun onDestroy() {
        // The banner is destroyed before the activity's own teardown.
        adView?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

}
