package app.fuel.di;

import n.c.c;

/**
 * Returns a new FuelWidgetRepository on every call; CardInfoInjector fills its fields afterwards.
 */
public final class CardInfoProvider implements c<FuelWidgetRepository> {
  public static FuelWidgetRepository create() {
    return new FuelWidgetRepository();
  }
}
