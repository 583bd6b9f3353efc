/*
 * Accepts an item only when it carries an alert whose type equals one of the listed strings;
 * timeline items never pass.
 */
package app.core.vehicle.passbook.filter

import app.passbook.PassbookItem
import app.ui.base.Predicate2

/** The alerts of a supported type. */
class AlertsFilter(private val supportedEventTypes: List<String>) : Predicate2<PassbookItem> {
    override fun matches(item: PassbookItem): Boolean =
        item.alert != null && supportedEventTypes.contains(item.alert.eventType)
}
