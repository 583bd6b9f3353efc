package app.vehicle.manager

import app.ui.base.Predicate2

/** The tab counters ask each filter with test(), the list with matches(): the same question. */
fun <T> Predicate2<T>.test(item: T): Boolean = matches(item)
