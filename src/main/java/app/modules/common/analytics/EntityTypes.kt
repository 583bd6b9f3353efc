package app.modules.common.analytics

/** Event names and property keys of the sensor information screen. */
object EntityTypes {
    fun eventName(): String = "sensor_info_icon_clicked"
    fun nameKey(): String = "sensor_name"
    fun screenEventName(): String = "sensor_information_screen_time"
    fun durationKey(): String = "duration"
    fun userIdKey(): String = "user_id"
}
