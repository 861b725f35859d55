package models

/** A component row (label and value) under a FinancialSection or a GrowthParentItem. */
class GrowthChildItem(var title: String? = null, var value: String? = null)
