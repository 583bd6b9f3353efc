/*
 * Empty marker interface with an empty companion and no members.
 */
package app.menu

interface ViewIds {
    companion object
}
