// Stand-in for androidx.navigation's NavController: the app moves between screens with fragment
// transactions, so "up" pops the fragment's back stack, or, at its bottom, goes back as the back key does.
package androidx.navigation

import androidx.fragment.app.Fragment

class NavController(private val fragment: Fragment) {
    fun navigateUp(): Boolean {
        val manager = fragment.parentFragmentManager
        if (manager.backStackEntryCount > 0) {
            manager.popBackStack()
            return true
        }
        fragment.requireActivity().onBackPressed()
        return false
    }
}
