/*
 * Fetches document categories through an injected repository, stores them in DocumentDataManager
 * and reports the result as a pair of success flag and error message. The fragment observes
 * getDocumentCategories, passes each Outcome to onReceiveDocumentCategories and then reacts to
 * statusLiveData.
 */
package app.document.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.Outcome
import app.data.manager.DocumentDataManager
import app.di3.ComponentFactory
import app.document.service.DocumentRepository
import com.ixlevio.document.model.category.DocumentCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DocumentFragViewModel : ViewModel() {
    lateinit var documentRepository: DocumentRepository
    val statusLiveData = MutableLiveData<Pair<Boolean, String?>>()
    /**
     * Read once at construction and then changed only by the result of updateDataAsync.
     */
    var sdkInitialised = DocumentDataManager.getInstance().isInitialised

    init {
        // Injected in init so documentRepository is set before any method uses it.
        ComponentFactory.getInstance().documentComponent().inject(this)
    }

    fun getDocumentCategories(): MutableLiveData<Outcome<List<DocumentCategory>>> {
        return documentRepository.fetchDocumentCategories()
    }

    fun onReceiveDocumentCategories(dataWrapper: Outcome<List<DocumentCategory>>) {
        // The Main dispatcher keeps the LiveData value setter on the main thread after the await.
        CoroutineScope(Dispatchers.Main).launch {
            // A non-null value is copied into a mutable list for the manager; a null value sends
            // false with the outcome's error message, which may itself be null.
            dataWrapper.value?.run {
                sdkInitialised = DocumentDataManager.getInstance().updateDataAsync(this.toMutableList()).await()
                statusLiveData.value = Pair(sdkInitialised, null)
            } ?: run {
                statusLiveData.value = Pair(false, dataWrapper.error?.message)
            }
        }
    }
}
