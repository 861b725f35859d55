/*
 * Labels each tab with the title at the same position. Both kinds and the one-argument constructor
 * behave alike, and titles needs an entry for every tab position.
 */
package app.ui

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TabTitleConfigurator(
    val kind: Int,
    val titles: List<String>
) : TabLayoutMediator.TabConfigurationStrategy {

    constructor(titles: List<String>) : this(0, titles)

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            0 -> tab.setText(titles[position])
            else -> tab.setText(titles[position])
        }
    }
}
