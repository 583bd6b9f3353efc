/*
 * Starts consent API calls in the background and reports each result through the default EventBus,
 * not through return values. Each callback wraps its outcome in a ConsentException tagged with one
 * of four keys. Subscribers must check that key to tell a show-dialog result from a post-agreement
 * result, and success from failure.
 */
package consent

import app.network.callback.ApiCallback
import com.ixlevio.network.http.service.HttpApiService
import consent.model.BasicSuccessResponse
import consent.model.ConsentRequest
import consent.model.ShowConsentDialogResponse
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

class ConsentRepository(private val api: HttpApiService) {

  fun fetchShowDialog() {
    api.getShowConsentDialog().enqueue(ShowDialogCallback())
  }

  fun postConsent() {
    // ConsentRequest() fills in the device id, model and brand from its defaults each time this is
    // called.
    api.sendConsent(ConsentRequest()).enqueue(PostConsentCallback())
  }

  class ShowDialogCallback : ApiCallback<ShowConsentDialogResponse>() {
    override fun handleFailure(call: Call<ShowConsentDialogResponse>, throwable: Throwable) {
      EventBus.getDefault().post(ConsentException(ConsentException.response_failure_get_show_dialog, throwable))
    }

    override fun handleSuccess(call: Call<ShowConsentDialogResponse>, response: Response<ShowConsentDialogResponse?>?) {
      // If response or its body() value is null, nothing is posted: no success key and no failure
      // key.
      response?.body()?.let {
        EventBus.getDefault()
          .post(ConsentException(ConsentException.response_success_get_show_dialog, it))
      }
    }
  }

  class PostConsentCallback : ApiCallback<BasicSuccessResponse>() {
    override fun handleFailure(call: Call<BasicSuccessResponse>, throwable: Throwable) {
      EventBus.getDefault().post(ConsentException(ConsentException.response_failure_post_agreement, throwable))
    }

    override fun handleSuccess(call: Call<BasicSuccessResponse>, response: Response<BasicSuccessResponse?>?) {
      // As in ShowDialogCallback, a null response or null body posts no event at all.
      response?.body()?.let {
        EventBus.getDefault().post(ConsentException(ConsentException.response_success_post_agreement, it))
      }
    }
  }
}
