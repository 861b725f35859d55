/*
 * Base activity that applies the saved themeMode preference. "LightMode" forces light, "DarkMode"
 * forces dark, and any other or missing value follows the system.
 */
package app.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.util.Prefs

open class ThemedActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val theme = Prefs.getInstance(this)
            .getString("themeMode")

        AppCompatDelegate.setDefaultNightMode(
            when (theme) {
                "LightMode" -> AppCompatDelegate.MODE_NIGHT_NO
                "DarkMode" -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )

        // super.onCreate runs after the night mode is set, so the activity is created with the
        // chosen mode.
        super.onCreate(savedInstanceState)
    }
}
