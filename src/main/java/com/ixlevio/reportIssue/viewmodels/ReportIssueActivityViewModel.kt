/*
 * Drives the report-issue form for one vehicle: it loads the issue types into a single-choice
 * adapter, keeps the chosen type, remarks and phone number, and sends them with any attachments as
 * one multipart request. The phone number is filled in from stored preferences at construction.
 * Loading and submitting each come as a call that raises the loader flag and returns LiveData,
 * followed by a handler that clears the flag. A successful submit opens a success dialog, and
 * closing that dialog sets closeActivityLiveData to true.
 */
package com.ixlevio.reportIssue.viewmodels

import android.net.Uri

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.reportIssue.models.Attachment
import com.ixlevio.reportIssue.models.SelectIssuesModel

import app.core.Outcome
import app.analytics.AnalyticsConstants
import app.analytics.EventProperties
import app.di3.ComponentFactory
import app.database.PrefsStore
import app.util.FilePartFactory
import app.util.ToastUtils
import app.network.NetworkUtils
import app.reportissue.adapter.SingleChoiceAdapter
import app.core.reportissue.dialog.SuccessDialog
import app.core.reportissue.repository.IssuesRepository
import app.reportissue.tracking.ReportIssueTracker

import javax.inject.Inject

import okhttp3.MultipartBody
import okhttp3.RequestBody

class ReportIssueActivityViewModel(val vehicle: Vehicle?) : ViewModel() {
    @Inject
    lateinit var issuesRepository: IssuesRepository

    @Inject
    lateinit var sharedPref: dagger.Lazy<PrefsStore>
    /**
     * These are the multipart field names: the keys of the params map and the part name used for
     * every attachment.
     */
    val ATTACHMENT = "attachments[]"
    val CAT_ID = "category_id"
    val TRUCK_ID = "truck_id"
    val PHONE_NO = "phone_number"
    val TITLE = "title"
    val DESC = "description"
    val COUNTRY_CODE = "country_code"

    var vehicleName: String? = vehicle?.vehicleNumber
    var selectedIssue: SelectIssuesModel? = null
    var remarks = ""
    var phoneNo = ""

    var vehicleId: Long? = vehicle?.uniqueId?.toLong()
    /**
     * This has to be declared before issueListAdapter, because property initializers run in order
     * and the adapter receives it when it is built. After a selection, nothing in this class sets
     * the form-active flag back to false.
     */
    val selectedIssueListener: SingleChoiceAdapter.IssueSelectedListener = object : SingleChoiceAdapter.IssueSelectedListener {
        override fun onIssueSelected(selectIssuesModel: SelectIssuesModel) {
            selectedIssue = selectIssuesModel
            formActiveListenerLiveData.value = true
        }
    }
    val issueListAdapter = SingleChoiceAdapter(emptyList(), selectedIssueListener)
    val formActiveListenerLiveData = MutableLiveData<Boolean>()
    val showLoaderLiveData = MutableLiveData<Boolean>()
    val closeActivityLiveData = MutableLiveData<Boolean>()

    init {
        val component = ComponentFactory.getInstance().getComponent()
        component.inject(this)
        // Comes after inject because getRegisteredPhoneNo reads the lateinit sharedPref.
        phoneNo = getRegisteredPhoneNo()
    }

    private fun onSuccessfulPayment(fragmentManager: FragmentManager) {
        val successDialog = SuccessDialog(object : SuccessDialog.OnClosedListener {
            override fun onClosed() {
                closeActivityLiveData.value = true
            }
        })
        // The dialog is shown with an empty tag.
        successDialog.show(fragmentManager, "")
    }

    fun fetchSelectIssueList(): LiveData<Outcome<List<SelectIssuesModel>>> {
        showLoaderLiveData.value = true
        return issuesRepository.getSelectIssues(vehicleId)
    }

    fun getRegisteredPhoneNo(): String {
        // A missing user_number gives the empty default.
        return sharedPref.get().getString("user_number", "")!!
    }

    // Builds the multipart request from the form fields and attachments, and tracks the submission
    fun onClickSubmitIssue(countryCode: String = "", phoneNo: String = "", at: List<Attachment>?): LiveData<Outcome<Boolean>> {
        showLoaderLiveData.value = true
        val atList=ArrayList<MultipartBody.Part>()
        at?.let { attachments->
            for (attachment in attachments) {
                // Attachments whose part comes back null are skipped, so fewer parts than
                // attachments may be uploaded.
                val part: MultipartBody.Part? = FilePartFactory.createPart(ATTACHMENT, Uri.parse(attachment.uri))
                part?.let { atList.add(it) }
            }

        }
        // Inside this method phoneNo is the parameter, which shadows the property, so the default
        // "" is sent unless the caller passes a number.
        val params = HashMap<String, RequestBody>()
        // With no selected issue, the category and title are sent as empty strings. A null
        // vehicleId is sent as the text "null", because Kotlin's toString on null returns "null".
        params.put(CAT_ID, NetworkUtils.createPartFromString(selectedIssue?.id?.toString() ?: ""))
        params.put(TITLE, NetworkUtils.createPartFromString(selectedIssue?.name ?: ""))
        params.put(DESC, NetworkUtils.createPartFromString(remarks))
        params.put(PHONE_NO, NetworkUtils.createPartFromString(phoneNo))
        params.put(COUNTRY_CODE, NetworkUtils.createPartFromString(countryCode))
        params.put(TRUCK_ID, NetworkUtils.createPartFromString(vehicleId.toString()))
        ReportIssueTracker.trackEvent(
                AnalyticsConstants.EntityTypes.submitIssueEvent(),
                EventProperties().apply {
                    putInt(AnalyticsConstants.EntityTypes.issueIdKey(), selectedIssue?.id)
                    // This counts the attachments passed in, not the parts actually built.
                    putInt(AnalyticsConstants.EntityTypes.attachmentCountKey(), at?.size ?: 0)
                    putBoolean(AnalyticsConstants.EntityTypes.remarksAddedKey(), !remarks.isBlank())
                    // Reads the preferences again and compares the stored number with the phoneNo
                    // parameter.
                    putBoolean(AnalyticsConstants.EntityTypes.registeredNumberUsedKey(), phoneNo == getRegisteredPhoneNo())
                }
        )
        return issuesRepository.submitIssue(params, atList)
    }

    fun onReceiveSubmitIssueResponse(data: Outcome<Boolean>, fragmentManager: FragmentManager) {
        // Only an explicit true counts as success. False or null leads to a toast with the error
        // message, which may itself be null.
        if (data.value == true) {
            onSuccessfulPayment(fragmentManager)
        } else
            ToastUtils.showShortToast(data.error?.message)
        // Cleared in both branches, after the dialog or toast.
        showLoaderLiveData.value = false
    }

    fun setSelectIssueList(dataWrapper: Outcome<List<SelectIssuesModel>>) {
        showLoaderLiveData.value = false
        // The same rule as the existing-issues list applies: an error leaves the adapter
        // untouched, and a null value with no error empties it.
        dataWrapper.error?.let {
            ToastUtils.showNetworkIssueToast()
        } ?: run {
            issueListAdapter.setItems(dataWrapper.value ?: emptyList())
        }
    }
}
