package app.passbook.event

/**
 * The colour of a timeline row's dot: red for alerts, teal for trips and stops.
 */
enum class DotColor {
    RED,
    TEAL,
}
