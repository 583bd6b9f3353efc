/*
 * Holds a marker's kind string and list index, stored as its tag.
 */
package app.history.coordinate

class MarkerTag(val tag: String? = null, val index: Int? = null)
