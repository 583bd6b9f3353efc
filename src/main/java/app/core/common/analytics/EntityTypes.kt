package app.core.common.analytics

/** Event names and keys of the speed and stoppage report screens. */
class EntityTypes {
    companion object {
        fun getSpeedReportEvent(): String = "speed_report_time_spent"
        fun getStoppageReportEvent(): String = "stoppage_report_time_spent"
        fun getTimeSpentKey(): String = "time_spent"
    }
}
