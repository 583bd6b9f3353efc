/*
 * Maps each ServiceType to a small case index so code can switch on ints instead of enum
 * constants. The array length follows the enum's size, and any constant not listed keeps the
 * default 0.
 */
package app.injection.onboarding;

import app.fleet.model.ServiceType;

public final class TaltazoTypeSwitchMap {
  // Case index for each ServiceType, looked up by ordinal
  public static final int[] SERVICE_TYPE_SWITCH_MAP = new int[ServiceType.values().length];

  static {
    SERVICE_TYPE_SWITCH_MAP[ServiceType.FASTAGS.ordinal()] = 1;
    SERVICE_TYPE_SWITCH_MAP[ServiceType.GPS.ordinal()] = 2;
    SERVICE_TYPE_SWITCH_MAP[ServiceType.VAAHAN_INFO.ordinal()] = 3;
    SERVICE_TYPE_SWITCH_MAP[ServiceType.INSURANCE.ordinal()] = 4;
    SERVICE_TYPE_SWITCH_MAP[ServiceType.SAVINGS.ordinal()] = 5;
  }
}
