// The navigation bar that app.menu.BottomNavListener names: Material's NavigationBarView. itemSelectedListener
// is the listener given to setOnItemSelectedListener, which the view keeps in a private field.
package app.menu

import com.google.android.material.navigation.NavigationBarView

typealias NavBarView = NavigationBarView

val NavigationBarView.itemSelectedListener: NavigationBarView.OnItemSelectedListener?
    get() {
        val field = NavigationBarView::class.java.getDeclaredField("selectedListener")
        field.isAccessible = true
        return field.get(this) as NavigationBarView.OnItemSelectedListener?
    }
