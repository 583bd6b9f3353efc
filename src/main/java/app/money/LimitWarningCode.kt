/*
 * Five codes valued 0 to 5 skipping 3; 2, 4 and 5 match AddMoneyResultCode's same-named entries.
 */
package app.money

enum class LimitWarningCode(val enumvalue: Int) {
	DAILY_LIMIT_WILL_BE_EXCEEDED(0),
	PER_TXN_LIMIT_WILL_BE_EXCEEDED(1),
	ALREADY_EXCEEDED_TODAYS_LIMIT(2),
	OWN_ACCOUNT_HAVING_LESS_BALANCE(4),
	LAST_TXN_IN_PROGRESS(5);
}
