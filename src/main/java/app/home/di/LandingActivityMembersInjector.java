package app.home.di;

import com.ixlevio.landing.landingdashboard.LandingActivity;

import app.language.sync.LanguageSyncManager;
import consent.ConsentRepository;
import app.core.manager.RatingManager;
import app.landing.contact.ContactReferrerService;
import navigation.ReportNavigator;

import dagger.MembersInjector;

/**
 * Sets one LandingActivity field per method. Same-named methods differ only in parameter type,
 * which decides the field.
 */
public abstract class LandingActivityMembersInjector implements MembersInjector<LandingActivity> {

	public static void injectAnalytics(LandingActivity target, ReportNavigator member) {

		target.reportsNavigator = member;
	}

	public static void injectSessionManager(LandingActivity target, RatingManager member) {

		target.appRatingManager = member;
	}

	/**
	 * Stores the LanguageSyncManager argument in languageRepository.
	 */
	public static void injectAnalytics(LandingActivity target, LanguageSyncManager member) {

		target.languageRepository = member;
	}

	public static void injectAnalytics(LandingActivity target, ContactReferrerService member) {

		target.landingHttpApiService = member;
	}

	public static void injectLocalStore(LandingActivity target,
			ConsentRepository member) {

		target.consentAgreementRepository = member;
	}
}
