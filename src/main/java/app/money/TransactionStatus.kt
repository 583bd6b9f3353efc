/*
 * Numeric status codes matched against PgCheckStatusResponse.status in the status sheet.
 */
package app.money

enum class TransactionStatus(val enumValue: Int) {
    INITIATED(0), SUCCEEDED(3), FAILED(6), DELAYED(9)
}
