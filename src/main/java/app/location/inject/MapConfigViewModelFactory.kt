/*
 * Builds view models by calling their public constructor that takes a single GoogleMap, passing
 * the map held by this factory.
 */
package app.location.inject

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.GoogleMap

class MapConfigViewModelFactory(private val googleMap: GoogleMap) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A class without such a constructor makes getConstructor throw NoSuchMethodException.
        return modelClass.getConstructor(GoogleMap::class.java).newInstance(googleMap)
    }
}
