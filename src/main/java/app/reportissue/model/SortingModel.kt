/*
 * Holds an optional numeric type and display text, both null by default.
 */
package app.reportissue.model

data class SortingModel(
    var type: Int? = null,
    var text: String? = null
) {
    companion object {
    }
}
