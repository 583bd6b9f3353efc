package app.update

/**
 * Kept by the update check as its helper; the check itself reads the update prefs.
 */
class AppUpdateHelper
