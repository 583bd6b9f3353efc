/*
 * Pairs each Kyc status with an integer code; codes do not follow declaration order.
 */
package app.taltazo.inject.view

enum class KycStatus(val statusValue: Int) {
    PENDING(0),
    IN_REVIEW(10),
    VERIFIED(15),
    REJECTED(5)

}
