package app.core.money

/** The payment gateway's state in the wallet's PG preferences (pg_status). */
enum class PgStatus(val enumvalue: Int) {
    PG_DISABLED(0),
    PG_ENABLED(1)
}
