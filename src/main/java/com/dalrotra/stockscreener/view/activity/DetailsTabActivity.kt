/*
 * Shows one security's details as eight swipeable pages under a tab strip, with an optional banner
 * ad and interstitial ads. onCreate inflates the layout, checks its required children, reads the
 * SecurityInfo2 passed under "stocksDetailsData", and hands the page ids and that object to
 * StockDetailsPagerAdapter, while TabLayoutMediator keeps tabs and pages linked. Each tab
 * selection increments the persisted "interstitialAdCount" preference and moves the pager to that
 * tab. Ad behaviour is switched by the string preferences "bannerAd" and "interstitialAd", each
 * enabled only when equal to "1". The activity registers with EventBus in onResume and unregisters
 * in onPause, so onEvent only receives events while resumed.
 */
package com.dalrotra.stockscreener.view.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.StockScreener
import ads.InterstitialAds
import app.adapters.StockDetailsPagerAdapter
import app.corporate.SecurityInfo2
import app.screener.ui.CompanyHeaderBinding
import app.screener.ui.HomeFragment
import app.ui.DetailsAdListener
import app.ui.DetailsInterstitialCallback
import app.ui.MultiClickListener2
import app.ui.TabTitleConfigurator
import app.ui.ThemedActivity
import app.util.AppUtils
import app.util.AppUtils.TabEvent as EventMessage
import app.util.Prefs
import app.util.ViewUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

class DetailsTabActivity : ThemedActivity(),
    TabLayout.OnTabSelectedListener {


    /**
     * Holds the inflated root and the children pulled out in onCreate; being lateinit, it must not
     * be read before onCreate assigns it.
     */
    lateinit var binding: HomeFragment
    /**
     * Stays null when banner ads are disabled, which is why the lifecycle methods use safe calls
     * on it.
     */
    private var adView: AdView? = null
    /**
     * Stays null unless the passed object has a non-empty name, in which case the header shows no
     * company name.
     */
    private var symbol: String? = null
    private var detailsData: SecurityInfo2? = null
    private var lastTabPosition = DEFAULT_TAB_INDEX
    /**
     * Only mirrors the stored count after onTabSelected has read it.
     */
    private var adCount = 0
    private var navigateFlag = -1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(
            R.layout.fragment_details, null, false
        )

        // Every required child must be present; a missing one fails with its resource name
        fun requireChild(id: Int): View =
            ViewUtils.findChild(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Each cast throws ClassCastException if the id exists but belongs to a view of another
        // type.
        val adContainer = requireChild(R.id.adContainerView) as FrameLayout
        val header = CompanyHeaderBinding.bind(requireChild(R.id.header))
        // Checked for presence only; the result is not kept in the binding.
        requireChild(R.id.idLLAds) as LinearLayout
        val tabLayout = requireChild(R.id.tabLayout) as TabLayout
        val viewPager = requireChild(R.id.viewPager) as ViewPager2
        val rootView = view as RelativeLayout
        binding = HomeFragment(
            rootView,
            adContainer,
            header,
            tabLayout,
            viewPager
        )
        setContentView(binding.getRoot())
        supportActionBar?.show()
        val isBannerAds =
            Prefs.factory.getInstance(this).getStringPref("bannerAd")
        if (isBannerAds == "1") {
            ViewUtils.showView(binding.container)
            val adView = AppUtils.loadBannerAd(
                binding.container,
                this
            )
            adView.adListener = DetailsAdListener(this)
            this.adView = adView
        } else {
            ViewUtils.hideView(binding.container)
        }


        if (intent.extras != null) {
            // From API 33 the typed getSerializable overload is used; older releases use the
            // untyped call and a nullable cast, which gives null when the key is missing but
            // throws if it holds another type.
            detailsData =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.extras?.getSerializable(
                    "stocksDetailsData",
                    SecurityInfo2::class.java
                ) else intent.extras?.getSerializable(
                    "stocksDetailsData"
                ) as SecurityInfo2?
            if (detailsData != null && detailsData!!.name != null && detailsData!!.name?.isNotEmpty() == true) {
                symbol = detailsData!!.name
            }
        }

        binding.stateBinding.companyName.text = symbol

        binding.stateBinding.backButton.visibility = View.VISIBLE
        binding.stateBinding.backButton.setOnClickListener(
            MultiClickListener2(DEFAULT_TAB_INDEX, this)
        )
        // The two lists are parallel: index i of each describes page i, so index 2 pairs id "3"
        // with the fundamentals title.
        val tabTitles: ArrayList<String> = ArrayList()
        val pageIds: ArrayList<String> = ArrayList()

        pageIds.add("1")
        tabTitles.add(resources.getString(R.string.overview))

        pageIds.add("2")
        tabTitles.add(resources.getString(R.string.option_news))

        pageIds.add("3")
        tabTitles.add(resources.getString(R.string.fundamentals))

        pageIds.add("4")
        tabTitles.add(resources.getString(R.string.financials))

        pageIds.add("5")
        tabTitles.add(resources.getString(R.string.shareholding))

        pageIds.add("6")
        tabTitles.add(resources.getString(R.string.mfholding))

        pageIds.add("7")
        tabTitles.add(resources.getString(R.string.insiders))

        pageIds.add("8")
        tabTitles.add(resources.getString(R.string.deals))


        // detailsData may still be null here if the intent carried no extras or no matching entry.
        binding.viewPager.adapter = StockDetailsPagerAdapter(
            this,
            pageIds,
            detailsData
        )

        // Use TabLayoutMediator to link the TabLayout and ViewPager2
        val tabMediator = TabLayoutMediator(
            binding.tabLayout, binding.viewPager,
            TabTitleConfigurator(
                DEFAULT_TAB_INDEX, tabTitles
            )
        )
        // The adapter must already be set on the ViewPager2 before attach, since the mediator
        // builds its tabs from the adapter.
        tabMediator.attach()

        binding.tabLayout.addOnTabSelectedListener(this)
        binding.tabLayout.getTabAt(DEFAULT_TAB_INDEX)?.select()
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        lastTabPosition = tab.position
        AppUtils.logMessage("lastTabPosition : $lastTabPosition")
        navigateFlag = 1

        // Read, increment and write back, so a stored count of 4 becomes 5 after this selection.
        adCount = Prefs.factory.getInstance(this).getIntPref("interstitialAdCount")
        AppUtils.logMessage("AddCount $adCount")
        adCount++
        AppUtils.logMessage("AddCount ++ $adCount")
        Prefs.factory.getInstance(this).putIntPref(adCount, "interstitialAdCount")

        if (navigateFlag == 1) {
            AppUtils.logMessage("lastTabPosition navigate : $lastTabPosition")
            // Keeps the pager on the same index as the newly selected tab.
            binding.viewPager.currentItem = lastTabPosition
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }


    override fun onBackPressed() {
        // handleBackPress runs first in both branches; when interstitials are enabled
        // super.onBackPressed is not called here, so leaving the screen is left to the
        // interstitial flow.
        StockScreener.handleBackPress(this)
        if (Prefs.factory.getInstance(this).getStringPref("interstitialAd") == "1") {
            InterstitialAds.showAd(this)
        } else {
            super.onBackPressed()
            AppUtils.logMessage("onBackPressed")
        }
    }


    /**
     * Delivered on the main thread; only an event whose activityName is "DetailsTabActivity" loads
     * a new interstitial, and any other name is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: EventMessage) {
        AppUtils.logMessage("Received event: ${message.activityName}")

        when (message.activityName) {
            "DetailsTabActivity" -> {
                InterstitialAds.loadAd(
                    this,
                    DetailsInterstitialCallback(this)
                )
            }
        }
    }

    public override fun onPause() {
        super.onPause()
        adView?.pause()
        // Paired with the register call in onResume so registration never outlives the resumed
        // state.
        EventBus.getDefault().unregister(this)
    }

    public override fun onResume() {
        super.onResume()
        adView?.resume()
        // A fresh interstitial load is requested on every resume, not just the first.
        InterstitialAds.loadAd(
            this,
            DetailsInterstitialCallback(this)
        )
        EventBus.getDefault().register(this)
    }

    public override fun onDestroy() {
        // The banner is destroyed before the activity's own teardown.
        adView?.destroy()
        super.onDestroy()
    }

}
