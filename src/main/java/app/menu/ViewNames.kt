/*
 * Declares no members; ViewVersionTracker reads its public Java fields reflectively.
 */
package app.menu

interface ViewNames {
    companion object
}
