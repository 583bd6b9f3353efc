package app.driver.data;

import n.c.c;

public final class DriverDataManagerFactory implements c<DriverDataManager> {

  /**
   * Each call returns a new instance whose apiService is still unset.
   */
  public static DriverDataManager newDriverDataManager() {
    return new DriverDataManager();
  }

  @Override
  public DriverDataManager get() {
    return newDriverDataManager();}
}
