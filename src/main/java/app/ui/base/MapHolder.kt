/*
 * Declares access to a GoogleMap that may be null.
 */
package app.ui.base

import com.google.android.gms.maps.GoogleMap

interface MapHolder {
    fun getMap(): GoogleMap?
}
