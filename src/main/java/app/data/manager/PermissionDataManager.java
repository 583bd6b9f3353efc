package app.data.manager;

import com.ixlevio.accesscontrol.model.PermissionsConfig;

/**
 * Permission checks on PermissionManager's config that can be asked before the config has
 * loaded: without a config nothing is granted.
 */
public final class PermissionDataManager {

  private PermissionDataManager() {
  }

  public static PermissionManager getInstance() {
    return PermissionManager.getInstance();
  }

  public static boolean hasDriverWritePermission() {
    PermissionsConfig config = PermissionManager.getInstance().getPermissionsConfig();
    return config != null && Boolean.TRUE.equals(config.getDriverWrite());
  }
}
