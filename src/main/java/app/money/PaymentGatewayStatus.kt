/*
 * Five gateway states with codes 0 to 3 and 5; no entry has 4.
 */
package app.money

enum class PaymentGatewayStatus(val enumvalue: Int) {
	PG_DISABLED(0),
	PG_ENABLED(1),
	PG_ENABLED_BUT_NOT_ENOUGH_BALANCE(2),
	PG_ENABLED_BUT_LIMIT_EXHAUSTED(3),
	PG_PROCESSING(5);
}
