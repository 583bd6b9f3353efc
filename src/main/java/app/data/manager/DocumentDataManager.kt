/*
 * Keeps document categories in memory as one shared manager built on BaseDataManager. It lists
 * DataFetcher as its dependency and reports readiness with the
 * "document_type_data_manager_initialised" event. updateDataAsync is the path that fills both
 * memory and the database and then marks the manager initialised; the id lookup and the list copy
 * read memory only.
 */
package app.data.manager

import app.core.manager.AppInitState
import app.core.manager.BaseDataManager
import app.core.manager.DataFetcher
import app.core.manager.DatabaseManager
import app.core.manager.InitialisingEvent
import com.ixlevio.document.model.category.DocumentCategory
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class DocumentDataManager private constructor() : BaseDataManager<DocumentCategory>() {

    override fun destroyManager() {
        unRegisterEventBus()
        instance = null
    }

    override fun provideDependencies(): MutableList<AppInitState> {
        return mutableListOf(DataFetcher.getInstance())
    }

    override fun provideInitialisingEvent(): InitialisingEvent {
        return InitialisingEvent("document_type_data_manager_initialised", this)
    }

    override fun onInit(): Boolean {
        return true
    }

    override fun getAndFetch(uniqueId: String): DocumentCategory? {
        return null
    }

    /**
     * The steps run in order: memory first, then the database, then the initialised flag, so
     * anything reacting to the flag finds both stores filled. The returned Deferred yields true
     * once all three have finished.
     */
    suspend fun updateDataAsync(datavalues: MutableList<DocumentCategory>) = coroutineScope {
        return@coroutineScope async {
            updateAllData(datavalues)
            DatabaseManager.getInstance().saveDocumentCategories(datavalues)
            setInitialised(true)
            return@async true
        }

    }

    fun updateCategory(category: DocumentCategory) {
        super.updateData(category)
    }

    /**
     * Entries are keyed by string, so id 42L is looked up as "42".
     */
    fun getCategoryById(categoryId: Long): DocumentCategory? {
        return super.getDataObject(categoryId.toString())
    }

    fun getDataList(): MutableList<DocumentCategory>? {
        return ArrayList(super.getAllData())
    }

    companion object {

        @Volatile
        private var instance: DocumentDataManager? = null

        private fun peekInstance(): DocumentDataManager? {
            return instance
        }
        private fun setInstance(documentDataManager: DocumentDataManager){
            instance = documentDataManager
        }
        @JvmStatic
        fun getInstance(): DocumentDataManager {
            // The unlocked first read skips the lock once an instance exists. The second read
            // inside the lock stops two threads that both saw null from each creating a manager.
            // After destroyManager clears the field, the next call builds a new one.
            return peekInstance() ?: synchronized(DocumentDataManager::class.java) {
                peekInstance() ?: run { DocumentDataManager().apply { setInstance(this) } }
            }
        }
    }
}
