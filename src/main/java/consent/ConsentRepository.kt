package consent

import app.network.callback.ApiCallback
import com.ixlevio.network.http.service.HttpApiService
import consent.model.BasicSuccessResponse
import consent.model.ConsentRequest
import consent.model.ShowConsentDialogResponse
import w.d
import w.s_2

class ConsentRepository(private val api: HttpApiService) {

  fun fetchShowDialog() {
    api.getShowConsentDialog().a(ShowDialogCallback())
  }

  fun postConsent() {
    api.sendConsent(ConsentRequest()).a(PostConsentCallback())
  }

  class ShowDialogCallback : ApiCallback<ShowConsentDialogResponse>() {
    override fun handleFailure(call: d<ShowConsentDialogResponse>, throwable: Throwable) {
      // Every failure is posted with the failure key and the throwable.
      v.a.a.c.d().b(ConsentException(ConsentException.response_failure_get_show_dialog, throwable))
    }

    override fun handleSuccess(call: d<ShowConsentDialogResponse>, response: s_2<ShowConsentDialogResponse?>?) {
      // If response or its a() value is null, nothing is posted: no success key and no failure
      // key.
      response?.a()?.let {
        v.a.a.c.d()
          .b(ConsentException(ConsentException.response_success_get_show_dialog, it))
      }
    }
  }

  class PostConsentCallback : ApiCallback<BasicSuccessResponse>() {
    override fun handleFailure(call: d<BasicSuccessResponse>, throwable: Throwable) {
      v.a.a.c.d().b(ConsentException(ConsentException.response_failure_post_agreement, throwable))
    }

    override fun handleSuccess(call: d<BasicSuccessResponse>, response: s_2<BasicSuccessResponse?>?) {
      // As with the dialog check, a null value posts neither outcome.
      response?.a()?.let {
        v.a.a.c.d().b(ConsentException(ConsentException.response_success_post_agreement, it))
      }
    }
  }
}
