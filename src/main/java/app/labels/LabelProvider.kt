/*
 * Declares a single-method contract for objects that supply a text label.
 */
package app.labels

interface LabelProvider {
    fun getLabel(): String
}
