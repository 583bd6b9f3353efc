package app.util;

/**
 * The screen a notification's button opens, as the name of the ReportNavigator method that opens
 * it: subtype "obd_fuel" (or "obd_fuel_report") gives "openObdFuelReport" (the button type is
 * not needed for it).
 */
public final class NotificationTypeMapper {

  private NotificationTypeMapper() {
  }

  public static String map(String subtype, String buttontype) {
    if (subtype == null || subtype.trim().isEmpty()) {
      return null;
    }
    StringBuilder name = new StringBuilder("open");
    for (String word : subtype.trim().toLowerCase(java.util.Locale.ROOT).replaceAll("_report$", "").split("_")) {
      if (!word.isEmpty()) {
        name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
      }
    }
    return name.append("Report").toString();
  }
}
