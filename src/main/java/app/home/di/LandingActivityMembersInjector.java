/*
 * Supplies static setters for five LandingActivity dependencies: a report navigator, a rating
 * manager, a language sync manager, a contact and referrer service, and a consent repository. The
 * class is abstract and does not implement injectMembers, so the setters are used directly, or by
 * a subclass that supplies that method.
 */
package app.home.di;

import com.ixlevio.landing.landingdashboard.LandingActivity;

import app.language.sync.LanguageSyncManager;
import consent.ConsentRepository;
import app.core.manager.RatingManager;
import app.landing.contact.ContactReferrerService;
import navigation.ReportNavigator;

import dagger.MembersInjector;

/**
 * Sets one LandingActivity field per method.
 */
public abstract class LandingActivityMembersInjector implements MembersInjector<LandingActivity> {

	public static void injectReportsNavigator(LandingActivity target, ReportNavigator member) {

		target.reportsNavigator = member;
	}

	public static void injectAppRatingManager(LandingActivity target, RatingManager member) {

		target.appRatingManager = member;
	}

	public static void injectLanguageSyncManager(LandingActivity target, LanguageSyncManager member) {

		target.languageSyncManager = member;
	}

	public static void injectContactReferrerService(LandingActivity target, ContactReferrerService member) {

		// The ContactReferrerService is stored in the activity field named landingHttpApiService.
		target.landingHttpApiService = member;
	}

	/**
	 * Stores the consent repository in consentAgreementRepository.
	 */
	public static void injectConsentAgreementRepository(LandingActivity target,
			ConsentRepository member) {

		target.consentAgreementRepository = member;
	}
}
