package app.core.vehicle.passbook.filter

import app.passbook.PassbookItem
import app.ui.base.Predicate2

/** Every timeline segment, and the alerts of a supported type. */
class AllFilter(private val supportedEventTypes: List<String>) : Predicate2<PassbookItem> {
    override fun matches(item: PassbookItem): Boolean =
        item.timeline != null || supportedEventTypes.contains(item.alert?.eventType)
}
