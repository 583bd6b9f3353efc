package ui.holder

import android.view.View

/**
 * A placeholder holder for any item type. The row shows itemView as inflated.
 */
class EmptyViewHolder<T>(itemView: View) : BaseViewHolder<T>(itemView) {

    override fun setupViews() {
        // No views to setup
    }

    override fun bindItem(item: T) {
        // Nothing to bind
    }
}
