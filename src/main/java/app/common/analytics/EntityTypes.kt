package app.common.analytics

/** Event names and keys of the hourly report screen. */
object EntityTypes {
    fun getScreenTimeEvent(): String = "hourly_report_time_spent"
    fun getTimeSpentKey(): String = "time_spent"
}
