package growth

import models.GrowthChildItem

/**
 * One row of the growth pattern list (GrowthAdapter): a measure with its 1, 3, 5 and 10 year
 * growth. An expanded component is a row of its own that holds that one child and has the
 * adapter's child view type.
 */
class GrowthParentItem(
    var title: String? = null,
    var oneYear: String? = null,
    var threeYear: String? = null,
    var fiveYear: String? = null,
    var tenYear: String? = null,
    var isExpanded: Boolean? = false,
    var children: ArrayList<GrowthChildItem> = ArrayList(),
    var viewType: Int = 0
)
