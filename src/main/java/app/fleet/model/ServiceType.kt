package app.fleet.model

/**
 * The services a fleet owner can ask for on the request form.
 */
enum class ServiceType {
    FASTAGS,
    GPS,
    VAAHAN_INFO,
    INSURANCE,
    SAVINGS
}
