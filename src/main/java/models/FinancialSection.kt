/*
 * Models an expandable statement row; the constructor turns its arguments into the mutable
 * children list and the expanded flag.
 */
package models

/**
 * One row of the expandable statement lists (FundaRatioAdapter): a title with its value and the
 * component rows shown under it when expanded. An expanded component is a row of its own that
 * holds that one child and has the adapter's child view type.
 */
class FinancialSection(
    var title: String? = null,
    var value: String? = null,
    ratios: List<GrowthChildItem?> = ArrayList(),
    isChecked: Boolean = false
) {
    /**
     * A new list without nulls, so later changes to ratios do not reach it; for example, [a, null,
     * b] gives [a, b].
     */
    var children: ArrayList<GrowthChildItem> = ArrayList(ratios.filterNotNull())
    /**
     * Starts from isChecked and stays mutable afterwards.
     */
    var expanded: Boolean = isChecked
    var viewType: Int = 0
}
