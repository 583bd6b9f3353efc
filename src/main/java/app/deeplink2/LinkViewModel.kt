/*
 * Holds the current link as LiveData; null or empty links are stored as they are, and any other
 * link gets an https scheme through LinkUtils.withScheme.
 */
package app.deeplink2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LinkViewModel : ViewModel() {
    private val url = MutableLiveData<String>()

    fun getUrl(): MutableLiveData<String> {
        return url
    }

    fun setUrl(link: String?) {
        if (link == null || link.isEmpty()) {
            url.value = link
        } else {
            url.value = LinkUtils.withScheme(link)
        }
    }
}
