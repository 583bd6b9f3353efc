/*
 * Issues two asynchronous Retrofit calls through the injected HttpApiService, and keeps their
 * state in the non-deleting prefs store. One call copies the server's phone number and email into
 * backed-up prefs. The other sends a stored referrer id, logs a Mixpanel event on success, and
 * then blanks the stored keys. apiService must be set, by the factory or by the members injector,
 * before either method runs.
 */
package app.landing.contact;

import android.text.TextUtils;

import com.ixlevio.taltazo.model.SuccessMessageResponse;
import com.ixlevio.landing.landingdashboard.model.ContactInfo;
import com.ixlevio.network.http.service.HttpApiService;

import app.analytics.AnalyticsConstants;
import app.analytics.Analytics;
import app.base.common.analytics.tracker.TrackingPlatform;
import app.prefs.PrefsManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles contact & referrer API details, fetching contact number and email id and api request for
 * saving referrer info
 */
public class ContactReferrerService {

    /**
     * Public so that ContactReferrerServiceMembersInjector can assign it. A call made while it is
     * still null throws a NullPointerException.
     */
    public HttpApiService apiService;

    /**
     * Returns at once; the result arrives later on the Callback.
     */
    public void fetchContactInfo() {

        apiService.getContactInfo().enqueue(new Callback<ContactInfo>() {

            @Override
            public void onResponse(Call<ContactInfo> call, Response<ContactInfo> response) {
                // Only a 2xx response writes the prefs. A non-2xx response, or a failure, leaves
                // any earlier phone number and email in place.
                if (response.isSuccessful()) {
                    ContactInfo contactInfo = response.body();
                    PrefsManager.getNonDeleting().putStringBackup("phone_number", contactInfo.getPhoneNumber());
                    PrefsManager.getNonDeleting().putStringBackup("email_id", contactInfo.getEmailId());
                }
            }

            // Network failures are dropped silently, and nothing is retried here.
            @Override
            public void onFailure(Call<ContactInfo> call, Throwable t) {

            }
        });
    }

    /**
     * Does nothing unless an earlier step has stored a non-empty REFERRER_DETAILS_ID.
     */
    public void submitReferrerDetails() {
        String referrerResponseId = PrefsManager.getNonDeleting().getString(
                "REFERRER_DETAILS_ID", (String) null);

        // Null and "" both count as absent, which is what lets the blanking on success below stop
        // a repeat submission.
        if (TextUtils.isEmpty(referrerResponseId)) {
            // Referrer id not found, return without making api request
            return;
        }

        apiService.updateReferrerDetails(referrerResponseId)
               .enqueue(new Callback<SuccessMessageResponse>() {

                   @Override
                   public void onResponse(Call<SuccessMessageResponse> call,
                                          Response<SuccessMessageResponse> response) {
                       // Runs only on a successful response. After a failure, or a non-2xx
                       // response, the id stays stored, so a later call sends it again.
                       if (response.isSuccessful()) {
                           String installReferrer = PrefsManager.getNonDeleting()
                                   .getString("INSTALL_REFERRER_FETCHED", (String) null);
                           // Reads the install referrer before the keys are cleared below, so the
                           // event carries the value that was current; it can be null if the key
                           // was never written.
                           Analytics.trackEntityEvent(AnalyticsConstants
                                   .EntityTypes.getReferrerEvent(), installReferrer, TrackingPlatform.MIXPANEL);
                           // Both keys are set to "" instead of being removed; the isEmpty check
                           // above treats "" as absent.
                           PrefsManager.getNonDeleting().putString("INSTALL_REFERRER_FETCHED", "");
                           PrefsManager.getNonDeleting().putString("REFERRER_DETAILS_ID", "");
                       }
                   }

                   @Override
                   public void onFailure(Call<SuccessMessageResponse> call, Throwable t) {

                   }
               });
    }
}
