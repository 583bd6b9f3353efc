/*
 * Shows a PopupListAdapter's rows in a ListView inside a focusable PopupWindow dropped below an
 * anchor view. The Builder collects the items, hands them to the adapter at build time and turns
 * the left and right padding from dp into pixels. Row taps go to the listener given to
 * setMenuItemListener, which gets the row position and the adapter's item at that position.
 */
package com.ixlevio.common.customviews.powermenu

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.PopupWindow
import app.popup.MenuItemSelectListener
import app.popup.PopupAnimation
import app.popup.PopupListAdapter

/**
 * A drop-down menu: the adapter's rows in a popup list; a tap on a row tells the menu item listener.
 */
class CustomPowerMenu<T, E : PopupListAdapter<*>> private constructor(
    context: Context,
    private val adapter: E,
    width: Int,
    animation: PopupAnimation?,
    paddingLeft: Int,
    paddingRight: Int
) {
    private val listView = ListView(context)
    /**
     * The window is focusable and allows outside touches, so a tap outside the list dismisses the
     * popup.
     */
    private val popupWindow = PopupWindow(listView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
    private var menuItemListener: MenuItemSelectListener<Any?>? = null

    init {
        listView.adapter = adapter
        // The adapter keeps a reference to the list it is shown in.
        adapter.listView = listView
        listView.setPadding(paddingLeft, 0, paddingRight, 0)
        listView.setOnItemClickListener { _, _, position, _ ->
            menuItemListener?.onSelect(position, adapter.getItem(position))
        }
        // Gives the popup a white surface behind the rows.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        popupWindow.isOutsideTouchable = true
        // Only NONE changes the animation; null or any other value keeps the window's default.
        if (animation == PopupAnimation.NONE) popupWindow.animationStyle = 0
    }

    val items: List<T>
        /**
         * This is an unchecked cast, which takes the adapter's items to be of type T.
         */
        @Suppress("UNCHECKED_CAST")
        get() = adapter.getItems() as List<T>

    fun removeItem(item: T) {
        adapter.removeItem(item)
        // Notifies the adapter so the list redraws without the removed row.
        adapter.notifyDataSetChanged()
    }

    @Suppress("UNCHECKED_CAST")
    fun setMenuItemListener(listener: MenuItemSelectListener<*>) {
        menuItemListener = listener as MenuItemSelectListener<Any?>
    }

    fun showAsDropDown(anchor: View?) {
        // A null anchor leaves the menu hidden.
        if (anchor != null) popupWindow.showAsDropDown(anchor)
    }

    fun dismiss() {
        popupWindow.dismiss()
    }

    class Builder(private val context: Context, private val adapter: PopupListAdapter<*>) {
        private val items = ArrayList<Any>()
        private var width = ViewGroup.LayoutParams.WRAP_CONTENT
        private var animation: PopupAnimation? = null
        private var paddingLeft = 0f
        private var paddingRight = 0f

        fun addItem(item: Any) = apply { items.add(item) }
        fun setWidth(width: Int) = apply { this.width = width }
        fun setShowIcon(showIcon: Boolean) = this
        fun setAnimation(animation: PopupAnimation) = apply { this.animation = animation }
        fun setPaddingLeft(padding: Float) = apply { paddingLeft = padding }
        fun setPaddingRight(padding: Float) = apply { paddingRight = padding }

        fun build(): CustomPowerMenu<Any, PopupListAdapter<*>> {
            // Items are handed over when build runs, so building twice adds the collected items to
            // the adapter again.
            adapter.addItems(items)
            val density = context.resources.displayMetrics.density
            // Padding is given in dp; for example, 8f at density 2.0 becomes 16 px.
            return CustomPowerMenu(
                context, adapter, width, animation,
                (paddingLeft * density).toInt(), (paddingRight * density).toInt()
            )
        }
    }
}
