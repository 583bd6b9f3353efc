/*
 * Flags views whose version stored in non-deleting preferences is lower than the version declared
 * here. The first time an instance is built, the init block writes 0 for each public field of
 * ViewNames and then sets "view_versions" so this seeding runs only once. After that it fills an
 * in-memory map with the current version of each view. isOutdated compares the stored version
 * against that map. saveVersion stores a new version and updates the map once the write succeeds.
 */
package app.menu

import app.prefs.PrefsManager

class ViewVersionTracker private constructor() {
    private val tabVersions: MutableMap<String, Int> = HashMap()

    companion object ViewVersionTrackerCompanion {
        // Renaming the getter for Java keeps it from clashing with the static getInstance()
        // declared below; the instance itself is created when the companion is initialized.
        @get:JvmName("instanceValue")
        var instance: ViewVersionTracker = ViewVersionTracker()

        @JvmStatic
        fun getInstance(): ViewVersionTracker = getOrCreateInstance()

        fun getOrCreateInstance(): ViewVersionTracker {
            if (instance == null) {
                synchronized(ViewVersionTracker::class.java) {
                    if (instance == null) {
                        instance = ViewVersionTracker()
                    }
                }
            }
            return instance
        }
    }

    init {
        // False on the first run, which triggers the one-time seeding below.
        var versionSet = PrefsManager.getNonDeleting()!!.getBoolean("view_versions", false)
        if (!versionSet) {
            val fields = ViewNames::class.java.fields
            for (field in fields) {
                PrefsManager.getNonDeleting()!!.putInt(field.name, 0)
            }
            PrefsManager.getNonDeleting()!!.putBoolean("view_versions", true)
        }

        // These names are the keys that isOutdated checks. For example, HOME_OVERFLOW_PROFILE_NAME
        // is 2, so a stored 0 reports it outdated until saveVersion stores 2 for it.
        tabVersions["DASHBOARD_TAB_NAME"] = 0
        tabVersions["VEHICLE_TAB_NAME"] = 1
        tabVersions["VAAHAN_TAB_NAME"] = 1
        tabVersions["REPORTS_TAB_NAME"] = 0
        tabVersions["PAYCARD_TAB_NAME"] = 0

        tabVersions["HOME_OVERFLOW_NAME"] = 1
        tabVersions["HOME_OVERFLOW_PROFILE_NAME"] = 2
        tabVersions["HOME_OVERFLOW_GEOFENCE_NAME"] = 0
        tabVersions["HOME_OVERFLOW_MANAGE_DRIVER_NAME"] = 0
        tabVersions["HOME_OVERFLOW_HELPDESK_NAME"] = 0


        tabVersions["PROFILE_PHONE_ICON"] = 0
        tabVersions["PROFILE_EDIT_ICON"] = 1
        tabVersions["PROFILE_LANGUAGE_ICON"] = 1

        tabVersions["VEHICLE_OVERFLOW_ETA"] = 0
        tabVersions["VEHICLE_OVERFLOW_FIND_NEAREST"] = 0
        tabVersions["VEHICLE_OVERFLOW_HISTORY"] = 2
        tabVersions["VEHICLE_OVERFLOW_ICON"] = 2
        tabVersions["VEHICLE_OVERFLOW_NAVIGATE"] = 0
        tabVersions["VEHICLE_OVERFLOW_SHARE_LOCATION"] = 0
        tabVersions["VEHICLE_OVERFLOW_SETTINGS"] = 0
        tabVersions["VEHICLE_OVERFLOW_END_DUTY"] = 0

        tabVersions["VEHICLE_REMINDER_ICON"] = 1
        tabVersions["VEHICLE_PERFORMANCE_ICON"] = 0
        tabVersions["VEHICLE_REPORT_ICON"] = 0
        tabVersions["VEHICLE_DOCUMENT_ICON"] = 1
        tabVersions["VEHICLE_MAP_ICON"] = 0
        tabVersions["VEHICLE_HISTORY_ICON"] = 1

        tabVersions["DASHBOARD_COIN_ICON"] = 0
        tabVersions["DASHBOARD_DRIVER_ICON"] = 0
        tabVersions["DASHBOARD_LOAD_MONEY_BUTTON"] = 0
        tabVersions["DASHBOARD_SERVICE_ICON"] = 0
        tabVersions["DASHBOARD_STORY_TEXT"] = 0
        tabVersions["VIEW_HISTORY_TEXT"] = 1
    }


    fun isOutdated(viewName: String): Boolean {
        // Falls back to 0 when the preferences manager is null or the name was never stored.
        val storedVersion = PrefsManager.getNonDeleting()?.getInt(viewName, 0) ?: 0

        // A name missing from the map is never reported outdated, whatever version is stored for
        // it.
        if (tabVersions.containsKey(viewName)) {
            val newVersion = tabVersions[viewName]!!
            if (storedVersion < newVersion) {
                //Out Dated Views
                return true
            }
        }
        return false
    }

    fun saveVersion(viewName: String, newVersion: Int): Boolean {
        // The map changes only when the write reports true, so a failed write leaves both the
        // stored and in-memory versions as they were.
        if (PrefsManager.getNonDeleting()?.putInt(viewName, newVersion) == true) {
            // This also replaces the target version for this instance: saving 0 for
            // VEHICLE_OVERFLOW_HISTORY sets its map entry to 0, so isOutdated returns false for it
            // from then on.
            tabVersions[viewName] = newVersion
            return true
        }
        return false
    }
}
