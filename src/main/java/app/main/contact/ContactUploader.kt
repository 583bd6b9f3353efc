package app.main.contact

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.provider.ContactsContract
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.contact.data.Contact
import app.contact.data.ContactException
import app.contact.data.ContactUpload
import app.di3.ComponentFactory
import app.network.callback.ApiCallback
import app.prefs.PrefsManager
import com.ixlevio.taltazo.model.SuccessMessageResponse
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

/**
 * Sends the phone's contacts to the user's account once. The contacts permission is asked for
 * once; when it is granted the upload starts, and success is told as
 * ContactException("on_contact_response_success").
 */
object ContactUploader {

    const val REQUEST_CODE = 4711
    private const val KEY_ASKED = "CONTACTS_PERMISSION_ASKED"
    private const val KEY_UPLOADED = "CONTACTS_UPLOADED"

    @JvmStatic
    fun start(activity: Activity) {
        val prefs = PrefsManager.getNonDeleting()
        if (prefs.getBoolean(KEY_UPLOADED, false) == true) return
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            if (prefs.getBoolean(KEY_ASKED, false) != true) {
                prefs.putBoolean(KEY_ASKED, true)
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_CONTACTS), REQUEST_CODE)
            }
            return
        }
        val upload = ContactUpload().apply { contacts = readContacts(activity) }
        if (upload.contacts.isNullOrEmpty()) return
        ComponentFactory.getInstance().getComponent().httpApiService().uploadContacts(upload)
            .enqueue(object : ApiCallback<SuccessMessageResponse>() {
                override fun handleSuccess(call: Call<SuccessMessageResponse>, response: Response<SuccessMessageResponse>) {
                    PrefsManager.getNonDeleting().putBoolean(KEY_UPLOADED, true)
                    EventBus.getDefault().post(ContactException("on_contact_response_success"))
                }

                override fun handleFailure(call: Call<SuccessMessageResponse>, t: Throwable) {
                }
            })
    }

    @JvmStatic
    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, grantResults: IntArray) {
        if (requestCode == REQUEST_CODE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            start(activity)
        }
    }

    private fun readContacts(activity: Activity): List<Contact> {
        val byId = LinkedHashMap<Long, Contact>()
        activity.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
            ), null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                val contact = byId.getOrPut(id) { Contact(id).apply { displayName = cursor.getString(1) ?: "" } }
                cursor.getString(2)?.let { contact.numbers.add(it) }
            }
        }
        return ArrayList(byId.values)
    }
}
