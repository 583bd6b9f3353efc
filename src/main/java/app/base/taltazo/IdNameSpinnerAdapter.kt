/*
 * Both the closed spinner view and each drop-down row pass through named, which overwrites the
 * base adapter's text with the pair's name; getItem and the selection still yield whole IdNamePair
 * objects.
 */
package app.base.taltazo

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.taltazo.certificate.IdNamePair

/**
 * Spinner rows showing each pair's name; the selected item is the pair itself.
 */
class IdNameSpinnerAdapter(context: Context, resource: Int, items: List<IdNamePair>) :
    ArrayAdapter<IdNamePair>(context, resource, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        named(super.getView(position, convertView, parent), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        named(super.getDropDownView(position, convertView, parent), position)

    /**
     * A view that is not a TextView comes back untouched; a null item sets null text.
     */
    private fun named(view: View, position: Int): View {
        (view as? TextView)?.text = getItem(position)?.name
        return view
    }
}
