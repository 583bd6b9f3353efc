/*
 * Holds attachment picker state: an add tile and a thumbnail adapter joined in a ConcatAdapter,
 * plus LiveData for screens to observe. Tapping the add tile posts maxCount to loadingLiveData,
 * and activity results with a matching request code append their data Uri as a new attachment. The
 * adapters are created lazily and take text, imageSelectedListener and selectedCount at creation,
 * so those must be set before first access; later reassignments don't reach the adapters.
 */
package attachment

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.ConcatAdapter
import app.ui.base.ActivityResult
import com.ixlevio.reportIssue.models.Attachment

class AttachmentViewModel : ViewModel() {
    var imageSelectedListener:((Uri)->Unit)? = null
    var selectedCount : Int? = 0
    var description:String?=null

    val loadingLiveData by lazy { MutableLiveData<Int?>() }
    val cameraLiveData by lazy { MutableLiveData<ActivityResult>() }
    val galleryLiveData by lazy { MutableLiveData<ActivityResult>() }
    val documentLiveData by lazy { MutableLiveData<ActivityResult>() }
    var text: String? = ""
    var maxCount: Int? = 0
    var flag: Boolean? = false

    val addClickAdapter by lazy {
        AddAttachmentAdapter(text){
            loadingLiveData.value = maxCount
        }
    }
    val attachmentAdapterLazy by lazy {
        // selectedCount becomes the thumbnail adapter's maxCount, and the adapter's add-allowed
        // callback shows or hides the add tile.
        AttachmentAdapter(ArrayList(),imageSelectedListener,selectedCount){
            addClickAdapter.setVisible(it)
        }
    }

    // The add tile followed by the attachment thumbnails in one list
    val attachmentRepositoryLazy by lazy { ConcatAdapter(addClickAdapter,attachmentAdapterLazy) }

    fun getAttachmentList(): List<Attachment>{
        return attachmentAdapterLazy.getAttachmentList()
    }

    fun isAttachmentCountChanged():Boolean{
        // True when the thumbnail count differs from selectedCount; a null selectedCount always
        // counts as changed.
        return attachmentAdapterLazy.attachments.run { this.size != selectedCount }
    }

    fun handleActivityResult(activityResult: ActivityResult?, requestCode: Int) {
        // Results with another request code, no intent or no data Uri are ignored.
        activityResult?.takeIf { it.requestCode == requestCode }?.let {
            it.data?.data?.let { uri ->
                attachmentAdapterLazy.addAttachment(Attachment(uri.toString()))
            }
        }
    }

    fun handleDocumentResult(activityResult: ActivityResult?, requestCode: Int) {
        activityResult?.takeIf { it.requestCode == requestCode }?.let {
            it.data?.data?.let { uri ->
                attachmentAdapterLazy.addAttachment(Attachment(uri.toString()))
            }
        }
    }



}
