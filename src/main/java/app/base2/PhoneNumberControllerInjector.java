package app.base2;

import com.ixlevio.common.controller.PhoneNumberController;

import app.core.CountryCodeLoader;
import app.database.PrefsStore;

/**
 * Assigns PhoneNumberController fields directly: helper receives the country code loader, and
 * navigator receives the prefs value exactly as given.
 */
public abstract class PhoneNumberControllerInjector implements dagger.MembersInjector<PhoneNumberController> {

  /** Injects 'helper' field of {@link PhoneNumberController}. */
  public static void injectHelper(PhoneNumberController instance, CountryCodeLoader countryCodeLoader) {
    instance.helper = countryCodeLoader;
  }

  /** Injects 'navigator' field of {@link PhoneNumberController}. */
  public static void injectNavigator(PhoneNumberController instance, dagger.Lazy<PrefsStore> prefsStore) {
    instance.navigator = prefsStore;
  }
}
