package app.fuel.di;

import dagger.internal.Factory;

/**
 * Returns a new FuelWidgetRepository on every call; FuelWidgetRepositoryInjector fills its fields afterwards.
 */
public abstract class CardInfoProvider implements Factory<FuelWidgetRepository> {
  public static FuelWidgetRepository create() {
    return new FuelWidgetRepository();
  }
}
