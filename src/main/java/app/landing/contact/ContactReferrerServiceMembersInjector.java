/*
 * Assigns the HttpApiService field of a ContactReferrerService;
 * ContactReferrerServiceFactory.get() calls it.
 */
package app.landing.contact;

import com.ixlevio.network.http.service.HttpApiService;

import dagger.MembersInjector;

public abstract class ContactReferrerServiceMembersInjector implements MembersInjector<ContactReferrerService> {

	public static void injectApiService(ContactReferrerService target, HttpApiService member) {

		target.apiService = member;
	}
}
