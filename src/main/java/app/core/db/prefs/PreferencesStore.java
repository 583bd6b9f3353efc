package app.core.db.prefs;

import app.prefs.PrefsManager;

/**
 * The "Db_table_pref" preferences, where DatabaseManager keeps the counts that MiscDao reads.
 */
public class PreferencesStore {

  public final PrefsManager prefs = PrefsManager.getNamed("Db_table_pref");
}
