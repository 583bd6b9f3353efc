/*
 * Static setters the data component uses to fill DatabaseManager's DAO and preferences store
 * during its constructor.
 */
package app.core.manager;

import app.apiresponse.repository.MiscDao;
import app.core.db.prefs.PreferencesStore;

import dagger.MembersInjector;

public abstract class DatabaseManagerInjector implements MembersInjector<DatabaseManager> {
  public static void injectDatabase(DatabaseManager instance, MiscDao database) {
    instance.database = database;
  }

  public static void injectPreferences(DatabaseManager instance,
      PreferencesStore preferences) {
    instance.preferences = preferences;
  }
}
