package app.base2;

import com.ixlevio.common.controller.PhoneNumberController;

import app.core.CountryCodeLoader;
import app.database.PrefsStore;

/**
 * Assigns PhoneNumberController fields directly: countryCodeLoader receives the country code loader, and
 * sharedPref receives the prefs value exactly as given.
 */
public abstract class PhoneNumberControllerInjector implements dagger.MembersInjector<PhoneNumberController> {

  /** Injects 'countryCodeLoader' field of {@link PhoneNumberController}. */
  public static void injectCountryCodeLoader(PhoneNumberController instance, CountryCodeLoader countryCodeLoader) {
    instance.countryCodeLoader = countryCodeLoader;
  }

  /** Injects 'sharedPref' field of {@link PhoneNumberController}. */
  public static void injectSharedPref(PhoneNumberController instance, dagger.Lazy<PrefsStore> prefsStore) {
    instance.sharedPref = prefsStore;
  }
}
