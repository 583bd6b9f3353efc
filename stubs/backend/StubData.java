/*
 * Part of the backend stand-in (see StubBackend): the data it holds in memory, with a little seed
 * data of its own. Every write changes what later reads return.
 */
package backend;

import java.util.HashMap;
import java.util.Map;

public class StubData {

  /** The one seeded user: signs in with this number (by OTP) or this e-mail and password. */
  public String userName = "Asha Fleet";
  public String userEmail = "asha@fleet.test";
  public String userPhone = "9876543210";
  public String password = "secret123";
  public String token = "token-asha";
  /** OTPs issued, by phone number. */
  public final Map<String, String> issuedOtps = new HashMap<>();
  /** How many OTPs have been issued; each one is derived from it. */
  public int otpCount;
  /** The wallet, TaltaZo, payment and card data (WalletRoutes). */
  /** Accounts, phone numbers, settings and geofences. */
  public final UserData user = new UserData();

  public final WalletData wallet = new WalletData();
  /** Drivers, consent, documents, issues, service requests, helpdesk, renewals. */
  public final DocumentData documents = new DocumentData();
  /** Driving licences that the licence-status page stand-in knows (outside pages). */
  public final LicenceData licences = new LicenceData();
  /** Vehicles, vehicle states, contact info and referrers. */
  public final VehicleData vehicles = new VehicleData();
  /** Vehicle tracks the reports are computed from. */
  public final ReportData reports = new ReportData();
  /** Payment-gateway top-ups, push devices and notification events. */
  public final DashboardData dashboard = new DashboardData(wallet);
  /** Start-up data, country codes, ratings, prepaid cards and sensors. */
  public final CoreData core = new CoreData();

  {
    // The van's tank capacity is on record; the truck's is not (its fuel is read in per cent).
    core.fuelCapacities.put(2L, 60f);
    vehicles.vehicles.get(2L).fuel_capacity = new VehicleData.Unit(60.0, "L");
  }
}
