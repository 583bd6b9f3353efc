/*
 * Dagger factory that builds a fresh DriverDataManager on each get(), with apiService left unset
 * for the injector.
 */
package app.driver.data;

import dagger.internal.Factory;

public final class DriverDataManagerFactory implements Factory<DriverDataManager> {

  public static DriverDataManager newDriverDataManager() {
    return new DriverDataManager();
  }

  @Override
  public DriverDataManager get() {
    return newDriverDataManager();}
}
