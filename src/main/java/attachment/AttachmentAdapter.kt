/*
 * Shows a mutable list of attachments as thumbnails, each with a remove button and a tappable
 * image that reports the attachment's Uri. Mutations refresh the whole list and, depending on the
 * method, tell the optional empty listener whether no attachments remain and tell
 * addAdapterListener whether more may be added, based on maxCount and addEnabled.
 * getAttachmentList and the public attachments field both expose the same list instance the
 * adapter edits.
 */
package attachment

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemAttachmentThumbBinding
import app.theme.loadImage
import app.theme.setVisible
import app.ui.adapter.BaseRecyclerAdapter
import ui.holder.BaseViewHolder
import com.ixlevio.reportIssue.models.Attachment

class AttachmentAdapter(
    val attachments: ArrayList<Attachment>,
    var imageClickListener: ((Uri) -> Unit)?,
    val maxCount: Int?,
    val addAdapterListener: (Boolean) -> Unit
) : BaseRecyclerAdapter<AttachmentAdapter.AttachmentViewHolder, Attachment>() {

    private var removedListener: ((Attachment) -> Unit)? = null
    private var emptyListener: ((Boolean) -> Unit)? = null
    /**
     * Also read at bind time to show or hide every thumbnail's remove button.
     */
    var addEnabled = true
        private set


    fun setRemovedListener(removedListener: ((Attachment) -> Unit)?) {
        this.removedListener = removedListener
    }

    fun setEmptyListener(emptyListener: ((Boolean) -> Unit)?) {
        this.emptyListener = emptyListener
    }

    fun setAddEnabled(addEnabled: Boolean) {
        this.addEnabled = addEnabled
        addAdapterListener.invoke(addEnabled)
        notifyDataSetChanged()
    }

    fun getAttachmentList(): List<Attachment> {
        return attachments
    }

    fun addAttachment(attachment: Attachment) {
        attachments.add(attachment)
        // With maxCount 3 and addEnabled true, adding the third attachment sends false; with
        // maxCount null it just forwards addEnabled.
        addAdapterListener.invoke(if(maxCount != null) (attachments.size != maxCount) && addEnabled else addEnabled)
        emptyListener?.invoke(attachments.size == 0)
        notifyDataSetChanged()
    }

    fun addAttachments(list: List<Attachment>) {
        attachments.addAll(list)
        // This check ignores addEnabled and the empty listener is not called; with maxCount 3, a
        // bulk add taking the size from 2 to 5 still sends true because 5 != 3.
        addAdapterListener.invoke(if(maxCount != null) attachments.size != maxCount else true)
        notifyDataSetChanged()
    }

    private fun removeAttachment(attachment: Attachment) {
        // Removes the first element equal to the given one.
        attachments.remove(attachment)
        removedListener?.invoke(attachment)
        emptyListener?.invoke(attachments.size == 0)
        notifyDataSetChanged()
    }

    fun clearAll() {
        attachments.clear()
        emptyListener?.invoke(attachments.size == 0)
        // After clearing, adding is reported as allowed whatever addEnabled is.
        addAdapterListener.invoke(true)
        notifyDataSetChanged()
    }

    override fun getItemCount() = attachments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val binding = ItemAttachmentThumbBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AttachmentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        holder.bindItem(attachments[position])
    }

    inner class AttachmentViewHolder(private val itemBinding: ItemAttachmentThumbBinding) : BaseViewHolder<Attachment>(itemBinding.root) {

        init {
            itemBinding.ivRemove.setOnClickListener {
                // The position is NO_POSITION while the holder has no adapter position, which
                // guards the list lookup.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    removeAttachment(attachments[bindingAdapterPosition])
                    // removeAttachment does not report whether adding is allowed, so the click
                    // handler reports it after the list shrinks.
                    addAdapterListener.invoke(if(maxCount != null) (attachments.size != maxCount) else true)
                }
            }
            itemBinding.ivThumb.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION)
                    // Taps on attachments with a null uri do nothing; otherwise the stored string
                    // is parsed back into a Uri.
                    attachments[bindingAdapterPosition].uri?.let { uri ->
                        imageClickListener?.invoke(Uri.parse(uri))
                    }
            }
        }

        override fun setupViews() {

        }

        override fun bindItem(t: Attachment) {
            itemBinding.ivThumb.loadImage(t.uri)
            itemBinding.ivRemove.setVisible(addEnabled)
        }

    }

}
