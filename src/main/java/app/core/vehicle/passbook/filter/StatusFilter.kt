package app.core.vehicle.passbook.filter

import app.passbook.PassbookItem
import app.ui.base.Predicate2

/** The timeline segments of one movement status ("Moving", "Stopped"). */
class StatusFilter(private val status: String) : Predicate2<PassbookItem> {
    override fun matches(item: PassbookItem): Boolean = item.timeline?.movementStatus == status
}
