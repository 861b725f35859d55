package app.screen

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Configures tab titles for a TabLayout based on a predefined list of titles.
 *
 * @see TabLayoutMediator
 * @see TabLayoutMediator.TabConfigurationStrategy
 *
 * @param tabTitles A list of tab titles.
 *
 */
class TabTitleConfigurator2(private val tabKind: Int, private val tabTitles: List<String>) :
    TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Both branches set tabTitles[position] as the label, so tabTitles needs at least as many
     * entries as the adapter has items.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (tabKind) {
            0 -> {

                // This value is read but never used; tabKind does not change the label that is
                // set.
                val INITIAL_TAB: Int =
                    FinancialsFragment.initialTab
                tab.text = tabTitles[position]
            }

            else -> {

                val INITIAL_TAB: Int =
                    StockNewsTabFragment.INITIAL_TAB
                tab.text = tabTitles[position]
            }
        }
    }
}
