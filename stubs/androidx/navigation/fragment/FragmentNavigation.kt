// Stand-in for androidx.navigation's Fragment.findNavController() (navigation-fragment-ktx).
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

/**
 * Builds a new controller on every call and never throws, unlike navigation-fragment's
 * findNavController, which throws outside a NavHostFragment.
 */
fun Fragment.findNavController(): NavController = NavController(this)
