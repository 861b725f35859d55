/*
 * Builds the More screen. It shows the app version, an icon for the saved theme and, on Android 13
 * and later, a notification prompt, then gives each row its own click listener built around this
 * fragment. The theme row opens a dialog whose choice comes back through onThemeModeSelected. That
 * method stores the choice in Prefs under "themeMode", applies it and recreates the activity, so
 * onCreateView runs again and reads the same key for the icon. navigateAfterAd bumps a stored
 * interstitial counter, then opens whichever destination pendingNavigation names.
 */
package app.screen

import android.Manifest
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.StockScreener
import com.dalrotra.stockscreener.view.activity.AboutUsActivity
import com.dalrotra.stockscreener.view.activity.FeedbackActivity
import com.dalrotra.stockscreener.view.activity.MoreNewsActivity
import app.util.hide
import app.util.openActivity
import app.screener.ui.FragmentMoreBinding
import app.screen.ToggleClickListener
import app.util.AppUtils
import app.util.Prefs
import app.util.UiModeDialogFragment as ThemeDialog
import app.ui.DetailsClickListener as AboutClickListener
import app.ui.ActionClickListener2 as Android13NotificationClickListener
import app.ui.MultiClickListener2 as DisClickListener
import app.ui.FeedbackClickListener
import app.ui.NavClickListener
import app.ui.NavigationClickListener
import app.screen.ToggleClickListener as NewsClickListener
import app.screen.TopSchemesFragment as TopSchemasFragment
import app.ui.FeedbackClickListener as TopClickListener

class MoreFragment :Fragment(), ThemeDialog.Callback {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: FragmentMoreBinding
    /**
     * Holds the last counter value that navigateAfterAd wrote; it stays -1 until that method runs.
     */
    var adCount: Int = -1

    /**
     * Destination code read by navigateAfterAd: 1 to 5 each pick a screen, and -1 or any other
     * value opens nothing.
     */
    var pendingNavigation = -1


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_more, container, false)

        binding = FragmentMoreBinding.bind(view)

        binding.header.companyName.text = getString(R.string.more)

        // Null when the fragment has no activity or the package lookup fails; the string template
        // then prints "Version : null".
        val pInfo: PackageInfo? = activity?.let {
            try {
                it.packageManager.getPackageInfo(it.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                null
            }
        }

        val version: String? = pInfo?.versionName
        binding.tvVersion.text = "Version : $version"

        val p = Prefs.get(requireActivity())
        val savedThemeMode = p.getString("themeMode")

        // Any value other than the two known modes, including no saved value, shows the
        // system-default icon.
        when (savedThemeMode) {
            "LightMode" -> {
                binding.idIvTheme.setImageResource(R.mipmap.brightness)
            }

            "DarkMode" -> {
                binding.idIvTheme.setImageResource(R.mipmap.ic_night)
            }

            else -> {
                binding.idIvTheme.setImageResource(R.mipmap.ic_system)
            }
        }

        // According to android new noti permission api
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The prompt row shows only while POST_NOTIFICATIONS is not granted; below API 33
            // these views keep whatever visibility the layout gives them.
            if (ContextCompat.checkSelfPermission(
                    requireActivity(), Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                binding.idViewNoti.visibility = View.VISIBLE
                binding.idAllowNoti.visibility = View.VISIBLE
            } else {
                binding.idViewNoti.hide()
                binding.idAllowNoti.hide()
            }
        }

        binding.idAllowNoti.setOnClickListener(
            Android13NotificationClickListener(2, this)
        )

        binding.llFeedback.setOnClickListener(
            NavigationClickListener(1, this)
        )

        binding.llAbout.setOnClickListener(
            AboutClickListener(1, this)
        )

        binding.llDisclaimer.setOnClickListener(
            DisClickListener(1, this)
        )

        binding.llNews.setOnClickListener(
            NewsClickListener(this)
        )

        binding.llNav.setOnClickListener(
            NavClickListener(1, this)
        )

        // Each tap creates a new dialog with this fragment as its listener, so the picked mode
        // reaches onThemeModeSelected; the dialog is shown on the child fragment manager.
        binding.idllUiMode.setOnClickListener(
            { ThemeDialog().also { it.listener = this }.show(childFragmentManager, "UiModeDialog") }
        )


        binding.llTopSchemas.setOnClickListener(
            TopClickListener(1, this)
        )

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so each return to this fragment logs the event again.
        StockScreener.logEvent(requireActivity(),
            "more_click",
            "morefragment_visit", "more_click")
    }

    fun navigateAfterAd() {
        val p = Prefs.get(requireActivity())
        // Read, increment, write: a stored 3 is saved back as 4. Note that putInt takes the value
        // before the key.
        adCount = p.getInt("interstitialAdCount")
        AppUtils.logMessage("AddCount $adCount")
        adCount++
        AppUtils.logMessage("AddCount ++ $adCount")
        p.putInt(adCount, "interstitialAdCount")

        // The counter is bumped even when no branch matches, so a call with pendingNavigation at
        // -1 still counts.
        when (pendingNavigation) {
            1 -> {
                // Navigate to Top Schemes
                navigateToTopSchemesFragment()
            }

            2 -> {
                // Navigate to Nav
                navigateToNavFragment()
            }

            3 -> {
                // Navigate to News
                navigateToNewsActivity()
            }

            4 -> {
                // Navigate to About
                navigateToAboutActivity()
            }

            5 -> {
                // Navigate to Feedback
                navigateToFeedbackActivity()
            }
        }
    }

    private fun navigateToTopSchemesFragment() {
        // Each fragment is loaded with a fixed tag string that AppUtils.loadFragment receives
        // alongside the new instance.
        AppUtils.loadFragment(TopSchemasFragment(), requireActivity(), "top_schemas_fragment")
    }

    private fun navigateToNavFragment() {
        AppUtils.loadFragment(NavFragment(), requireActivity(), "nav_fragment")
    }

    private fun navigateToAboutActivity() {
        requireActivity().openActivity(Intent(requireActivity(), AboutUsActivity::class.java))
    }

    private fun navigateToFeedbackActivity() {
        requireActivity().openActivity(Intent(requireActivity(), FeedbackActivity::class.java))
    }

    private fun navigateToNewsActivity() {
        requireActivity().openActivity(Intent(requireActivity(), MoreNewsActivity::class.java))
    }

    companion object {
    }

    /**
     * infoDialogTAG is not used; only themeMode decides the outcome.
     */
    override fun onThemeModeSelected(infoDialogTAG: String, themeMode: String) {
        val p = Prefs.get(requireActivity())
        // The mode is saved before it is applied, so after the recreate below, onCreateView reads
        // the same value and shows the matching icon.
        p.putString("themeMode", themeMode)

        // Any string other than the two known modes falls back to following the system setting.
        when (themeMode) {
            "LightMode" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }

            "DarkMode" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }

            else -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
        }
        // Recreating rebuilds the activity and this fragment, so the new night mode and its icon
        // appear at once; with no activity attached, nothing is recreated.
        activity?.recreate()
    }
}
