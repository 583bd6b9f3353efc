package app.vehicle.filter

import app.ui.base.Predicate2

/**
 * The filter that lets every item through; the list adapters start with it alone.
 */
class NoFilter<T> : Predicate2<T> {
    override fun matches(item: T): Boolean = true
}
