/*
 * RecyclerView adapter for the attachment grid. It works on the caller's own mutable list, so a
 * removal here also changes that list. On construction it puts an add tile of type 0 at index 0
 * when the list has none. Binding draws each ImageItem with its bitmap and a remove button. Any
 * other item is drawn as the add tile, and a tap on it calls applyCallback.onRequest.
 */
package app.taltazo.certificate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.base.taltazo.AttachmentItem
import com.ixlevio.R
import com.ixlevio.fuel.TaltazoImageAdapterViewHolder

/**
 * Attachment grid of the TaltaZo application form. The shared list starts with the "add image"
 * tile (type 0), which asks the callback for the picker; image tiles (type 1) can be removed.
 */
class TaltazoImageAdapter(
    private val items: MutableList<AttachmentItem>,
    private val fragmentManager: FragmentManager,
    private val applyCallback: ApplyCallback
) : RecyclerView.Adapter<TaltazoImageAdapterViewHolder>() {

    init {
        // The tile is added only when no type-0 item exists, so building a second adapter over the
        // same list does not add a second tile.
        if (items.none { it.type == 0 }) items.add(0, AttachmentItem(0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaltazoImageAdapterViewHolder =
        TaltazoImageAdapterViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_document_display_list, parent, false)
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: TaltazoImageAdapterViewHolder, position: Int) {
        val item = items[position]
        if (item is ImageItem) {
            holder.imageView.setImageBitmap(item.bitmap)
            // The label number is the adapter position. With the add tile at index 0, the first
            // image shows as number 1.
            holder.fileNameTv.text = holder.itemView.context.getString(R.string.rc_image_number, position)
            holder.cancel_button.visibility = View.VISIBLE
            holder.cancel_button.setOnClickListener {
                // The index is looked up at tap time, not taken from the bound position, because
                // earlier removals shift positions. An index of -1 means the item is already gone.
                val index = items.indexOf(item)
                if (index >= 0) {
                    items.removeAt(index)
                    notifyDataSetChanged()
                }
            }
            // Clears an add-tile click listener that a recycled view may still carry.
            holder.itemView.setOnClickListener(null)
        } else {
            holder.imageView.setImageResource(R.drawable.bg_add_attachment)
            holder.fileNameTv.setText(R.string.add_rc_image)
            holder.cancel_button.visibility = View.GONE
            // The else branch covers every item that is not an ImageItem, not only type 0.
            holder.itemView.setOnClickListener { applyCallback.onRequest() }
        }
        holder.imageTypeLl.visibility = View.GONE
    }
}
