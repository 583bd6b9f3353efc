package app.fuel.card;

import n.c.c;

/**
 * Returns a new FuelRepository whose fields stay null until FuelRepositoryInjector runs.
 */
public final class FuelRepositoryFactory implements c<FuelRepository> {
  public static FuelRepository create() {
    return new FuelRepository();
  }
}
