/*
 * On click, opens a search screen from HotStockDetailsActivity with no transition animation. The
 * screen it opens depends on the activity's source.
 */
package app.ui

import android.content.Intent
import android.view.View
import com.dalrotra.stockscreener.view.activity.HotStockDetailsActivity
import com.dalrotra.stockscreener.view.activity.SearchActivity
import com.dalrotra.stockscreener.view.activity.SearchStockNewActivity

class SearchNavClickListener(val activity: HotStockDetailsActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // A source containing "loopsystem" opens SearchActivity, and a null, empty or other source
        // opens SearchStockNewActivity.
        if (!activity.source.isNullOrEmpty() && activity.source!!.contains("loopsystem")) {
            val intent = Intent(activity, SearchActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        } else {
            val intent = Intent(activity, SearchStockNewActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }
    }
}
