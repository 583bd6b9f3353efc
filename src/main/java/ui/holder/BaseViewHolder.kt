package ui.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife

/**
 * BaseViewHolder extends ViewHolder which has an abstract method to bind data to the view.
 */
abstract class BaseViewHolder<T : Any?>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * ButterKnife binds first so that setupViews can use bound views. This runs in the superclass
     * constructor, before subclass property initializers.
     */
    init {
        ButterKnife.bind(this, itemView)
        setupViews()
    }

    abstract fun setupViews()


    abstract fun bindItem(item: T)
}
