package app.screen

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

/** The paging scroll listener of a fragment's list (StockNewsFragment): ItemActions for that list. */
abstract class InfiniteScrollListener(owner: Fragment, layoutManager: LinearLayoutManager) : ItemActions(layoutManager)
