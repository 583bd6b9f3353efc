/*
 * Supplies a RecyclerView with at most one "add" tile, whose optional title comes from the
 * constructor and whose tap runs clickListener. setVisible switches the item count between one and
 * zero and refreshes the list, so hiding removes the tile from any combined list.
 */
package attachment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding2.ItemAddAttachmentBinding
import app.theme.hide
import app.theme.show
import app.ui.adapter.BaseRecyclerAdapter
import ui.holder.BaseViewHolder

class AddAttachmentAdapter(
    private val title: String?,
    val clickListener: () -> Unit
) : BaseRecyclerAdapter<AddAttachmentAdapter.AddViewHolder, String>() {

    /**
     * Starts true, so the tile shows until setVisible(false) is called.
     */
    private var visible = true

    fun setVisible(visible: Boolean) {
        this.visible = visible
        // The count moves between 0 and 1, so the whole list is refreshed.
        notifyDataSetChanged()
    }

    // A single "add" tile, shown only while visible
    override fun getItemCount() = if (visible) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddViewHolder {
        val binding = ItemAddAttachmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AddViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AddViewHolder, position: Int) {
        // A null title becomes empty, which bindItem treats as no title and hides the label.
        holder.bindItem(title ?: "")
    }

    inner class AddViewHolder(private val itemBinding: ItemAddAttachmentBinding) : BaseViewHolder<String>(itemBinding.root) {

        init {
            itemBinding.ivAdd.setOnClickListener {
                clickListener.invoke()
            }
        }

        override fun setupViews() {

        }

        override fun bindItem(t: String) {
            if (t.isNullOrEmpty())
                hide(itemBinding.titleTv)
            else {
                show(itemBinding.titleTv)
                itemBinding.titleTv.text = t
            }
        }

    }

}
