/*
 * Holds the app's permissions config as a lazily created singleton. onInit copies the config from
 * DataFetcher, which is the only dependency it declares. Other managers read the config through
 * getInstance, and isDriverWriteEnabled reads it straight from the static field.
 */
package app.data.manager;

import com.ixlevio.accesscontrol.model.PermissionsConfig;

import java.util.ArrayList;
import java.util.List;

import app.core.manager.AppInitState;
import app.core.manager.DataFetcher;
import app.core.manager.InitialisingEvent;

public class PermissionManager extends AppInitState {

  public static volatile PermissionManager instance = null;
  public PermissionsConfig permissionsConfig;

  /**
   * Reads the static instance without calling getInstance, so it needs getInstance to have run and
   * onInit to have set the config first.
   */
  public static Boolean isDriverWriteEnabled() {
    return instance.permissionsConfig.getDriverWrite();
  }

  public static PermissionManager getInstance() {
    if (instance == null) {
      synchronized (PermissionManager.class) {
        if (instance == null) {
          instance = new PermissionManager();
        }
      }
    }
    return instance;
  }

  public PermissionsConfig getPermissionsConfig() {
    return this.permissionsConfig;
  }

  public void destroyManager() {
    unRegisterEventBus();
    // After this, the next getInstance returns a manager whose config stays null until onInit runs
    // again.
    instance = null;
  }

  @Override public boolean onInit() {
    this.permissionsConfig = DataFetcher.getInstance().getPermissionsConfig();
    return true;
  }

  @Override public List<AppInitState> provideDependencies() {
    List<AppInitState> permissionManagerDependencies = new ArrayList<>();
    permissionManagerDependencies.add(DataFetcher.getInstance());
    return permissionManagerDependencies;
  }

  @Override public InitialisingEvent provideInitialisingEvent() {
    return new InitialisingEvent("permission_manager_initialised", this);
  }
}
