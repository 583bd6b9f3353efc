package app.core.manager

import app.core.ErrorReporter
import app.model.Expirable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * This class handles the data management of the dataObjects.
 * It delivers fresh data to the dataStore when required.
 * Whenever dataObjects are requested from the dataStore, it posts a check of the data expiry and fetches expired data in bulk
 */
abstract class ExpiringDataManager<T: Expirable> : BaseDataManager<T>(){

    private var className: String = this.javaClass.name
    private var dataFetchInProgress: Boolean = false
    private val toRefreshDataId = mutableListOf<String>()
    private var dataRefreshJob : Job? = null

    private fun getDataExpiryTime(dataObject: T?): Long {
        // A null object or missing duration expires immediately. For example, a duration of 60000
        // set at time t gives an expiry of t + 60000.
        return System.currentTimeMillis() + (dataObject?.getExpiryDuration() ?: 0)
    }

    /**
     * Number of dataObjects fetched in one bulk call, based on the amount of stored data
     */
    private fun getDefaultFetchLimit(): Int {
        // Example: 500 stored objects fetch up to 40 ids per call; 2000 or more get 80.
        return when (getAllData().size) {
            in 0..199 -> {
                20
            }
            in 200..799 -> {
                40
            }
            in 800..1999 -> {
                60
            }
            else -> {
                80
            }
        }
    }

    /**
     * Request Frequency means the delay before a data refresh call is made.
     * Data refresh calls are invoked only if the data is expired
     */
    private fun getRequestFrequencyThreshold(): Long {
        // Example: 150 stored objects wait 500 ms before a refresh call; 2000 or more wait 3000 ms.
        return when (getAllData().size) {
            in 0..99 -> {
                0
            }
            in 100..200 -> {
                500
            }
            in 201..799 -> {
                1500
            }
            in 800..1999 -> {
                2000
            }
            else -> {
                3000
            }
        }
    }

    private fun isDataValid(uniqueId: String): Boolean {
        val dataObject = super.getDataObject(uniqueId)
        // An id with no stored object counts as valid, so it is never queued and is dropped from
        // the queue.
        return if (dataObject == null) true
        else System.currentTimeMillis() <= dataObject.getDataExpiryTime()
    }

    private fun makeDataFetchCall() {
        val validObjectUniqueIds = hashSetOf<String>()
        // Only valid ids are removed from toRefreshDataId here. Expired ids stay queued, so
        // isDataObjectRefreshing keeps returning true for them.
        val expiredObjectUniqueIds = hashSetOf<String>()

        //Separate the expired dataObjects from the valid dataObjects
        for (uniqueId in toRefreshDataId) {
            if (isDataValid(uniqueId)) validObjectUniqueIds.add(uniqueId)
            else expiredObjectUniqueIds.add(uniqueId)
            // Scanning stops once the fetch limit of expired ids is reached. Ids after that stay
            // queued for a later round.
            if(expiredObjectUniqueIds.size >= getDefaultFetchLimit())
                break
        }

        //Invoke the Data Refresh call for the expired dataObjects
        if (expiredObjectUniqueIds.isNotEmpty()) {
            // Set before the job starts, so checkForDataExpiry starts no new round until
            // onDataFetched clears it.
            dataFetchInProgress = true
            // Cancels a pending delayed fetch, so only the newest batch is requested after the
            // delay.
            dataRefreshJob?.cancel()
            dataRefreshJob = CoroutineScope(Dispatchers.IO).launch {
                //Wait untill the request frequency period is passed
                delay(getRequestFrequencyThreshold())
                ///Invoke the actual data fetch call
                makeFetchFreshDataCall(expiredObjectUniqueIds)
            }
        }

        //Remove the valid dataObjects data request from the list
        toRefreshDataId.removeAll(validObjectUniqueIds)
    }

    private fun updateExpiry(dataObjects: Collection<T>) {
        dataObjects.forEach { updateExpiry(it) }
    }

    private fun updateExpiry(dataObject: T?) {
        // Throws on null. The expiry is reset to now plus the object's duration on every update.
        dataObject!!.setDataExpiryTime(getDataExpiryTime(dataObject))
    }

    @Synchronized
    fun onDataFetched() {
        //Call the api call execution code as and when the data is refreshed
        postRefreshedUpdate()
        // Cleared before re-checking, so that makeDataFetchCall can start the next round for ids
        // that are still expired.
        dataFetchInProgress = false
        //If data still has expired dataObjects, call the data Refresh API for that
        makeDataFetchCall()
    }

    abstract fun makeFetchFreshDataCall(dataIds: Collection<String>)

    abstract fun postRefreshedUpdate()

    override fun destroyManager() {
        dataRefreshJob?.cancel()
        dataFetchInProgress = false
        toRefreshDataId.clear()
        // Clears stored data as well as queued refresh ids.
        getAllData().clear()
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onReminderEventReceived(expiryCheckEvent: AppPayloadEvent) {
        // Every manager receives every AppPayloadEvent. Only the one whose class name matches
        // acts, on a background thread.
        if (className == expiryCheckEvent.getMessage())
            checkForDataExpiry(expiryCheckEvent.getObject() as String?)
    }

    open fun postForDataCheck(uniqueId: String?) {
        EventBus.getDefault().post(AppPayloadEvent(className, uniqueId))
    }

    fun isDataObjectRefreshing(uniqueId: String?): Boolean {
        return toRefreshDataId.contains(uniqueId)
    }

    override fun getDataObject(uniqueId: String): T? {
        // Each read posts an expiry check, so a refresh runs on another thread and the returned
        // object may be stale.
        postForDataCheck(uniqueId)
        return super.getDataObject(uniqueId)
    }

    override fun updateData(dataObject: T?) {
        super.updateData(dataObject)
        updateExpiry(dataObject)
    }

    override fun updateData(dataObjects: Collection<T>) {
        super.updateData(dataObjects)
        updateExpiry(dataObjects)
    }

    @Synchronized
    private fun checkForDataExpiry(uniqueId: String?) {
        // Null or empty ids are ignored.
        if (uniqueId.isNullOrEmpty()) return

        if (!isDataValid(uniqueId) && !toRefreshDataId.contains(uniqueId)) toRefreshDataId.add(uniqueId)
        if (!dataFetchInProgress) makeDataFetchCall()
    }

    fun getIdInLong(objectUniqueIds: Collection<String>): List<Long> {
        val idInLong = mutableListOf<Long>()
        objectUniqueIds.forEach {
            try {
                // Ids that do not parse as Long are logged and skipped, so the result can be
                // shorter than the input.
                idInLong.add(it.toLong())
            } catch (e: Exception) {
                ErrorReporter.logWithTimestamp("${e.message} ,  id : $it")
            }
        }
        return idInLong
    }

    /**
     * Returns a new list. Null gives an empty one.
     */
    fun getIdsInString(collection: Collection<String>?): List<String>  = ArrayList(collection ?: arrayListOf())
}
