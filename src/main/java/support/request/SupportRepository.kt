/*
 * Sends the support request asynchronously; its outcome reaches callers only as EventBus events
 * from a new SupportQueryCallback.
 */
package support.request

import com.ixlevio.network.http.service.HttpApiService
import com.ixlevio.support.model.SupportRequestModel

class SupportRepository (private val httpApiService: HttpApiService) {

    fun  sendSupportRequest(jsonObject: SupportRequestModel) {
        httpApiService.sendUserSupportQueryToServer(jsonObject).enqueue(SupportQueryCallback())
    }
}
