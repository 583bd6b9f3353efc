/*
 * Builds each popup menu row from menu_item_layout, reusing convertView when one is passed in.
 * Each row is filled with the dot drawable and title of the CustomMenuItem at that position.
 */
package app.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.popup.PopupListAdapter
import com.ixlevio.R

class CustomMenuAdapter : PopupListAdapter<CustomMenuItem>() {
    override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
    ): View {
        val context = parent.context
        var itemView = convertView
        if (convertView == null) {
            // attachToRoot is false because the list adds the returned row to parent itself.
            itemView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.menu_item_layout, parent, false)
        }
        // The cast assumes every item in this adapter is a CustomMenuItem; any other type throws
        // ClassCastException.
        val customMenuItem = getItem(position) as CustomMenuItem
        itemView!!.apply {
            findViewById<ImageView>(R.id.view_alert_red_circle).setImageDrawable(customMenuItem.getDot())
            findViewById<TextView>(R.id.item_title).apply {
                text = customMenuItem.title
            }
        }
        // The base view is still built, but the inflated row is what gets shown
        super.getView(position, itemView, parent)
        return itemView
    }
}
