/*
 * Dagger factory returning a fresh, uninjected FuelRepository on each call.
 */
package app.fuel.card;

import dagger.internal.Factory;

public abstract class FuelRepositoryFactory implements Factory<FuelRepository> {
  public static FuelRepository create() {
    return new FuelRepository();
  }
}
