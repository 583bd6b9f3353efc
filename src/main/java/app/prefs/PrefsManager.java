/*
 * Wraps named SharedPreferences stores with one cached manager per store name. The managers live
 * in a static map that create fills and the get methods check first. Each manager opens its store
 * in multi-process mode and holds two editors taken from that same store, so plain and backup
 * writes go to one file. Reads go straight to the store, and each put method applies its change
 * asynchronously and returns true without waiting for the disk. Locking is per manager: the
 * synchronized methods do not coordinate across different stores.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixlevio.common.application.LocoApplication;

import java.util.HashMap;

@Deprecated
public class PrefsManager {

  /**
   * Keyed by store name; create puts a new entry every time it runs, replacing any earlier manager
   * held under that name.
   */
  public static HashMap<String, PrefsManager> instances = new HashMap<>();

  public SharedPreferences.Editor editor;
  /**
   * Taken from the same prefs object as editor, so backup writes land in this same store rather
   * than a separate file.
   */
  public SharedPreferences.Editor backupEditor;
  public SharedPreferences prefs;

  private static final String MY_PREFS = "MyPrefs";
  private static final String MY_PREFS_FOR_NON_DELETING_PREFS = "MyPrefsForNonDeletingPrefs";

  /** The default ("MyPrefs") store, under the short name some screens use. */
  public static PrefsManager get() {
    return getDefault();
  }

  public static PrefsManager getDefault() {
    if (instances.containsKey(MY_PREFS)) {
      return instances.get(MY_PREFS);
    }
    return create(LocoApplication.getInstance().getApplicationContext(), MY_PREFS);
  }

  /**
   * Unlike the other lookups, this checks for the application instance and returns null when there
   * is none, so callers get null rather than a manager.
   */
  public static PrefsManager getNonDeleting() {
    if (instances.containsKey(MY_PREFS_FOR_NON_DELETING_PREFS)) {
      return instances.get(MY_PREFS_FOR_NON_DELETING_PREFS);
    }
    if (LocoApplication.getInstance() != null) {
      return create(
          LocoApplication.getInstance().getApplicationContext(), MY_PREFS_FOR_NON_DELETING_PREFS
      );
    }
    return null;
  }

  public static PrefsManager getNamed(String prefName) {
    if (instances.containsKey(prefName)) {
      return instances.get(prefName);
    }
    return create(LocoApplication.getInstance().getApplicationContext(), prefName);
  }

  /**
   * Reads the username from the default store whatever store this manager wraps: prefix "key_"
   * with username "u1" gives "key_u1", and with no username stored it gives just "key_".
   */
  public String appendUsername(String prefix) {
    return prefix + PrefsManager.getDefault().getString("username", "");
  }

  public synchronized Boolean getBoolean(String key, boolean defaultVal) {
    return prefs.getBoolean(key, defaultVal);
  }

  public synchronized String getString(String key, String defaultVal) {
    return prefs.getString(key, defaultVal);
  }

  /**
   * Returns defaultVal when the key is absent, so the result is an empty string only when the
   * caller passes one.
   */
  public synchronized String getStringOrEmpty(String key, String defaultVal) {
    return prefs.getString(key, defaultVal);
  }

  public synchronized boolean putBoolean(String key, boolean value) {
    editor.putBoolean(key, value);
    editor.apply();
    return true;
  }

  /**
   * defaultVal is unboxed to a primitive for the store call, so it must not be null.
   */
  public synchronized Boolean getBooleanObject(String key, Boolean defaultVal) {
    return prefs.getBoolean(key, defaultVal);
  }

  public synchronized boolean putBooleanBackup(String key, Boolean value) {
    backupEditor.putBoolean(key, value);
    backupEditor.apply();
    return true;
  }

  public synchronized boolean putStringBackup(String key, String value) {
    backupEditor.putString(key, value);
    backupEditor.apply();
    return true;
  }

  public synchronized boolean putString(String key, String value) {
    editor.putString(key, value);
    editor.apply();
    return true;
  }

  public synchronized int getInt(String key, int defaultVal) {
    return prefs.getInt(key, defaultVal);
  }

  public synchronized int getIntValue(String key, int defaultValue) {
    return prefs.getInt(key, defaultValue);
  }

  public synchronized long getLong(String key, long defaultValue) {
    return prefs.getLong(key, defaultValue);
  }

  public synchronized boolean putLong(String key, long value) {
    editor.putLong(key, value);
    editor.apply();
    return true;
  }

  public synchronized boolean putIntBackup(String key, int value) {
    backupEditor.putInt(key, value);
    backupEditor.apply();
    return true;
  }

  public synchronized boolean contains(String key) {
    return prefs.contains(key);
  }

  public synchronized boolean putInt(String key, int value) {
    editor.putInt(key, value);
    editor.apply();
    return true;
  }

  public synchronized boolean remove(String key) {
    editor.remove(key);
    editor.apply();
    return true;
  }

  /**
   * Clears only this manager's store; managers for other names keep their keys.
   */
  public synchronized void clear() {
    editor.clear();
    editor.apply();
  }

  public static PrefsManager create(Context context, String name) {
    PrefsManager manager = new PrefsManager();
    manager.prefs = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
    manager.editor = manager.prefs.edit();
    manager.backupEditor = manager.prefs.edit();
    instances.put(name, manager);
    return manager;
  }
}
